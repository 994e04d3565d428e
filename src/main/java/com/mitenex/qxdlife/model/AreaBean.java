package com.mitenex.qxdlife.model;

/**
 * A district of the current city (comm/region).
 */
public class AreaBean {

    private String id;
    private String sname;

    public String getId() {
        return id;
    }

    public String getSname() {
        return sname;
    }
}
