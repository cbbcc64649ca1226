/*
 * Event naming a product whose stock ran out and the source that reported it.
 */
package com.dorrora.eob.interfaces;

/**
 * 商品库存为空(EventBus)
 */
public class StockEmptyNotify {
    public String from;
    public String productId;

    public StockEmptyNotify(String from, String productId) {
        this.from = from;
        this.productId = productId;
    }
}
