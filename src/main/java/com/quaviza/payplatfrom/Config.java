package com.quaviza.payplatfrom;

public class Config {

    public static String typeCode;
    public static PayEnv payEnv;
    public static String payAddress;

    static {
        // Computed once when the class loads, so setting payEnv later does not change payAddress.
        // Any value but PROD, null included, gives the staging address; the setting qxd.api.base
        // (the backend stand-in) comes first when given.
        payAddress = System.getProperty("qxd.api.base",
                payEnv == PayEnv.PROD ? "https://payment.example/" : "https://payment-staging.example/");

    }

}
