/*
 * Event asking the main screen to switch to page index curturnpage.
 */
package com.dorrora.eob.interfaces;

/**
 * 主界面切换到第curturnpage页(EventBus)
 */
public class SetCurturpageListener {
    public int curturnpage;

    public SetCurturpageListener(int curturnpage) {
        this.curturnpage = curturnpage;
    }
}
