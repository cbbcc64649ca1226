/*
 * Orders payment options by comparing their payId strings character by character, so "1" sorts
 * before "2"; both ids must be non-null.
 */
package com.dorrora.eob.models;

import java.util.Comparator;

/**
 * 支付方式按 payId 从小到大排列
 */
public class PayTypeModelComparator implements Comparator<PayTypeModel> {
    @Override
    public int compare(PayTypeModel o1, PayTypeModel o2) {
        return o1.getPayId().compareTo(o2.getPayId());
    }
}
