package com.mitenex.common.model;

/**
 * An event posted on EventBus: a name and its message (also the JSON {event, message} a page posts).
 */
public class MessageEvent {

    private String event;
    private String message;

    public MessageEvent(String event, String message) {
        this.event = event;
        this.message = message;
    }

    public String getEvent() {
        return event;
    }

    public String getMessage() {
        return message;
    }
}
