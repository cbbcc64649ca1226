package com.dorrora.eob.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索(页面内容随对应功能补全)：标题栏和传入的参数
 */
@EFragment(R.layout.fragment_simple_page)
public class ShoppingmallSearchFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("搜索");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                closefragment();
            }
        });
        StringBuilder content = new StringBuilder();
        content.append("来源：").append(getArguments() == null ? "" : getArguments().getString("fromtype")).append("\n");
        content.append("关键字：").append(getArguments() == null ? "" : getArguments().getString("searchNameFromList")).append("\n");
        tvContent.setText(content.toString().trim());
    }

    /**
     * 关闭搜索页：由showFragment打开时按其回退栈关闭，作为子Fragment打开时弹出所在的回退栈
     */
    public void closefragment() {
        if (TextUtils.isEmpty(getmLastStackName())) {
            getFragmentManager().popBackStack();
        } else {
            finishFragment();
        }
    }
}
