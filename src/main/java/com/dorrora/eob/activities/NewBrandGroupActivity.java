/*
 * Shows one brand group's event list as the entire page. After the base page is set up, a
 * TemaiGroupFragment receives the brandTeamTypeId extra as activityBrandGroupId and is shown, and
 * the activity finishes once the fragment back stack becomes empty.
 */
package com.dorrora.eob.activities;

import android.os.Bundle;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;
import com.dorrora.eob.fragments.TemaiGroupFragment;
import com.dorrora.eob.fragments.TemaiGroupFragment_;

import org.androidannotations.annotations.EActivity;

/**
 * 品牌团：品牌团活动列表(TemaiGroupFragment)，品牌团id为brandTeamTypeId
 */
@EActivity(R.layout.activity_simple_page)
public class NewBrandGroupActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "品牌团";
    }

    @Override
    protected void appendExtras(StringBuilder content) {
        // A missing brandTeamTypeId extra appends the text null, because
        // StringBuilder.append(String) writes null that way.
        content.append("品牌团类型：").append(getIntent().getStringExtra("brandTeamTypeId")).append("\n");
    }

    @Override
    protected void afterView() {
        super.afterView();
        TemaiGroupFragment temaiGroupFragment = TemaiGroupFragment_.builder().build();
        Bundle args = new Bundle();
        args.putString("activityBrandGroupId", getIntent().getStringExtra("brandTeamTypeId"));
        args.putString("gropName", "品牌团");
        temaiGroupFragment.setArguments(args);
        // The fragment is shown only when the container is empty, so a fragment already there is
        // kept and the instance built above is discarded.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            showFragment(temaiGroupFragment);
        }
        // 列表即本页内容：列表标题栏的返回(弹出回退栈)关闭本页
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
    }
}
