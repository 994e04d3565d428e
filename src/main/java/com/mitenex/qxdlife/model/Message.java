/*
 * Wraps the message rows of one page; each row carries a millisecond time, a title, an icon and a
 * url, read through getters.
 */
package com.mitenex.qxdlife.model;

import java.util.List;

/**
 * One page of the user's messages (tmsg/list).
 */
public class Message {

    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }

    public static class MessageBean {
        /** epoch milliseconds */
        private long time;
        private String title;
        private String icon;
        /**
         * The url is kept exactly as sent; nothing here checks it.
         */
        private String url;

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
