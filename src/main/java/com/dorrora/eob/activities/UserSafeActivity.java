/*
 * Shows account security entries for phone binding, real-name verification and account deletion.
 * After views bind, initView titles the phone row from the cached member type, then getUserInfo
 * asks the server for the profile, and its callback retitles the row by whether a mobile number
 * came back. Clicks are routed by view id to the verification screen, the bind or change-phone
 * screens, or the deletion conditions screen. onActivityResult reacts to the result codes those
 * screens return by finishing, updating the shown number or reloading the profile.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.activities.mine.AuthenticationActivity;
import com.dorrora.eob.interfaces.AcitivtyFinishListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.widget.ItemIconTextIcon;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_usersafe)
public class UserSafeActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.item_phone)
    ItemIconTextIcon item_bind_phone;//绑定手机
    @ViewById(R.id.item_authentication)
    ItemIconTextIcon itemauthentication;//实名认证
    @ViewById(R.id.tv_address)
    TextView tvAddress;

    @AfterViews
    void afterView() {
        initView();
        initData();
        initEvent();
    }

    private void initData() {
        getUserInfo();
    }

    private void initView() {
        // Member type comes from the shared preference cache; type "3" starts with the bind title
        // and any other value with the change title, until the server response overrides it.
        String memberType = UserSpreManager.getInstance().getMemberType();
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);

        if (memberType.equals("3")) {
            item_bind_phone.setTitle("绑定手机");
            item_bind_phone.setLeftWidth(Utils.dip2px(getActivity(), 15));
            item_bind_phone.setRightText("");
        } else {
            item_bind_phone.setTitle("更换手机号码");
            item_bind_phone.setLeftWidth(Utils.dip2px(getActivity(), 15));
            item_bind_phone.setRightText("");
        }

        itemauthentication.setTitle("实名认证");
        itemauthentication.setLeftWidth(Utils.dip2px(getActivity(), 15));
        itemauthentication.setRightText("");

    }

    void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        tvAddress.setOnLongClickListener(view -> {
            // A long press replaces the address label's text; returning false leaves the event
            // unconsumed.
            tvAddress.setText("生产环境");
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Click({R.id.item_authentication, R.id.item_phone, R.id.tv_delete_account})
    void clickListener(View view) {
        String memberType = UserSpreManager.getInstance().getMemberType();
        int i = view.getId();
        if (i == R.id.item_authentication) {//实名认证
            AuthenticationActivity.start();
        } else if (i == R.id.item_phone) {//绑定手机
            // The right-hand text holds the number set by the user-info callback or by a
            // change-phone result, so an empty value means no number is shown as bound.
            String phone = item_bind_phone.getRightText();
            // Types "2" and "3" choose between binding and changing by whether a number is shown;
            // every other type always goes to the change screen.
            if (memberType.equals("2") || memberType.equals("3")) {
                if (TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(getActivity(), BindPhoneActivity_.class);
                    // The visitor flag marks this launch for the bind screen; what comes back is
                    // handled by resultCode in onActivityResult, not by this request code.
                    intent.putExtra("visitor", true);
                    startActivityForResult(intent, 20171);
                } else {
                    startActivityForResult(new Intent(this, ChangePhoneActivity_.class), 10013);
                }
            } else {
                //更换手机号码
                startActivityForResult(new Intent(this, ChangePhoneActivity_.class), 10013);
            }

        } else if (i == R.id.tv_delete_account) {
            //跳转注销
            Intent intent = new Intent(getActivity(), CancleConditionActivity_.class);
            // Tells the deletion screen it was opened from here; no result is expected.
            intent.putExtra("fromUserSafe", true);
            startActivity(intent);
        }
    }

    //获取用户信息
    private void getUserInfo() {
        // The progress indicator is closed in both callback branches, so each completed request
        // dismisses it.
        showProgress();
        UserManager.getUserInfo(new PostSubscriber<UserInfoResponse>().getSubscriber(callback_getuserinfo));
    }

    ResponseResultListener<UserInfoResponse> callback_getuserinfo = new ResponseResultListener<UserInfoResponse>() {
        @Override
        public void success(UserInfoResponse response) { //mobile 为空,显示绑定手机
            // A non-empty mobile shows the number with the change title; an empty or missing one
            // clears the text, which clickListener then reads as unbound.
            if (!TextUtils.isEmpty(response.getMobile())) {
                item_bind_phone.setRightText(response.getMobile());
                item_bind_phone.setTitle("更换手机号码");
            } else {
                item_bind_phone.setRightText("");
                item_bind_phone.setTitle("绑定手机");
            }
            closeProgress();
        }

        @Override
        public void fialed(String code, String message) {
            closeProgress();
        }
    }
            ;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying an Intent are handled; a result without data leaves the screen as
        // it is.
        if (data != null) {
            if (resultCode == 10000) {
                // Result 10000 with finish=true posts AcitivtyFinishListener(true) to the default
                // EventBus and then closes this screen; finish=false does nothing.
                boolean isfinish = data.getBooleanExtra("finish", false);
                if (isfinish) {
                    EventBus.getDefault().post(new AcitivtyFinishListener(true));
                    finish();
                }
            } else if (resultCode == 10101) {
                //获取返回修改后的手机号码
                String phone = data.getStringExtra("phone");
                // Result 10101 shows the returned phone extra directly without a server call; a
                // missing extra sets null text.
                item_bind_phone.setRightText(phone);
            } else if (resultCode == 20711) {
                // Result 20711 reloads the profile from the server, which retitles the phone row
                // as well.
                getUserInfo();
            }

        }
    }
}
