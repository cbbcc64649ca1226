/*
 * Shows one platform intervention order, loaded by the INTERVENTIONORDERID extra, as a block of
 * text in the simple page layout, and offers its editing. Each onResume fetches the order again
 * and stores it in intervention; the right-hand button opens PlatformInterventionActivity_ with
 * that stored order, so coming back from an edit shows fresh data.
 */
package com.dorrora.eob.activities;

import android.content.Intent;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.GetInterventionOrderListResponse;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.EActivity;

/**
 * 平台介入详情(INTERVENTIONORDERID)，右上"修改"进入介入信息的修改
 */
@EActivity(R.layout.activity_simple_page)
public class InterventionDetailActivity extends SimplePageActivity {

    /**
     * Last order received from the server; null until the first successful load, and the
     * right-hand button gets its label only inside that success callback.
     */
    private GetInterventionOrderListResponse intervention;

    @Override
    protected String pageTitle() {
        return "平台介入详情";
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserManager.getInterventionOrder(getIntent().getStringExtra("INTERVENTIONORDERID"), new PostSubscriber<GetInterventionOrderListResponse>()
                .getSubscriber(new ResponseResultListener<GetInterventionOrderListResponse>() {
                    @Override
                    public void success(GetInterventionOrderListResponse response) {
                        intervention = response;
                        mNavbar.setRightTxt("修改");
                        // A null field in the response is printed as the text null by string
                        // concatenation.
                        tvContent.setText("售后单号：" + response.getServiceOrderId() + "\n介入原因：" + response.getReasonStr()
                                + "\n联系人：" + response.getContacts() + " " + response.getTel() + "\n留言：" + response.getMessage()
                                + "\n状态：" + response.getStatusDesc());
                    }

                    @Override
                    public void fialed(String code, String msg) {
                        ToastUtil.showToast(msg);
                    }
                }));
    }

    @Override
    protected void onRightMenu() {
        Intent intent = new Intent(this, PlatformInterventionActivity_.class);
        intent.putExtra("SERVICEORDERID", intervention.getServiceOrderId());
        intent.putExtra("INTERVENTIONORDERID", intervention.getInterventionOrderId());
        intent.putExtra("GETINTERVENTIONORDERLISTRESPONSE", intervention);
        // Request code 1; the edited values reach this page again through the reload in onResume.
        startActivityForResult(intent, 1);
    }
}
