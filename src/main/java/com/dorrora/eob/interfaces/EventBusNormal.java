/*
 * General event made of three strings, where type decides the meaning. The no-argument constructor
 * leaves all three null until the setters run, and third can be set only through the
 * three-argument constructor.
 */
package com.dorrora.eob.interfaces;

/**
 * 通用事件(EventBus)，type区分用途:
 * 0001 网络恢复
 */
public class EventBusNormal {
    private String type;
    private String message;
    private String third;

    public EventBusNormal() {
    }

    public EventBusNormal(String type, String message, String third) {
        this.type = type;
        this.message = message;
        this.third = third;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
