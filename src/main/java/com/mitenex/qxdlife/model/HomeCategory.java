/*
 * Read-only holder of five string fields for one home category. With no setters or constructor,
 * values come only from reflection-based mapping and are null otherwise.
 */
package com.mitenex.qxdlife.model;

public class HomeCategory {

    private String sortNo;
    private String title;
    private String type;
    private String categoryId;
    private String status;

    public String getSortNo() {
        return sortNo;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getStatus() {
        return status;
    }
}
