/*
 * Public-field holder for one configuration entry: id, enabled flag, code, extra value and
 * description.
 */
package com.mitenex.qxdlife.model;

/**
 * 配置定义
 */
public class ConfigData {

    public int id;
    public boolean enable;
    public String configCode;
    public String extra1;
    public String description;
}
