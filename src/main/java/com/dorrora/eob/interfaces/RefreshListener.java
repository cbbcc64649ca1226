/*
 * Event object with a refresh flag and an optional Tag naming its source; the one-argument
 * constructor leaves Tag null.
 */
package com.dorrora.eob.interfaces;

/**
 * 刷新事件(EventBus)，Tag区分来源
 */
public class RefreshListener {
    public String Tag;
    public boolean isfresh;

    public RefreshListener(boolean isfresh) {
        this.isfresh = isfresh;
    }

    public RefreshListener(String Tag, boolean isfresh) {
        this.Tag = Tag;
        this.isfresh = isfresh;
    }
}
