/*
 * Holds one productId, fixed by the constructor with no setter.
 */
package com.dorrora.eob.network.models.requests;

/**
 * 商品id
 */
public class ProductIdRequest {
    private String productId;

    public ProductIdRequest(String productId) {
        this.productId = productId;
    }
}
