/*
 * Pairs two public strings, event and pararm, to carry one event's data.
 */
package com.mitenex.qxdlife.model;

/**
 * 事件传递的数据
 */
public class EventData {

    public String event;
    public String pararm;

}
