/*
 * Gives the text a picker row shows for an item.
 */
package com.dorrora.eob.wheel.model;

/**
 * 选择器中显示的条目
 */
public interface IPickerViewData {
    String getPickerViewText();
}
