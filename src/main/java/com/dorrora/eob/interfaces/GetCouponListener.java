/*
 * Selection callback that delivers the chosen entry's value and its id as separate strings.
 */
package com.dorrora.eob.interfaces;

/**
 * 列表弹窗的选择回调
 */
public interface GetCouponListener {
    void getValue(String value);

    void getId(String value);
}
