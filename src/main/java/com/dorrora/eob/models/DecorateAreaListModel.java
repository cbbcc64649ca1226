/*
 * Wraps one decoration area's module list. The list is stored and returned as given, so callers
 * must handle null.
 */
package com.dorrora.eob.models;

import java.util.List;

/**
 * 装修区域
 */
public class DecorateAreaListModel {
    private List<DecorateModuleListModel> decorateModuleList;

    public List<DecorateModuleListModel> getDecorateModuleList() {
        return decorateModuleList;
    }

    public void setDecorateModuleList(List<DecorateModuleListModel> decorateModuleList) {
        this.decorateModuleList = decorateModuleList;
    }
}
