/*
 * Holds the city name plus the area code and city code that a position lookup returns, read only
 * through getters.
 */
package com.mitenex.qxdlife.model;

/**
 * The city found for a position (comm/cityByLngLat).
 */
public class CityBean {

    private String city;
    private String areaCode;
    private String cityCode;

    public String getCity() {
        return city;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
