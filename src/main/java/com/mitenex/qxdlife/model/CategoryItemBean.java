package com.mitenex.qxdlife.model;

/**
 * A product category (titeminfo/categoryList), also used for the filter rows built in code.
 */
public class CategoryItemBean {

    private String id;
    private String name;

    public CategoryItemBean() {
    }

    public CategoryItemBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
