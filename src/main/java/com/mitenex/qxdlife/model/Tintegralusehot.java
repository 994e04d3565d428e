/*
 * Two public Strings, img and title, and no methods.
 */
package com.mitenex.qxdlife.model;

public class Tintegralusehot {

    public String img;
    public String title;
}
