/*
 * Callback giving the new indices of the first and second wheel columns.
 */
package com.dorrora.eob.interfaces;

/**
 * 滚轮第二列(市)改变的回调
 */
public interface WheelOption2Listener {
    void onOptionChanged(int options1, int options2);
}
