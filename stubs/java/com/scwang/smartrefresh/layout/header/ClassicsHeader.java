/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh.layout), which no
 * registry here serves: a plain header row (arrow, title, last-update time) that SmartRefreshLayout
 * shows while the user pulls or while it refreshes, with the static texts the app sets.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {

    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
    public static String REFRESH_HEADER_SECONDARY = "释放进入二楼";

    private final ImageView arrowView;
    private final TextView titleText;
    private final TextView lastTimeText;
    private boolean enableLastTime = true;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        arrowView = new ImageView(context);
        titleText = new TextView(context);
        lastTimeText = new TextView(context);
        titleText.setPadding(pad, 0, pad, 0);
        addView(arrowView);
        addView(titleText);
        addView(lastTimeText);
        lastTimeText.setVisibility(GONE);
        // Idle: nothing shows until the user pulls or a refresh runs.
        setVisibility(GONE);
    }

    public ClassicsHeader setArrowResource(int resId) {
        arrowView.setImageResource(resId);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        updateLastTime();
        return this;
    }

    /** Called by SmartRefreshLayout while the user pulls: the pull text, or the release text. */
    public void onPulling(boolean overThreshold) {
        arrowView.setVisibility(VISIBLE);
        arrowView.setRotation(overThreshold ? 180 : 0);
        titleText.setText(overThreshold ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING);
        updateLastTime();
        setVisibility(VISIBLE);
    }

    /** Called by SmartRefreshLayout when a refresh starts. */
    public void onRefreshing() {
        arrowView.setVisibility(GONE);
        titleText.setText(REFRESH_HEADER_REFRESHING);
        updateLastTime();
        setVisibility(VISIBLE);
    }

    /** Called by SmartRefreshLayout when the pull is let go or the refresh finishes. */
    public void onIdle(boolean refreshed) {
        if (refreshed) {
            lastTime = new Date();
            titleText.setText(REFRESH_HEADER_FINISH);
        }
        setVisibility(GONE);
    }

    private void updateLastTime() {
        if (enableLastTime && lastTime != null && REFRESH_HEADER_UPDATE.length() > 0) {
            String text;
            try {
                text = new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault()).format(lastTime);
            } catch (IllegalArgumentException e) {
                text = REFRESH_HEADER_UPDATE;
            }
            lastTimeText.setText(text);
            lastTimeText.setVisibility(VISIBLE);
        } else {
            lastTimeText.setVisibility(GONE);
        }
    }
}
