/*
 * Mutable holder for a tracking event's id, name and string attributes; neither constructor sets
 * eventAttrs, so it starts null.
 */
package com.mitenex.common.model;

import java.util.Map;

public class PointBuringModel {

    public String eventId;
    public String eventName;
    public Map<String,String> eventAttrs;

    public PointBuringModel() {
    }

    public PointBuringModel(String eventId, String eventName) {
        this.eventId = eventId;
        this.eventName = eventName;
    }
}
