/*
 * Template for a one-screen page. Subclasses supply the title, an optional right-menu action and
 * optional text for the content view; afterView wires these into the nav bar and text view once
 * the views are injected.
 */
package com.dorrora.eob.activities.base;

import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.ViewById;

/**
 * 简单页面(布局activity_simple_page)：标题栏(返回关闭本页)、文字内容(传入的参数或页面的信息)，可放入一个 fragment
 */
public abstract class SimplePageActivity extends BaseActivity {

    /**
     * Injected by view id; afterView sets its title and its back and right-menu handlers.
     */
    @ViewById(R.id.mNavbar)
    protected NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    protected TextView tvContent;

    /** 标题栏的标题 */
    protected abstract String pageTitle();

    /** 页面上列出的传入参数 */
    protected void appendExtras(StringBuilder content) {
    }

    /** 标题栏右侧文字(setRightTxt 后显示)的点击 */
    protected void onRightMenu() {
    }

    @AfterViews
    protected void afterView() {
        mNavbar.setMiddleTitle(pageTitle());
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // Back closes only this page and leaves the rest of the task in place.
                finish();
            }

            @Override
            public void onRightMenuClick(View v) {
                onRightMenu();
            }
        });
        // Subclasses append to this builder; trim strips leading and trailing whitespace, so
        // appending nothing leaves the text view blank.
        StringBuilder content = new StringBuilder();
        appendExtras(content);
        tvContent.setText(content.toString().trim());
    }
}
