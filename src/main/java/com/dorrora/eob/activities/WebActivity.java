/*
 * Shows a page in a WebView once the views are bound, and makes the nav bar's left button close
 * the activity.
 */
package com.dorrora.eob.activities;

import android.text.TextUtils;
import android.view.View;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.views.widget.NavBar2;
import com.tencent.smtt.sdk.WebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 网页：标题为ActionbarTitle(空时为"网页")，内容为URL
 */
@EActivity(R.layout.activity_web)
public class WebActivity extends BaseActivity {

    private boolean childFragmentShowing = false;

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.webview)
    WebView webView;

    @AfterViews
    void afterView() {
        String title = getIntent().getStringExtra("ActionbarTitle");
        // A missing extra and an empty one both fall back to the default, since TextUtils.isEmpty
        // treats null as empty.
        mNavbar.setMiddleTitle(TextUtils.isEmpty(title) ? "网页" : title);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                // The base listener's handling runs first, then finish closes the page with no
                // result set.
                super.onLeftMenuClick(v);
                finish();
            }
        });
        // A missing "URL" extra passes null to loadUrl. This line runs again whenever afterView is
        // rerun, reloading the page.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    /** 页面内的子Fragment(搜索、筛选)是否正在显示 */
    public void setChildFragmentShowing(boolean childFragmentShowing) {
        this.childFragmentShowing = childFragmentShowing;
    }
}
