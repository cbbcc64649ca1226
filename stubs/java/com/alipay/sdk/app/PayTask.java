/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app), which no registry here serves. Billing stays
 * in force: no payment can be made here, so every payment answers unpaid, as a user who left the
 * Alipay page would (resultStatus "6001").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
