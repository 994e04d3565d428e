package com.quaviza.payplatfrom;

public class Config {

    public static String typeCode;
    public static PayEnv payEnv;
    public static String payAddress;

    static {
        // Computed when the class loads, while payEnv is still null; PayPlatFormApi.setEnv computes
        // it again. Any value but PROD gives the staging address; the setting qxd.api.base (the
        // backend stand-in) comes first when given.
        payAddress = System.getProperty("qxd.api.base",
                payEnv == PayEnv.PROD ? "https://payment.example/" : "https://payment-staging.example/");

    }

}
