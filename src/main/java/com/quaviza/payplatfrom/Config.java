package com.quaviza.payplatfrom;

public class Config {

    public static String typeCode;
    public static PayEnv payEnv;
    public static String payAddress;

    static {
        payAddress = address();
    }

    /**
     * The pay platform's address: the setting qxd.api.base (the backend stand-in) when given, else
     * by payEnv. Any value but PROD, null included, gives the staging address.
     */
    static String address() {
        return System.getProperty("qxd.api.base",
                payEnv == PayEnv.PROD ? "https://payment.example/" : "https://payment-staging.example/");
    }

}
