package com.mitenex.common.model;

import java.io.Serializable;

/**
 * A place picked on the map, handed back to the caller as an extra.
 */
public class Location implements Serializable {

    public final double lat;
    public final double lng;
    public final String title;
    public final String snippet;
    public final String cityName;

    public Location(double lat, double lng, String title, String snippet, String cityName) {
        this.lat = lat;
        this.lng = lng;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
    }
}
