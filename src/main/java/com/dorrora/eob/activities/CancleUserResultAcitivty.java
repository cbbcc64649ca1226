/*
 * Shows how the account-cancellation request turned out. It reads the boolean "success" extra and
 * the "canclecontent" text from the intent and uses them to pick the image, texts and what every
 * way out of the screen does. On success, the nav bar's left button, the submit text and the back
 * key all call finishAcitivity, which clears the stored login and posts three EventBus events. On
 * failure they only finish this screen, and tapping the description opens the order list.
 */
package com.dorrora.eob.activities;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.interfaces.AcitivtyFinishListener;
import com.dorrora.eob.interfaces.RefreshListener;
import com.dorrora.eob.interfaces.SetCurturpageListener;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.NumberSelectView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_cancleuser_result)
public class CancleUserResultAcitivty extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.img_pic)
    ImageView img_pic;
    @ViewById(R.id.tv_result)
    TextView tv_result;
    @ViewById(R.id.tv_result_des)
    TextView tv_result_des;
    @ViewById(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Set once in initView, and every click handler and onBackPressed branch on it.
     */
    private boolean cancleSuccess;

    @AfterViews
    void afterView() {
        initView();
        initEvent();
    }

    private void initView() {
        // A missing extra counts as failure.
        cancleSuccess = getIntent().getBooleanExtra("success", false);
        String cancleContent = getIntent().getStringExtra("canclecontent");
        if (cancleSuccess) {
            img_pic.setImageResource(R.drawable.icon_cancle_user_success);
            tv_result.setText("账户注销成功！");
            tv_submit.setText("返回首页");
            // On success the description is the extra's text as it stands, with no styling.
            tv_result_des.setText(cancleContent);
        } else {
            img_pic.setImageResource(R.drawable.icon_cancle_user_fail);
            tv_result.setText("账户注销失败！");
            tv_submit.setText("确定");
            // The appended suffix is four characters long, which is why the span below starts at
            // length minus 4. Changing the suffix means changing that offset. A null extra is
            // concatenated as the text "null".
            String aa = cancleContent + "查看帮助";
            SpannableString spannableString = new SpannableString(aa);
            // Example: content of 10 characters gives a length of 14, so characters 10 to 14, the
            // suffix only, turn red. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // uncoloured.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), aa.length() - 4, aa.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_result_des.setText(spannableString);
        }
    }

    void initEvent() {
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // On success the user is logged out as the screen closes; on failure only this
                // screen closes.
                if (cancleSuccess) {
                    finishAcitivity();
                } else {
                    finish();
                }
            }
        });
        // Uses the same success/failure branch as the nav bar and the back key.
        tv_submit.setOnClickListener(new NumberSelectView.onAddListener() {
            @Override
            public void onClick(View view) {
                if (cancleSuccess) {
                    finishAcitivity();
                } else {
                    finish();
                }
            }
        });
        tv_result_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description reacts only on failure, so the same tap does nothing on success.
                if (!cancleSuccess) {
                    Intent intent = new Intent(getActivity(), MyOrderActivity_.class);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The parent's back handling runs first, then the same branch as the buttons.
        super.onBackPressed();
        if (cancleSuccess) {
            finishAcitivity();
        } else {
            finish();
        }
    }

    private void finishAcitivity() {
        // Replaces the cached login with a cleared LoginResponse, blanks the saved password and
        // marks the login as not connected. All of this happens before the events are posted, so
        // subscribers reading the manager see the logged-out state.
        UserSpreManager instance = UserSpreManager.getInstance();
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.clearLogin();
        instance.setLoginResponseCache(loginResponse);
        instance.setUserPasswd("");
        instance.setLoginConnect(false);
        EventBus.getDefault().post(new RefreshListener(true));/* 退出登录 */
        EventBus.getDefault().post(new AcitivtyFinishListener(true, false));/* 关闭activity */
        EventBus.getDefault().post(new SetCurturpageListener(0));/* 设置回首页 */
    }
}
