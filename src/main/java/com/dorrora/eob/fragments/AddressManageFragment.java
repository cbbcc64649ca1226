package com.dorrora.eob.fragments;

import android.view.View;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.mine.AddressMangerActivity;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.views.widget.NavBar2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 收货地址管理(页面内容随对应功能补全)：标题栏，返回关闭所在的AddressMangerActivity
 */
@EFragment(R.layout.fragment_simple_page)
public class AddressManageFragment extends BaseFragment {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.tv_content)
    TextView tvContent;

    @AfterViews
    void afterView() {
        mNavbar.setMiddleTitle("收货地址");
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                if (getActivity() instanceof AddressMangerActivity) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }
        });
    }
}
