package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * The hot search words (titeminfo/item/searchTag); the answer is not wrapped in Result.
 */
public class SearchPageInitBean {

    private int code;
    private String msg;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
