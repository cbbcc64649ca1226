/*
 * Lets the user top up their account: pick or type an amount, choose Alipay or WeChat, and submit.
 * viewClick checks the amount and sends it with paymentId to the presenter, which returns an order
 * through rechargeBalance. rechargeBalance then runs the Alipay SDK on a worker thread or sends a
 * WeChat PayReq. Alipay results come back to mHandler, WeChat results arrive as a
 * PayResultListener event, and success in either path asks the presenter to reload user info.
 * rechargeBalance reads paymentId when the order arrives, so changing the method while a request
 * is pending changes how that order is paid.
 */
package com.dorrora.eob.activities.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.interfaces.PayResultListener;
import com.dorrora.eob.network.models.responses.OrderPaymentResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.RechargePresenter;
import com.dorrora.eob.presenterimpl.view.mine.RechargeView;
import com.dorrora.eob.utils.PayResult;
import com.dorrora.eob.utils.editfilter.CashierInputFilter;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;
import com.dorrora.eob.views.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：账户充值
 */
public class RechargeActivity extends BaseVPActivity<RechargePresenter> implements RechargeView {

    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * A grid of preset amounts; tapping one copies its string into etMoney.
     */
    BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.iv_radio_zfb)
    ImageView ivRadioZfb;
    @BindView(R.id.iv_radio_wechat)
    ImageView ivRadioWechat;
    /**
     * 1 selects Alipay and 2 selects WeChat; it defaults to WeChat, and rechargeBalance does
     * nothing for any other value.
     */
    private int paymentId = 2;//1 支付宝 2 微信

    /**
     * On every layout pass, scrolls the form to its bottom so the lower part stays in view after
     * the layout changes.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalFocusChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };


    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), RechargeActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected RechargePresenter getPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleBar(mEaseCommonTitleBar, "充值", true);
        // Typed text passes through CashierInputFilter before it reaches the amount field.
        InputFilter[] filters = {new CashierInputFilter()};
        etMoney.setFilters(filters);
        // Three columns, so the three presets fill one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_recharge_money) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(R.id.tvMoney, item + "元");
            }
        };
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            etMoney.setText((String) adapter.getItem(position));
        });
        baseQuickAdapter.bindToRecyclerView(mRecyclerView);
        baseQuickAdapter.setEmptyView(R.layout.common_empty_layout, (ViewGroup) mRecyclerView.getParent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps repeated resumes from registering the same listener twice.
        etMoney.getViewTreeObserver().removeOnGlobalLayoutListener(globalFocusChangeListener);
        etMoney.getViewTreeObserver().addOnGlobalLayoutListener(globalFocusChangeListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onResume, so the scroll listener runs only while the screen is in the
        // foreground.
        etMoney.getViewTreeObserver().removeOnGlobalLayoutListener(globalFocusChangeListener);
    }

    @Override
    protected void initData() {
        // The presets are plain number strings: "元" is appended only for display, so tapping one
        // puts "60" rather than "60元" into etMoney.
        List<String> list = new ArrayList<>();
        list.add("20");
        list.add("60");
        list.add("100");
        baseQuickAdapter.addData(list);
    }


    @Override
    public boolean useEventBus() {
        // Opts this screen into EventBus, which is how payWXResult receives WeChat results.
        return true;
    }

    @Override
    public void rechargeBalance(OrderPaymentResponse orderPaymentResponse) {
        if (paymentId == 1) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its
            // result map to mHandler instead of touching views.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderPaymentResponse.getOrderStr(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (paymentId == 2) {
            // The WeChat app id comes from the order response and is registered before any request
            // is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), orderPaymentResponse.getAppid(), true);
            api.registerApp(orderPaymentResponse.getAppid());
            boolean isInstall = api.isWXAppInstalled();
            if (!isInstall) {
                ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
                return;
            }
            if (!api.isWXAppInstalled()) {
                ToastUtil.showToast(getString(R.string.wechat_is_not_installed));
            } else {
                // Every PayReq field, including the signature, is copied from the order response;
                // nothing is computed on the device.
                PayReq request = new PayReq();
                request.appId = orderPaymentResponse.getAppid();
                request.partnerId = orderPaymentResponse.getPartnerId();
                request.prepayId = orderPaymentResponse.getPrepayId();
                request.packageValue = orderPaymentResponse.getPackageName();
                request.nonceStr = orderPaymentResponse.getNonceStr();
                request.timeStamp = orderPaymentResponse.getTimeStamp();
                request.sign = orderPaymentResponse.getSign();
                api.sendReq(request);
            }
        }
    }

    /**
     * Message code that marks Alipay results so handleMessage can tell them apart from other
     * messages.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive after the activity has started finishing are dropped, so nothing
            // is updated on a closing screen.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the presenter reloads user info; any other status only shows
                        // a toast.
                        getP().getUserInfo(OKHTTP_TAG);
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe
    public void payWXResult(PayResultListener payResultListener) {
        // Only a payResult of 0 triggers the reload; other values are ignored without a message.
        if (payResultListener.payResult == 0) {
            getP().getUserInfo(OKHTTP_TAG);
        }
    }

    @Override
    public void finishActivity() {
        // Lets the presenter close this screen through the view interface.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @OnClick({R.id.tv_submit, R.id.rl_pay_type_zfb, R.id.rl_pay_type_wechat})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_type_zfb:
                //支付宝
                paymentId = 1;
                ivRadioWechat.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                ivRadioZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                break;
            case R.id.rl_pay_type_wechat:
                //微信
                paymentId = 2;
                ivRadioWechat.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select));
                ivRadioZfb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unselect));
                break;
            case R.id.tv_submit:
                // Submit sends the raw field text, not a parsed number, to the presenter.
                String charegeMoney = etMoney.getText().toString();
                if (TextUtils.isEmpty(charegeMoney)) {
                    ToastUtil.showToast("请输入充值金额");
                    return;
                }
                // The amount must parse as a positive number, so "0" and "0.00" are rejected; "60"
                // passes and is sent as the string "60" with the current paymentId.
                if (Double.parseDouble(charegeMoney) <= 0) {
                    ToastUtil.showToast("请输入正确的金额");
                    return;
                }
                getP().rechargeCouponBalance(OKHTTP_TAG, charegeMoney, paymentId);
                break;
        }
    }
}
