package com.mitenex.map.model;

/**
 * A point to navigate to. type tells its coordinate system: 0 Google/GCJ-02, 1 Baidu, other GPS.
 */
public class LatLng {
    public double latitude;
    public double longitude;
    public int type;
    public String name;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
