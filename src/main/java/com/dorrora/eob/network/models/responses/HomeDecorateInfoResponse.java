/*
 * Wraps the home page's decoration area list; the setter replaces the list reference.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.DecorateAreaListModel;
import java.util.List;

/**
 * 首页装修
 */
public class HomeDecorateInfoResponse {
    private List<DecorateAreaListModel> decorateAreaList;

    public List<DecorateAreaListModel> getDecorateAreaList() {
        return decorateAreaList;
    }

    public void setDecorateAreaList(List<DecorateAreaListModel> decorateAreaList) {
        this.decorateAreaList = decorateAreaList;
    }
}
