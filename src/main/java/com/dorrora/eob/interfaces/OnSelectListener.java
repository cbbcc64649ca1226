/*
 * Callback for picking a spec option together with its colour model, or clearing the spec.
 */
package com.dorrora.eob.interfaces;

import com.dorrora.eob.models.ColorModle;
import com.dorrora.eob.models.StandardMapModle;

/**
 * 规格的选择回调
 */
public interface OnSelectListener {
    void onSelected(int pos, StandardMapModle stand, ColorModle cfg);

    void cancleSelect(StandardMapModle stand);
}
