/*
 * Pairs a category name with a mutable select flag, so a list of these can track which category is
 * picked. The select flag starts false.
 */
package com.dorrora.eob.models;

/**
 * 断码特惠分类
 */
public class BreakCodePreferentialProductTypeNameItem {
    private String productTypeName;
    private boolean select;

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
