/*
 * Receives the string result a routed service produces.
 */
package com.mitenex.common.router;

public interface ResultCallback {
    void onResult(String data);
}
