package com.mitenex.qxdlife.model;

public class HomeTopic {

    /**
     * Has the same id, name, action and detail fields as Banner, but no pic.
     */
    public int id;
    public String name;
    public String action;
    public String detail;
}
