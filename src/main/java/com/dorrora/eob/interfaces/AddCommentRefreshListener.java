/*
 * Event object holding a single isfresh flag, set at construction.
 */
package com.dorrora.eob.interfaces;

/**
 * 追加评价后刷新(EventBus)
 */
public class AddCommentRefreshListener {
    public boolean isfresh;

    public AddCommentRefreshListener(boolean isfresh) {
        this.isfresh = isfresh;
    }
}
