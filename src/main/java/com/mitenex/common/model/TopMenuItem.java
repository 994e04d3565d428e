/*
 * Describes one top menu entry. The constructors set title and callback, and optionally icon, but
 * never param, which callers must assign directly.
 */
package com.mitenex.common.model;

public class TopMenuItem {

    public String icon;
    public String title;
    public String callback;
    public String param;


    public TopMenuItem(){

    }

    public TopMenuItem(String title, String callback) {
        this.title = title;
        this.callback = callback;
    }

    public TopMenuItem(String icon, String title, String callback) {
        this.icon = icon;
        this.title = title;
        this.callback = callback;
    }
}
