/*
 * Verifies a phone number with an SMS code and submits it as a member relation. getcode checks the
 * number, starts a countdown on the send button and asks UserManager to send a code, while the
 * timerstart flag blocks repeat sends until the countdown ends or the request fails. verifyPhone
 * checks the number, the code and the agreement toggle, then verfyPhone posts a
 * GetMemberRelationRequest with operation type "1" and, on success, posts event 0007 and closes.
 * The three agreement links open WebActivity_ with the policy URL and a type suffix.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.requests.GetMemberRelationRequest;
import com.dorrora.eob.network.models.responses.GetMemberRelationResponse;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

//验证绑定手机
@EActivity(R.layout.activity_verify_phone)
public class VerifyPhoneActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.edtPhone)
    EditText edtPhone;
    @ViewById(R.id.edtCode)
    EditText edtCode;
    @ViewById(R.id.textView4)
    TextView sendcode;//发送验证码
    @ViewById(R.id.imgSelt)
    ImageView imgSelt;
    @ViewById(R.id.tvExplain)
    TextView tvExplain;//免责声明
    @ViewById(R.id.tvPintai)
    TextView tvPintai;//平台使用服务协议
    @ViewById(R.id.tvYisi)
    TextView tvYisi;//平台隐私权政策
    /**
     * Starts true to match the checked icon set in initView; selectXieyi keeps the flag and the
     * icon in step.
     */
    private boolean selectxieyi = true; //是否选择协议
    /**
     * True from a passed phone check until MyCount.onFinish runs, either at timeout or when the
     * send fails.
     */
    private boolean timerstart = false;
    private MyCount timer;

    @AfterViews
    public void initView() {
        setSupportActionBar(mNavbar);
        imgSelt.setImageResource(R.drawable.ic_check_blue);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
    }

    @Click(R.id.imgSelt)
    public void selectXieyi() {
        if (!selectxieyi) {
            imgSelt.setImageResource(R.drawable.ic_check_blue);
            selectxieyi = true;
        } else {
            imgSelt.setImageResource(R.drawable.ic_unselected);
            selectxieyi = false;
        }
    }

    @Click(R.id.textView4)
    public void getcode() {
        // While a countdown runs, taps do nothing, so only one code request is started per
        // countdown.
        if (!timerstart) {
            String userphone = edtPhone.getText().toString();
            // Empty input is refused before the format check in Tool.checkPhoneNum.
            if (!TextUtils.isEmpty(userphone) && Tool.checkPhoneNum(userphone)) {
                timerstart = true;
                sendcode.setText("60s");
                // The grey background marks the button inactive until onFinish sets it back to
                // red.
                sendcode.setBackgroundResource(R.drawable.shape_radio_grey_login_getcode);
                // 60000 ms in total, with a tick every 1000 ms. The timer starts before the
                // request, and a failed request stops it, so a new code can be asked for at once.
                timer = new MyCount(Constant.TIMECOUNT, 1000);
                timer.start();
                sendCode(userphone);
            } else {
                ToastUtil.showToast("请输入正确的手机号码");
            }
        }
    }


    @Click(R.id.btnCommit)
    void verifyPhone() {
        Tool.hideInputMethod(this, edtCode);
        String userphone = edtPhone.getText().toString();
        // The field stays editable after a code is sent, so the number is checked again here.
        if (TextUtils.isEmpty(userphone) || !Tool.checkPhoneNum(userphone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(edtCode.getText().toString())) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        // The agreement warning appears only once both fields pass, and it blocks the request.
        if (!selectxieyi) {
            ToastUtil.showToast(getString(R.string.agreement_wain_info));
        } else {
            verfyPhone(userphone);
        }
    }

    //获取验证码
    private void sendCode(String phone) {
        showProgress();
        UserManager.getMobileLoginCode(phone, callback_getcode);
    }

    ResponseResultExtendListener<String> callback_getcode = new ResponseResultExtendListener<String>() {
        @Override
        public void success(String code, String message, String data, String extra) {
            // On success the countdown keeps running; only a failure resets it early.
            closeProgress();
            LogUtil.E("success", "success");
            ToastUtil.showToast("发送验证码成功");
        }

        @Override
        public void fialed(String code, String message) {
            closeProgress();
            LogUtil.E("fialed", "fialed");
            ToastUtil.showToast(message);
            if (timer != null) {
                // CountDownTimer.cancel does not call onFinish, so it is called by hand to clear
                // timerstart and restore the button label.
                timer.cancel();
                timer.onFinish();
            }
        }
    };

    private String phonenum;

    //验证
    private void verfyPhone(String phonenum) {
        this.phonenum = phonenum;
        String vcode = edtCode.getText().toString();
        // Rechecked here so an empty code never reaches the server, whoever calls this method.
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        showProgress();
        // The member id comes from the cached login response; the request carries it with the
        // type, phone and code, and the fourth argument is left empty.
        String memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        String type = "1"; //操作类型
        GetMemberRelationRequest relationRequest = new GetMemberRelationRequest(memberId, type, phonenum, "", vcode);
        InterfaceManager manager = new InterfaceManager();
        addSubscription(manager.getMemberRelation(relationRequest, new ResultResponseListener<GetMemberRelationResponse>() {
            @Override
            public void success(GetMemberRelationResponse response, String code, String message, String data) {
                closeProgress();
                // Any message in the response is shown first, but the screen closes only when
                // isSuccess is true.
                if (!TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.showToast(response.getMsg());
                }
                if (response.isSuccess()) {
                    // Event code 0007 goes to the default EventBus before finishing; listeners
                    // elsewhere decide what it means.
                    EventBus.getDefault().post(new EventBusNormal("0007", "", ""));
                    finish();
                }
            }

            @Override
            public void fialed(String code, String message, boolean showMessage) {
                closeProgress();
                // A failure message appears only when the callback allows it and the text is not
                // empty.
                if (showMessage && !TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(message);
                }
            }
        }));
    }


    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Cancelling stops further onTick calls from touching the views of a destroyed
            // activity.
            timer.cancel();
        }
        super.onDestroy();
    }

    class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 58999 ms left shows "58s".
            sendcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Clearing timerstart re-enables getcode; the red background and repeat label show
            // that a new code can be asked for.
            timerstart = false;
            sendcode.setBackgroundResource(R.drawable.shape_radio_red);
            sendcode.setText(getString(R.string.app_login_getcode_repeat));
        }
    }

    @Click({R.id.tvExplain, R.id.tvPintai, R.id.tvYisi})
    void xieyi(View view) {
        int i = view.getId();
        // Each link appends a type query to the cached policy URL, 3 for the platform agreement, 4
        // for the disclaimer and 1 for privacy, and passes the same value as rule_type.
        if (i == R.id.tvPintai) {
            //条款
            String xieyi_url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=3";
            Intent intent = new Intent(this, WebActivity_.class);
            intent.putExtra("URL", xieyi_url);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_user));
            // Every agreement page is opened with need_title_right_downLoad set to "1" as well.
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_type", "3");
            startActivity(intent);
        } else if (i == R.id.tvExplain) {
            //免责
            String xieyi_url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=4";
            Intent intent = new Intent(this, WebActivity_.class);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_explain));
            intent.putExtra("URL", xieyi_url);
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_type", "4");

            startActivity(intent);
        } else if (i == R.id.tvYisi) {
            //隐私
            String xieyi_url = UserSpreManager.getInstance().getPrivacyPolicyUrl() + "?type=1";
            Intent intent = new Intent(this, WebActivity_.class);
            intent.putExtra("ActionbarTitle", getString(R.string.agreement_privacy_policy));
            intent.putExtra("URL", xieyi_url);
            intent.putExtra("need_title_right_downLoad", "1");
            intent.putExtra("rule_type", "1");

            startActivity(intent);
        }
    }

}
