/*
 * Payment environments; PROD selects the production address, any other the staging one.
 */
package com.quaviza.payplatfrom;

public enum PayEnv {
    PROD, SITB;
}
