/*
 * Shows a two-tab fans screen, with agents and users each held in a fragment inside
 * R.id.container. initView finds or creates both fragments, adds and shows the agent fragment, and
 * sets the title. initData asks the presenter for the counts, which come back through setBarTitle
 * into the two tab labels. Tapping a tab row sets selectPosition and calls selectTab. selectTab
 * hides one fragment, adds the user fragment on first use, shows the other fragment, and swaps the
 * label colours and underline views.
 */
package com.dorrora.eob.activities.mine;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrora.eob.R;
import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.base.common.BaseVPActivity;
import com.dorrora.eob.fragments.mine.FansAgentFragment;
import com.dorrora.eob.fragments.mine.FansUserFragment;
import com.dorrora.eob.network.models.responses.MemberIndexResponse;
import com.dorrora.eob.presenterimpl.presenter.mine.FansPresenter;
import com.dorrora.eob.presenterimpl.view.mine.FansView;
import com.dorrora.eob.views.widget.EaseCommonTitleBar;

/**
 * 功能：我的粉丝
 */
public class FansActivity extends BaseVPActivity<FansPresenter> implements FansView {

    @BindView(R.id.tv_agent)
    TextView tv_agent;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.mEaseCommonTitleBar)
    EaseCommonTitleBar mEaseCommonTitleBar;
    @BindView(R.id.view_user)
    View view_user;
    @BindView(R.id.view_agent)
    View view_agent;
    /**
     * 0 means the agent tab and 1 the user tab; selectTab reads it to decide which fragment and
     * label to highlight.
     */
    private int selectPosition = 0;
    FansUserFragment fansUserFragment;
    FansAgentFragment fansAgentFragment;

    public static void start() {
        Intent intent = new Intent(AppManager.getAppManager().getCurrentActivity(), FansActivity.class);
        AppManager.getAppManager().startActivity(intent);
    }

    @Override
    protected FansPresenter getPresenter() {
        return new FansPresenter(this);
    }

    @Override
    protected void initView() {
        selectPosition = 0;
        FragmentManager fm = getSupportFragmentManager();
        // Fragments are looked up by their class-name tag first, so ones the FragmentManager has
        // already restored are reused instead of duplicates being added to the container.
        fansAgentFragment = (FansAgentFragment) fm.findFragmentByTag(FansAgentFragment.class.getName());
        if (fansAgentFragment == null) {
            fansAgentFragment = new FansAgentFragment();
        }
        fansUserFragment = (FansUserFragment) fm.findFragmentByTag(FansUserFragment.class.getName());
        if (fansUserFragment == null) {
            fansUserFragment = new FansUserFragment();
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Only the agent fragment is added up front; the user fragment is added the first time its
        // tab is chosen in selectTab.
        if (!fansAgentFragment.isAdded()) {
            ft.add(R.id.container, fansAgentFragment, FansAgentFragment.class.getName());
        }
        // A user fragment that already exists is hidden, so only the agent tab is visible on
        // start.
        if (fansUserFragment.isAdded()) {
            ft.hide(fansUserFragment);
        }
        ft.show(fansAgentFragment);
        ft.commit();
        setTitleBar(mEaseCommonTitleBar, "我的粉丝", true);
    }

    @Override
    protected void initData() {
        getP().memberFansIndex(OKHTTP_TAG);
    }

    @Override
    public void setBarTitle(MemberIndexResponse memberIndexResponse) {
        // Labels read as the prefix plus the count; 12 agents shows "代理商 12".
        tv_agent.setText("代理商 " + memberIndexResponse.getAgentCount());
        tv_user.setText("用户 " + memberIndexResponse.getMemberCount());
    }

    @OnClick({R.id.rl_agent, R.id.rl_user})
    public void viewClick(View view) {
        // Any other id falls through and leaves selectPosition unchanged.
        switch (view.getId()) {
            case R.id.rl_agent:
                selectPosition = 0;
                selectTab();
                break;
            case R.id.rl_user:
                selectPosition = 1;
                selectTab();
                break;
        }
    }

    private void selectTab() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (selectPosition == 0) {
            // Hides the user fragment only when it is added, because it is missing if its tab was
            // never opened.
            if (fansUserFragment.isAdded()) {
                ft.hide(fansUserFragment);
            }
            ft.show(fansAgentFragment).commit();
            tv_agent.setTextColor(getResources().getColor(R.color.color_222222));
            tv_user.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
            // Switching to users adds the user fragment on first use, under the same class-name
            // tag that initView searches for.
            ft.hide(fansAgentFragment);
            if (!fansUserFragment.isAdded()) {
                ft.add(R.id.container, fansUserFragment, FansUserFragment.class.getName());
            }
            ft.show(fansUserFragment);
            ft.commit();
            tv_agent.setTextColor(getResources().getColor(R.color.color_666666));
            tv_user.setTextColor(getResources().getColor(R.color.color_222222));
        }
        // The underline views follow selectPosition, so exactly one is visible at a time.
        view_agent.setVisibility(selectPosition == 0 ? View.VISIBLE : View.GONE);
        view_user.setVisibility(selectPosition == 1 ? View.VISIBLE : View.GONE);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }
}
