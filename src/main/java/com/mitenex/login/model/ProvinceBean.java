package com.mitenex.login.model;

import java.util.List;

/**
 * A region of the region tree (province, city or district) with its children in data.
 */
public class ProvinceBean {
    public String code;
    public String sname;
    public List<ProvinceBean> data;
}
