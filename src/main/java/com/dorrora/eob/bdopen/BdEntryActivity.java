/*
 * Relays the Douyin SDK's response onto the default EventBus as DouYinAuthorizationEvent codes,
 * after the ShareSDK handler has processed it.
 */
package com.dorrora.eob.bdopen;

import android.os.Bundle;

import cn.sharesdk.douyin.bdopen.DouYinHandlerActivity;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.dorrora.eob.interfaces.DouYinAuthorizationEvent;

import org.greenrobot.eventbus.EventBus;

public class BdEntryActivity extends DouYinHandlerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        // Sent for every response, success or not, so a failed one produces 1001 followed by 1003.
        EventBus.getDefault().post(new DouYinAuthorizationEvent("1001"));
        if (!resp.isSuccess()) {
            EventBus.getDefault().post(new DouYinAuthorizationEvent("1003"));
        }
    }
}
