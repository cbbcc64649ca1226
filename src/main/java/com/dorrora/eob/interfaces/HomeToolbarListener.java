/*
 * Single-method callback for a search tap on the home toolbar.
 */
package com.dorrora.eob.interfaces;

/**
 * 首页标题栏的点击回调
 */
public interface HomeToolbarListener {
    void onSearchClick();
}
