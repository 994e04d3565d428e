/*
 * Extends MorePageData with a settable list of MyListItem entries. The list is null until it is
 * set or mapped.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

public class MyListData extends MorePageData{
    private List<MyListItem> list;

    public List<MyListItem> getList() {
        return list;
    }

    public void setList(List<MyListItem> list) {
        this.list = list;
    }

}
