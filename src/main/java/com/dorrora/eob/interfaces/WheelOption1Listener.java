/*
 * Callback giving the new indices of the first and second wheel columns.
 */
package com.dorrora.eob.interfaces;

/**
 * 滚轮第一列(省)改变的回调
 */
public interface WheelOption1Listener {
    void onOptionChanged(int options1, int option2);
}
