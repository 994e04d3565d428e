/*
 * Wraps a single public list of strings, which is null until assigned.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

public class SearchRecordBean {
    public List<String> data;
}
