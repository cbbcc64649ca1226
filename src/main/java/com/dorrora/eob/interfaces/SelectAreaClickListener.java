/*
 * Callback for image hotspot taps, with an overload that adds the owning module, plus a request to
 * reload the current data.
 */
package com.dorrora.eob.interfaces;

import com.dorrora.eob.models.DecorateModuleListModel;
import com.dorrora.eob.models.ModuleMapListModel;

/**
 * 图片热区的点击回调
 */
public interface SelectAreaClickListener {
    void refreshCurData();

    void selectAreaClick(ModuleMapListModel model);

    void selectAreaClick(ModuleMapListModel model, DecorateModuleListModel moduleListModel);
}
