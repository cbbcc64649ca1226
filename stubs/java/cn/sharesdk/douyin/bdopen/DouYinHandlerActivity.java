/*
 * Stand-in for ShareSDK's Douyin callback activity (cn.sharesdk.douyin.bdopen), which no registry
 * here serves: when started, it hands onResp the answer carried by its intent (extra "errorCode",
 * 0 = success) and finishes. No Douyin app answers here.
 */
package cn.sharesdk.douyin.bdopen;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class DouYinHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseResp resp = new BaseResp();
        resp.errorCode = getIntent().getIntExtra("errorCode", 0);
        onResp(resp);
        finish();
    }

    public void onResp(BaseResp resp) {
    }
}
