/*
 * Sets the status bar's background and text colour through the window's system UI flags, with
 * behaviour split by API level. Lollipop and later lay the content out under the bar and colour
 * it. Older versions only make it translucent. Dark text takes effect only from Marshmallow.
 */
package com.dorrora.eob.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.dorrora.eob.R;

/**
 * 状态栏颜色与文字颜色
 */
public class StatusBarUtil {

    /**
     * @param useThemeStatusBarColor   true：状态栏用主题色；false：透明
     * @param withoutUseStatusBarColor true：(6.0以上)状态栏文字为深色
     */
    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean withoutUseStatusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend beneath the status bar
            // while keeping the insets steady, so the screen must pad its own top.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (withoutUseStatusBarColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Replaces every system UI flag at once, so flags set earlier on this window are
            // cleared.
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(useThemeStatusBarColor
                    ? activity.getResources().getColor(R.color.colorPrimary) : Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * @param useDark        true：状态栏文字深色；false：浅色(6.0以上有效)
     * @param keepSystemUi   true：保留当前的其他系统栏标志(如沉浸式布局)
     */
    public static void setStatusTextColor(boolean useDark, Activity activity, boolean keepSystemUi) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // With keepSystemUi false the flags start from 0, which drops the layout flags set by
        // setStatusBar; with true only the light-bar bit changes.
        int option = keepSystemUi ? decorView.getSystemUiVisibility() : 0;
        if (useDark) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the bit gives light status bar text.
            option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(option);
    }
}
