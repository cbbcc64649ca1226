/*
 * Attaches a global layout listener to the first child of the activity's content frame. On each
 * layout pass it measures the visible window frame, and when that height has changed it sizes the
 * child to fit above the keyboard or back to the full root height. The only reference to the
 * instance is the listener, and the constructor needs the content frame to already hold a child,
 * which means the layout has been set.
 */
package com.dorrora.eob.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/透明状态栏下 adjustResize 无效(Android bug 5497)：按可见区域调整内容高度，软键盘弹出时输入框不被遮挡
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // The listener reacts only to a change, so the layout pass that requestLayout triggers
        // does not start a resize loop.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A shrink of more than a quarter of the root height counts as a keyboard: with a root
            // of 1920 and 1100 visible, the difference is 820, more than 480, so the height
            // becomes 1100; with 1850 visible the difference is 70, which is treated as no
            // keyboard.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 软键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 软键盘收起
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // This is the height of the visible frame only, so the top inset, such as the status bar,
        // is left out.
        return r.bottom - r.top;
    }
}
