/*
 * Read-only view of one product line inside an order. It ties the combined order, sub-order and
 * detail ids to the item's display data.
 */
package com.dorrora.eob.models;

/**
 * 订单里的一件商品
 */
public class MyOrderItem {
    private String combineOrderId;
    private String subOrderId;
    private String orderDtlId; //订单明细id
    private String productName;
    private String skuPic;
    private String productPropDesc; //规格
    /**
     * Price and quantity are kept as strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String salePrice;
    private String quantity; //购买数量

    public String getCombineOrderId() {
        return combineOrderId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getOrderDtlId() {
        return orderDtlId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public String getProductPropDesc() {
        return productPropDesc;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getQuantity() {
        return quantity;
    }
}
