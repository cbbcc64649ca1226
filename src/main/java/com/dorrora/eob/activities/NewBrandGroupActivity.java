package com.dorrora.eob.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.fragments.TemaiGroupFragment;
import com.dorrora.eob.fragments.TemaiGroupFragment_;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 品牌团：品牌团活动列表(TemaiGroupFragment)，品牌团id为brandTeamTypeId
 */
@EActivity(R.layout.activity_simple_page)
public class NewBrandGroupActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("品牌团");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
        StringBuilder content = new StringBuilder();
        content.append("品牌团类型：").append(getIntent().getStringExtra("brandTeamTypeId")).append("\n");
        tvContent.setText(content.toString().trim());
        TemaiGroupFragment temaiGroupFragment = TemaiGroupFragment_.builder().build();
        Bundle args = new Bundle();
        args.putString("activityBrandGroupId", getIntent().getStringExtra("brandTeamTypeId"));
        args.putString("gropName", "品牌团");
        temaiGroupFragment.setArguments(args);
        showFragment(temaiGroupFragment);
        // 列表即本页内容：列表标题栏的返回(弹出回退栈)关闭本页
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
    }
}
