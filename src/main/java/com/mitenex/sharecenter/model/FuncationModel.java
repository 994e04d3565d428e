package com.mitenex.sharecenter.model;

import java.util.List;

/** A share board: the content to share and the extra buttons, each naming the method it calls back. */
public class FuncationModel {

    private ShareModel shareModel;
    private List<FuncationItem> item;

    public ShareModel getShareModel() {
        return shareModel;
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    public List<FuncationItem> getItem() {
        return item;
    }

    public static class FuncationItem {
        private String title;
        private String icon;
        private String method;

        public String getTitle() {
            return title;
        }

        /** The name of the drawable the button shows. */
        public String getIcon() {
            return icon;
        }

        public String getMethod() {
            return method;
        }
    }
}
