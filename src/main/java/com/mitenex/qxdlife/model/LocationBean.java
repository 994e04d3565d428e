package com.mitenex.qxdlife.model;

/**
 * A business region the user can pick on the home page (comm/bizRegion).
 */
public class LocationBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
