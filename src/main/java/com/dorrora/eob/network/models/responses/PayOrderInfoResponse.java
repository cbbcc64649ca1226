/*
 * Carries the order for an immediate purchase: the products, wrapped in the nested Rows class, and
 * the total. Both classes implement Serializable, so serializing the object also writes out the
 * product list, and that works only if ProductMapList is serializable too.
 */
package com.dorrora.eob.network.models.responses;

import com.dorrora.eob.models.ProductMapList;

import java.io.Serializable;
import java.util.List;

/**
 * 立即购买的订单信息：rows 里是下单的商品
 */
public class PayOrderInfoResponse implements Serializable {
    private Rows rows;
    private String totalAmount;

    public Rows getRows() {
        return rows;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public static class Rows implements Serializable {
        private List<ProductMapList> productMapList;

        public List<ProductMapList> getProductMapList() {
            return productMapList;
        }
    }
}
