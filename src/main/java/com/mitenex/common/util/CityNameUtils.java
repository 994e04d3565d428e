/*
 * Strips every 市 from a city name; null input throws.
 */
package com.mitenex.common.util;

public final class CityNameUtils {

    public static String removeCitySuffix(String cityName){
        return cityName.contains("市") ? cityName.replace("市", "") : cityName;
    }
}
