/*
 * Hosts the flash-sale fragment in the simple titled page. The fragment is added only while the
 * container is empty, so a restored activity keeps its existing one, and the page finishes once
 * the fragment back stack is empty.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;
import com.dorrora.eob.fragments.SeckillFragmentNew_;

import org.androidannotations.annotations.EActivity;

/**
 * 限时秒杀：承载秒杀页(SeckillFragmentNew)
 */
@EActivity(R.layout.activity_simple_page)
public class SeckillActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "限时秒杀";
    }

    @Override
    protected void afterView() {
        super.afterView();
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            showFragment(SeckillFragmentNew_.builder().build());
        }
        // 秒杀页即本页内容：它标题栏的返回(弹出回退栈)关闭本页
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
    }
}
