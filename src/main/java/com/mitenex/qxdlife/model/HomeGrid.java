/*
 * Public-field holder for one home grid entry, plus a nested Category that groups a list of
 * entries under an id and a title.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

public class HomeGrid {

    public int flag;
    public int id;
    public String pic;
    public String name;
    public String action;
    public String detail;
    public String color;
    public int sort;
    public String title;

    public static class Category {
        public int id;
        public String title;
        public List<HomeGrid> items;

        /**
         * Stores the given list reference without copying, so later changes to that list show
         * through items.
         */
        public Category(int id, String title, List<HomeGrid> items) {
            this.id = id;
            this.title = title;
            this.items = items;
        }
    }

}
