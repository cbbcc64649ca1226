/*
 * Event object holding a closePop flag, set at construction.
 */
package com.dorrora.eob.interfaces;

/**
 * 关闭页面弹窗(EventBus)
 */
public class FragmentClosePop {
    public boolean closePop;

    public FragmentClosePop(boolean closePop) {
        this.closePop = closePop;
    }
}
