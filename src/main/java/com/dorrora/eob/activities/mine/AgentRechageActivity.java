/*
 * Lets the user buy an agent level. It lists levels from the presenter under a banner row, asks
 * the presenter for a price when a level is tapped, then on pay fetches payment methods, shows a
 * chooser dialog and submits the order. The fields selectAgentLevel, agentMonty and payType carry
 * state between these steps: tap a level, receive the price, press pay, receive the pay types,
 * confirm, then payOrder. payOrder hands the returned data to Alipay, WeChat or a web page.
 * Success arrives through mHandler for Alipay or an EventBus event for WeChat, and both show a
 * success dialog and close the screen.
 */
package com.dorrora.eob.activities.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.WebActivity_;
import com.dorrora.eob.adapters.AgentRechargerActiteAdapter;
import com.dorrora.eob.adapters.PayTypeAdapter;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.PayResultListener;
import com.dorrora.eob.models.AgentRechagerBean;
import com.dorrora.eob.models.MultiAgentBean;
import com.dorrora.eob.models.PayTypeModel;
import com.dorrora.eob.models.PayTypeModelComparator;
import com.dorrora.eob.network.models.responses.AgentRechargeResponse;
import com.dorrora.eob.network.models.responses.OrderPaymentResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.AgentReechagerPresenter;
import com.dorrora.eob.presenterimpl.view.mine.AgentReechagerView;
import com.dorrora.eob.utils.AndroidBug5497Workaround;
import com.dorrora.eob.utils.PayResult;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.dialog.PayTypeDialog;
import com.dorrora.eob.views.widget.dialog.ToastDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 代理商充值
 */
public class AgentRechageActivity extends BaseVPActivity<AgentReechagerPresenter> implements AgentReechagerView {

    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    @BindView(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;
    AgentRechargerActiteAdapter baseQuickAdapter;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    ToastDialog myAlertDialog;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Set from the server response; when true, viewClick skips phone-number validation.
     */
    private boolean isAgent;
    /**
     * Last non-empty price from setViewMoney. It is passed to the pay dialog and parsed as a
     * double when a pay type is chosen.
     */
    private String agentMonty;
    /**
     * Level of the tapped row; viewClick refuses to continue while it is empty.
     */
    private String selectAgentLevel;
    /**
     * Pay id of the chosen method; payOrder dispatches on "1", "2", "3" and "9".
     */
    private String payType;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Sorted copy of the pay types that is loaded into payTypeAdapter.
     */
    private List<PayTypeModel> listPaytype=new ArrayList<>();
    private PayTypeDialog payTypeDialog;

    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), AgentRechageActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent_rechage;
    }

    @Override
    protected AgentReechagerPresenter getPresenter() {
        return new AgentReechagerPresenter(this);
    }

    @Override
    protected void initView() {
        // Registration lets payWXResult receive WeChat results; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(getActivity());
        setTitleBar(mEaseCommonTitleBar, "代理商充值", true);
        baseQuickAdapter = new AgentRechargerActiteAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mAutoLoadRecycler.setLayoutManager(linearLayoutManager);
        mAutoLoadRecycler.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setEmptyView(R.layout.common_empty_layout, (ViewGroup) mAutoLoadRecycler.getParent());
        // One adapter is reused by every pay dialog. adapterClickListener is a field initializer,
        // so it is already assigned when this runs.
        payTypeAdapter = new PayTypeAdapter(adapterClickListener);
        // Refresh and load-more are both off, so the refresh layout only wraps the list.
        rerefreshLayout.setEnableRefresh(false);
        rerefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The level list arrives asynchronously in setViewData, which appends the level rows after
        // the banner added below.
        getP().getAgentRechargeData(OKHTTP_TAG);
        // The type 0 row is a banner added first, so it always sits at position 0.
        MultiAgentBean multiAgentBean = new MultiAgentBean(0);
        multiAgentBean.setPicturePath(R.mipmap.bg_agent_recharge);
        baseQuickAdapter.addData(multiAgentBean);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiAgentBean multiAgentBean1 = (MultiAgentBean) adapter.getItem(position);
            if (multiAgentBean1 == null) {
                return;
            }
            // Only type 1 rows, the agent levels, respond; banner taps are ignored.
            if (multiAgentBean1.getItemType() == 1) {
                List<MultiAgentBean> beans = adapter.getData();
                for (MultiAgentBean multiBean : beans) {
                    if (multiBean.getItemType() == 1) {
                        AgentRechagerBean bean = multiBean.getAgentRechagerBean();
                        // Rows are matched by level string, so every row sharing the tapped level
                        // is selected and each match sends its own price request.
                        if (bean.getAgentLevel().equals(multiAgentBean1.getAgentRechagerBean().getAgentLevel())) {
                            multiBean.setSelect(true);
                            selectAgentLevel = bean.getAgentLevel();
                            // The price comes back through setViewMoney.
                            getP().checkRechargeMoney(OKHTTP_TAG, selectAgentLevel);
                        } else {
                            multiBean.setSelect(false);
                        }
                    }
                }
                // Starting at 1 skips the banner row at position 0.
                adapter.notifyItemRangeChanged(1, adapter.getItemCount());
            }
        });

    }

    @OnClick(R.id.tv_pay)
    public void viewClick() {
        String phone=etPhone.getText().toString();
        // Only non-agents must enter a phone number that passes Tool.checkPhoneNum.
        if (!isAgent) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast("请输入手机号码");
                return;
            }
            if (!Tool.checkPhoneNum(phone)) {
                ToastUtil.showToast("请输入正确的手机号码");
                return;
            }
        }
        if (TextUtils.isEmpty(selectAgentLevel)) {
            ToastUtil.showToast("请选择需要购买的代理商");
            return;
        }
        // The pay types requested here come back in showPaytypeDialog.
        listPaytype.clear();
        getP().getpayType();
    }

    @Override
    public void setViewData(AgentRechargeResponse agentRechargeResponse) {
        // Only the value 1 counts as an agent, but the invite row below is hidden for any nonzero
        // value. For example, 0 gives isAgent false with the row visible, 1 gives true with the
        // row hidden, and 2 gives false with the row hidden.
        isAgent = agentRechargeResponse.getIsAgent() == 1;
        // With a null list only the banner remains.
        if (agentRechargeResponse.getAgentLevelList() != null) {
            List<MultiAgentBean> multiAgentBeans = new ArrayList<>();
            for (AgentRechagerBean bean : agentRechargeResponse.getAgentLevelList()) {
                MultiAgentBean multiAgentBean = new MultiAgentBean(1);
                multiAgentBean.setAgentRechagerBean(bean);
                multiAgentBeans.add(multiAgentBean);
            }
            baseQuickAdapter.addData(multiAgentBeans);
        }
        rlInvite.setVisibility(agentRechargeResponse.getIsAgent() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setViewMoney(String money) {
        // An empty price disables pay and shows 0, but agentMonty keeps its previous value. A
        // price such as "199" enables the button and is formatted through money_default.
        if (TextUtils.isEmpty(money)) {
            tvPay.setEnabled(false);
            tvPay.setBackgroundColor(getResources().getColor(R.color.gray));
            tvMoney.setText(getString(R.string.money_default,"0"));
        } else {
            this.agentMonty = money;
            tvPay.setEnabled(true);
            tvPay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvMoney.setText(getString(R.string.money_default, money));
        }
    }

    @Override
    public void showPaytypeDialog(List<PayTypeModel> payTypeModelList) {
        // payType ends up as the last model flagged default. If none is flagged, it keeps its
        // earlier value, which is null before any choice, and surePayListener then asks the user
        // to choose.
        for (PayTypeModel payTypeModel : payTypeModelList) {
            if (payTypeModel.getDefaultPay()) {
                payType=payTypeModel.getPayId();
                payTypeModel.setDefaultPay(true);
            }else{
                payTypeModel.setDefaultPay(false);
            }
        }
        listPaytype.clear();
        initPayType(payTypeModelList);
        // A new dialog is built on each call, sharing payTypeAdapter and receiving the current
        // price and surePayListener.
        payTypeDialog=new PayTypeDialog(getActivity(),payTypeAdapter,agentMonty,surePayListener);
        payTypeDialog.show();
    }

    void initPayType(List<PayTypeModel> payTypeModels) {
        listPaytype.addAll(payTypeModels);
        initPayAdapter();
    }

    private void initPayAdapter() {
        // Sorting with PayTypeModelComparator fixes the display order, then the adapter's previous
        // items are replaced.
        Collections.sort(listPaytype,new PayTypeModelComparator());
        payTypeAdapter.clear();
        payTypeAdapter.addAll(listPaytype);
    }

    @Override
    public void payOrder(OrderPaymentResponse orderOBJResponse) {
        if (payType.equals("1")) {
            // PayTask.payV2 blocks, so it runs on a new thread and posts its result map to
            // mHandler with what = 1 to get back to the main thread.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderOBJResponse.getOrderStr(), true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (payType.equals("2")) {//微信支付
                // The WeChat API is registered with the app id from the order response; if WeChat
                // is not installed, the user only gets a toast.
                IWXAPI mWxApi = WXAPIFactory.createWXAPI(getActivity(), orderOBJResponse.getAppid(), true);
                mWxApi.registerApp(orderOBJResponse.getAppid());
                if (!mWxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
                } else {
                    // The request fields are copied straight from the server's order response. The
                    // outcome arrives later as a PayResultListener event in payWXResult.
                    PayReq request = new PayReq();
                    request.appId = orderOBJResponse.getAppid();
                    request.partnerId = orderOBJResponse.getPartnerId();
                    request.prepayId = orderOBJResponse.getPrepayId();
                    request.packageValue = orderOBJResponse.getPackageName();
                    request.nonceStr = orderOBJResponse.getNonceStr();
                    request.timeStamp = orderOBJResponse.getTimeStamp();
                    request.sign = orderOBJResponse.getSign();
                    mWxApi.sendReq(request);
                }
        }else if (payType.equals("3")) {
            // 此支付方式不做处理
        }else if(payType.equals("9")){
            // For type "9", a non-empty pay URL is opened in WebActivity_; this path shows no
            // success dialog.
            if (!TextUtils.isEmpty(orderOBJResponse.getPayUrl())) {
                Intent intent = new Intent(getActivity(), WebActivity_.class);
                intent.putExtra("URL", orderOBJResponse.getPayUrl());
                startActivity(intent);
            }
        }
    }
    /**
     * Created during construction on the main thread, so messages are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 支付宝返回此次支付结果
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                       intentMehod(true);
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Subscribe
    public void payWXResult(PayResultListener refreshEvent) {
        // A payResult of 0 means success; other values are ignored.
        if (refreshEvent.payResult == 0) {
            intentMehod(true);
        }
    }

    private void intentMehod(boolean success) {
        if (success) {
            // The dialog is built and styled once, then reused on later successes.
            if (myAlertDialog == null) {
                myAlertDialog = new ToastDialog(getActivity(), R.style.MyDialogTheme5);
                myAlertDialog.show();
                myAlertDialog.setContent("支付成功");
                myAlertDialog.setBackGroundColor(R.drawable.shape_bg_video_action);
                myAlertDialog.setTextColor(R.color.white);
            }
            if (!myAlertDialog.isShowing()) {
                myAlertDialog.show();
            }
            // The activity closes right after the success dialog is shown; a false argument does
            // nothing.
            finish();
        }
    }

    /**
     * The password argument is unused. The submit sends the current level, payType and raw phone
     * text; for agents that text was never validated.
     */
    PayTypeDialog.SurePayListener surePayListener=password -> {
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.showToast("请选择支付方式");
            return;
        }
        if (payTypeDialog != null && payTypeDialog.isShowing()) {
            payTypeDialog.dismiss();
        }
        String phone=etPhone.getText().toString();
        getP().agentRechargeSubmit(OKHTTP_TAG,selectAgentLevel,payType,phone);

    };


    /**
     * Both callbacks do the same thing. They mark as default only the row matching both pay id and
     * seType, copy its id into payType, and refresh the dialog's amount.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener<PayTypeModel>() {
        @Override
        public void setOnItemClickListener(int position, PayTypeModel object) {
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel payTypeModel=payTypeAdapter.get(i);
                if (object.getPayId().equals(payTypeModel.getPayId())&&object.getSeType().equals(payTypeModel.getSeType())) {
                    payType = object.getPayId();
                    payTypeModel.setDefaultPay(true);
                }else{
                    payTypeModel.setDefaultPay(false);
                }
            }
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                // For example, agentMonty "199.00" becomes 199.0 before being shown in the dialog.
                double money = Double.parseDouble(agentMonty);
                payTypeDialog.setPayAmount(money);
            }
            payTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void setOnViewClickListener(PayTypeModel object) {
            for (int i = 0; i < payTypeAdapter.size(); i++) {
                PayTypeModel payTypeModel=payTypeAdapter.get(i);
                if (object.getPayId().equals(payTypeModel.getPayId())&&object.getSeType().equals(payTypeModel.getSeType())) {
                    payType = object.getPayId();
                    payTypeModel.setDefaultPay(true);
                }else{
                    payTypeModel.setDefaultPay(false);
                }
            }
            if (payTypeDialog != null && payTypeDialog.isShowing()) {
                double money = Double.parseDouble(agentMonty);
                payTypeDialog.setPayAmount(money);
            }
            payTypeAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration in initView so the event bus stops calling a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
