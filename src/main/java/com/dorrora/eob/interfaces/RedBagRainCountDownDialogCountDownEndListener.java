/*
 * Callback run when a countdown ends, carrying the CouponRainInfoModel.
 */
package com.dorrora.eob.interfaces;

import com.dorrora.eob.models.CouponRainInfoModel;

/**
 * 红包雨倒计时结束的回调
 */
public interface RedBagRainCountDownDialogCountDownEndListener {
    void countDownEnd(CouponRainInfoModel model);
}
