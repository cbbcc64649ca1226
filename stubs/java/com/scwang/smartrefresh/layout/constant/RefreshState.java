/*
 * Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh.layout), which no
 * registry here serves: only the states the app reads, plus the idle state.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
