/*
 * Mutable pair of strings, code and isHx, with plain getters and setters. isHx is text, not a
 * boolean.
 */
package com.mitenex.qxdlife.model;

public class HxCodeData {

    private String code;
    private String isHx;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsHx() {
        return isHx;
    }

    public void setIsHx(String isHx) {
        this.isHx = isHx;
    }
}
