// Stand-in for the in-house analytics SDK (com.mitenex.analytics, not served): the platforms an
// event is reported to.
package com.mitenex.analytics;

public enum PlatFormType {
    PARA, TALKINGDATA
}
