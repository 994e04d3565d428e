/*
 * Carries the same two values as CommonConfigBean, picture domain and service phone, but as
 * private fields with getters and setters instead of public fields.
 */
package com.mitenex.qxdlife.model;

public class ConfigAddress {

    private String picDomain;
    private String serviceTel;

    public String getPicDomain() {
        return picDomain;
    }

    public void setPicDomain(String picDomain) {
        this.picDomain = picDomain;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }
}
