/*
 * Event object holding a payment result code, where 0 means success.
 */
package com.dorrora.eob.interfaces;

/**
 * 微信支付结果(EventBus)，0为成功
 */
public class PayResultListener {
    public int payResult;

    public PayResultListener(int payResult) {
        this.payResult = payResult;
    }
}
