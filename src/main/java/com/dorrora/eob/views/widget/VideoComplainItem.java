/*
 * Reuses FeedbackItem as a report reason and adds two helpers: one repaints the icon from the
 * View's selected state, the other registers a click listener through setonFeedbackListener.
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 视频举报的一个原因：选中图标和标题(与意见反馈的选项相同，不带说明)
 */
public class VideoComplainItem extends FeedbackItem {

    public VideoComplainItem(Context context) {
        super(context);
    }

    public VideoComplainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按 isSelected() 刷新选中图标
     */
    public void setSelectOrUnselect() {
        // Reads View.isSelected, so call setSelected first and this afterwards to keep the icon
        // and the state in step.
        if (isSelected()) {
            setselect();
        } else {
            setunselect();
        }
    }

    public void setVideoComplainListener(OnClickListener listener) {
        setonFeedbackListener(listener);
    }
}
