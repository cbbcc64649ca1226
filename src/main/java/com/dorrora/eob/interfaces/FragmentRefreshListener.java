/*
 * Event object holding an isfinish flag, set at construction.
 */
package com.dorrora.eob.interfaces;

/**
 * 关闭页面(EventBus)
 */
public class FragmentRefreshListener {
    public boolean isfinish;

    public FragmentRefreshListener(boolean isfinish) {
        this.isfinish = isfinish;
    }
}
