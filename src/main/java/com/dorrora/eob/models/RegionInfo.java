/*
 * One province, city or district node, linked to its parent by parentId; the picker shows its
 * areaName as the row text.
 */
package com.dorrora.eob.models;

import com.dorrora.eob.wheel.model.IPickerViewData;

/**
 * 省市区域
 */
public class RegionInfo implements IPickerViewData {
    private int areaId;
    private int parentId;
    private String areaName;

    public int getAreaId() {
        return areaId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String getPickerViewText() {
        return areaName;
    }
}
