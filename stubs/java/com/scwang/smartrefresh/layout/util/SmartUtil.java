/*
 * Stand-in for SmartRefreshLayout's SmartUtil (com.scwang.smartrefresh.layout), which no registry
 * here serves: only dp2px, which the app calls.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class SmartUtil {

    /** dp to px with the system display density, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
