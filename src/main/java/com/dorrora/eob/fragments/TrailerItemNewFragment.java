package com.dorrora.eob.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.views.FloatingImageView;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.TrailerMenuView;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 活动专场(页面内容随活动专场功能补全)：标题为活动名称(activityName)，参数activityId
 */
@EFragment(R.layout.fragment_traileritem_new)
public class TrailerItemNewFragment extends BaseFragment {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.mAutoLoadRecycler)
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById(R.id.topMenu)
    FrameLayout topMenu;
    @ViewById(R.id.textView98)
    TextView txtShaixuan;
    @ViewById(R.id.mTrailerMenuViewtop)
    TrailerMenuView mTrailerMenuViewtop;
    @ViewById(R.id.relaShaixuanTxt)
    RelativeLayout relaShaixuanTxt;
    @ViewById(R.id.emptyView)
    ViewStub stubEmpty;
    @ViewById(R.id.imgRight1)
    ImageView imgRight1;
    @ViewById(R.id.redBagRain)
    View redBagRain;
    @ViewById(R.id.iv_redbagrain)
    ImageView ivRedbagrain;
    @ViewById(R.id.tv_redbagrain)
    TextView tvRedbagrain;
    @ViewById(R.id.tv_redbagrain_text)
    TextView tvRedbagrainText;
    @ViewById(R.id.tv_redbagrain_click_text)
    TextView tv_redbagrainClickText;
    @ViewById(R.id.imgFloatingAd)
    FloatingImageView imgFloatingAd;

    void afterView() {
        String activityName = getArguments() == null ? null : getArguments().getString("activityName");
        mNavbar.setMiddleTitle(activityName == null ? "活动专场" : activityName);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finishFragment();
            }
        });
        txtShaixuan.setText("活动ID：" + (getArguments() == null ? "" : getArguments().getString("activityId")));
        mAutoLoadRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    void goshopCart() {
    }

    void setCollect() {
    }

    void cancleShaixuan() {
    }
}
