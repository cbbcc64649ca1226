/*
 * Event object holding whether the home screen is visible to the user, set at construction.
 */
package com.dorrora.eob.interfaces;

/**
 * 首页是否对用户可见(EventBus)，通知子页面
 */
public class ChildFragmentGetHomeFragmentIsVisibleToUserEvent {
    public boolean isVisibleToUser;

    public ChildFragmentGetHomeFragmentIsVisibleToUserEvent(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }
}
