/*
 * Points detail screen. It builds on the simple page base, supplies the title, and once the views
 * are bound shows IntegralFragment as the page content.
 */
package com.dorrora.eob.activities;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.SimplePageActivity;
import com.dorrora.eob.fragments.IntegralFragment_;

import org.androidannotations.annotations.EActivity;

/**
 * 积分明细：页面内容为 IntegralFragment
 */
@EActivity(R.layout.activity_simple_page)
public class MineIntegralActivity extends SimplePageActivity {

    @Override
    protected String pageTitle() {
        return "积分明细";
    }

    @Override
    protected void afterView() {
        // The base class's afterView runs before the fragment is shown.
        super.afterView();
        showActivityFragment(IntegralFragment_.builder().build());
    }
}
