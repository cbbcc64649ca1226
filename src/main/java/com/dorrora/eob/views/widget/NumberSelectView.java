/*
 * Holds only the onAddListener type, a plain View.OnClickListener sub-interface.
 */
package com.dorrora.eob.views.widget;

import android.view.View;

/**
 * 数量加减控件；本处只用到它的点击回调类型
 */
public class NumberSelectView {

    public interface onAddListener extends View.OnClickListener {
    }
}
