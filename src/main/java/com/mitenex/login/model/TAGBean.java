package com.mitenex.login.model;

/**
 * A choice of a single-choice list (industry, error type); check marks the chosen one.
 */
public class TAGBean {
    public String id;
    public String name;
    public boolean check;
}
