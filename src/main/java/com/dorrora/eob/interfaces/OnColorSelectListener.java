/*
 * Callback for picking or clearing a colour option, each with a status flag.
 */
package com.dorrora.eob.interfaces;

import com.dorrora.eob.models.ColorModle;

/**
 * 颜色规格的选择回调
 */
public interface OnColorSelectListener {
    void onSelected(int pos, ColorModle cfg, boolean status);

    void cancleSelect(ColorModle cfg, boolean status);
}
