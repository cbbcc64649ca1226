/*
 * Holds the name of a new-user coupon, read through one getter.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 新人券
 */
public class NewUserCoupon {
    private String name;

    public String getName() {
        return name;
    }
}
