/*
 * Shows one after-sale order fetched on every resume, with actions to edit the application, enter
 * return shipping and apply for or view platform intervention. onResume stores the response in
 * info and fills the text, return button and intervention label; the three click handlers read
 * info and do nothing until a load has succeeded.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.AfterServerActivity_;
import com.dorrora.eob.activities.EditRefundActivity_;
import com.dorrora.eob.activities.InterventionDetailActivity_;
import com.dorrora.eob.activities.PlatformInterventionActivity_;
import com.dorrora.eob.activities.RefundApplyActivity_;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.RefundInfoResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 售后详情(参数 erviceOrderId 或 serviceOrderId，标题 actionbarTitle)：售后单的内容，
 * 可修改申请、填写退货物流(退货/换货)、申请或查看平台介入
 */
@EFragment(R.layout.fragment_after_sale_detail)
public class StatuDetailFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;
    @ViewById(R.id.tv_return)
    TextView tvReturn;
    @ViewById(R.id.tv_intervene)
    TextView tvIntervene;

    private RefundInfoResponse info;

    @AfterViews
    void afterView() {
        // A missing or empty actionbarTitle falls back to the default title.
        String title = getArguments().getString("actionbarTitle");
        mNavbar.setMiddleTitle(TextUtils.isEmpty(title) ? "售后详情" : title);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // An empty last-stack name ends the host activity; otherwise only this fragment is
                // finished.
                if (TextUtils.isEmpty(getmLastStackName())) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }
        });
    }

    /** 从各表单回来时重新加载 */
    @Override
    public void onResume() {
        super.onResume();
        // The id is read under "erviceOrderId" first; getString with a default returns the
        // "serviceOrderId" value only when that key is absent or null.
        String serviceOrderId = getArguments().getString("erviceOrderId", getArguments().getString("serviceOrderId"));
        UserManager.getCustomerServiceInfo(serviceOrderId, "", new PostSubscriber<RefundInfoResponse>().getSubscriber(new ResponseResultListener<RefundInfoResponse>() {
            @Override
            public void success(RefundInfoResponse response) {
                // info is stored before the view check, so the latest response is kept even when
                // the view is gone.
                info = response;
                if (tvContent == null) {
                    return;
                }
                // The shipping line is added only when a member express number exists.
                tvContent.setText("售后单号：" + info.getServiceOrderId() + "\n售后类型：" + info.getServiceTypeDesc() + "\n原因：" + info.getReasonDesc()
                        + "\n数量：" + info.getQuantity() + "\n金额：" + info.getAmount() + "元\n状态：" + info.getStatusDesc()
                        + (TextUtils.isEmpty(info.getMemberExpressNo()) ? "" : "\n退货物流：" + info.getMemberExpressCompany() + " " + info.getMemberExpressNo()));
                // Type "A" is the one change() routes to RefundApplyActivity_; the return-shipping
                // button is hidden for it.
                tvReturn.setVisibility("A".equals(info.getServiceType()) ? View.GONE : View.VISIBLE);
                // The label follows whether an intervention order id exists, matching the branch
                // in intervene().
                tvIntervene.setText(TextUtils.isEmpty(info.getInterventionOrderId()) ? "申请平台介入" : "查看平台介入");
            }

            @Override
            public void fialed(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        }));
    }

    @Click(R.id.tv_change)
    void change() {
        if (info == null) {
            return;
        }
        // Type "A" opens the refund form, every other type the after-sale form.
        Intent intent = new Intent(getActivity(), "A".equals(info.getServiceType()) ? RefundApplyActivity_.class : AfterServerActivity_.class);
        // Both forms' keys are filled, so some values travel twice, e.g. the reason code as
        // "reasonvalue" and "reasonValue".
        intent.putExtra("isAddNew", false).putExtra("serviceorderid", info.getServiceOrderId()).putExtra("subOrderId", info.getSubOrderId())
                .putExtra("OrderDtlId", info.getOrderDtlId()).putExtra("quantity", info.getBuyQuantity()).putExtra("saleprice", info.getAmount())
                .putExtra("telephone", info.getPhone()).putExtra("piclist", info.getPics())
                // 退款申请的参数
                .putExtra("serverType", info.getServiceType()).putExtra("reason", info.getReasonDesc()).putExtra("reasonvalue", info.getReason())
                .putExtra("remarks", info.getRemarks()).putExtra("depositStatus", info.getDepositStatus())
                // 退换货的参数
                .putExtra("serverTypeValue", info.getServiceType()).putExtra("serverTypedesc", info.getServiceTypeDesc())
                .putExtra("reasonValue", info.getReason()).putExtra("reasondesc", info.getReasonDesc()).putExtra("remark", info.getRemarks())
                .putExtra("isAllowMchtModify", info.getIsAllowMchtModify());
        startActivity(intent);
    }

    @Click(R.id.tv_return)
    void sendReturn() {
        if (info == null) {
            return;
        }
        // The whole response and its service type go to the shipping form.
        startActivity(new Intent(getActivity(), EditRefundActivity_.class).putExtra("TYPE", info.getServiceType())
                .putExtra("navTitle", "填写退货物流").putExtra("refundInfo", info));
    }

    @Click(R.id.tv_intervene)
    void intervene() {
        if (info == null) {
            return;
        }
        // No intervention yet: apply with the service order id; otherwise open the existing
        // intervention with its id and the order detail id.
        if (TextUtils.isEmpty(info.getInterventionOrderId())) {
            startActivity(new Intent(getActivity(), PlatformInterventionActivity_.class).putExtra("SERVICEORDERID", info.getServiceOrderId()));
        } else {
            startActivity(new Intent(getActivity(), InterventionDetailActivity_.class).putExtra("INTERVENTIONORDERID", info.getInterventionOrderId())
                    .putExtra("OrderDtlId", info.getOrderDtlId()));
        }
    }
}
