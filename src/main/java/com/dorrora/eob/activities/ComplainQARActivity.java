/*
 * Loads one complaint by the int extra appealOrderId and writes its fields, one per line, into the
 * simple page's content view.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.EActivity;

import java.util.Map;

/**
 * 投诉详情(appealOrderId)：投诉类型、留言、联系人和处理状态
 */
@EActivity(R.layout.activity_simple_page)
public class ComplainQARActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "投诉详情";
    }

    @Override
    protected void afterView() {
        super.afterView();
        // A missing extra defaults to 0, so the request is then made for "0".
        String appealOrderId = String.valueOf(getIntent().getIntExtra("appealOrderId", 0));
        UserManager.getAppealOrder(appealOrderId, new PostSubscriber<Map<String, String>>().getSubscriber(new ResponseResultListener<Map<String, String>>() {
            @Override
            public void success(Map<String, String> appeal) {
                // Keys absent from the reply print as null; e.g. with no tel, the contact line
                // ends in the person's name, a space, then null.
                tvContent.setText("投诉单号：" + appealOrderId + "\n投诉类型：" + appeal.get("appealTypeDesc") + "\n留言：" + appeal.get("message")
                        + "\n联系人：" + appeal.get("contactPerson") + " " + appeal.get("tel") + "\n状态：" + appeal.get("statusDesc"));
            }

            @Override
            public void fialed(String code, String msg) {
                // On failure the content view is left as it was and only the message is shown.
                ToastUtil.showToast(msg);
            }
        }));
    }
}
