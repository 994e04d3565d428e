/*
 * Carries one message's title, body text, sign and time, all as strings; time here is text, unlike
 * the long in the message list rows.
 */
package com.mitenex.qxdlife.model;

/**
 * The content of one message (tmsg/content).
 */
public class MessageDetail {

    private String title;
    private String text;
    private String sign;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSign() {
        return sign;
    }

    public String getTime() {
        return time;
    }
}
