/*
 * One group of shop filter options: a description plus its entries, and each entry keeps its own
 * selected flag.
 */
package com.dorrora.eob.models;

import java.util.List;

/**
 * 店铺筛选条件的一组(品牌、精选分类或品类)：说明和其中的各项
 */
public class MechatListModel {
    private String itemDescrib;
    /**
     * Has a getter but no setter, and no initial value, so it stays null unless it was filled in
     * when the object was built.
     */
    private List<NameAndValueMode> dataList;

    public String getItemDescrib() {
        return itemDescrib;
    }

    public void setItemDescrib(String itemDescrib) {
        this.itemDescrib = itemDescrib;
    }

    public List<NameAndValueMode> getDataList() {
        return dataList;
    }
}
