/*
 * Shows a video area as swipeable tabs, one per video column fetched from the server. Once views
 * are bound, afterView sets up the status bar and starts the menu request. The success callback
 * keeps each column whose type is not "0" in mTbList and builds a VideoListFragment for it in
 * framentList; initTablayout then wires both lists into the pager and tab strip. The two lists are
 * filled only while mTbList is empty. An empty or failed response shows an empty view inflated
 * from a ViewStub, and its refresh text repeats the request.
 */
package com.dorrora.eob.activities.videoarea;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ComFragmentAdapter;
import com.dorrora.eob.fragments.video.VideoListFragment;
import com.dorrora.eob.fragments.video.VideoListFragment_;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.models.responses.VideolistMenu;
import com.dorrora.eob.utils.StatusBarUtil;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.NoScrollViewPager;
import com.dorrora.eob.views.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_videoarea)
public class VideAreaActivity extends BaseActivity {

    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @ViewById(R.id.mViewpager)
    NoScrollViewPager mViewpager;
    @ViewById(R.id.mViewStub)
    ViewStub mViewStub;
    List<VideolistMenu> mTbList = new ArrayList<>();
    List<Fragment> framentList = new ArrayList<>();
    private ComFragmentAdapter comFragmentAdapter;
    private View emptyView;
    private TextView txtGoshopping;

    @AfterViews
    void afterView() {
        // From API 20 up, the status bar leaves translucent mode and the layout extends under it.
        // setStatusBarColor exists only from API 21, which is why it has its own inner check.
        if (Build.VERSION.SDK_INT > 19) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= 21) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            StatusBarUtil.setStatusBar(getActivity(), false, false);
        }
        StatusBarUtil.setStatusTextColor(true, this, true);
        initData();
        initView();
        initEvent();
    }

    private void getVideoColumnMenu() {
        InterfaceManager interfaceManager = new InterfaceManager();
        interfaceManager.getVideoColumnMenu(new ResultResponseListener<List<VideolistMenu>>() {

            @Override
            public void success(List<VideolistMenu> mTbList, String code, String message, String data) {
                closeProgress();
                if (mTbList.size() != 0) {
                    // 隐藏空页面
                    hideEmptyView();
                    int selectPostion = 0;
                    // Tabs are built only while the field list is empty, so a second successful
                    // response adds no duplicate tabs or fragments.
                    if (VideAreaActivity.this.mTbList.size() == 0) {
                        for (VideolistMenu column : mTbList) if (!"0".equals(column.getType())) VideAreaActivity.this.mTbList.add(column);
                        // Every column had type "0", so there is nothing to page through and the
                        // empty view is shown instead.
                        if (VideAreaActivity.this.mTbList.size() == 0) {
                            // 显示空页面
                            showEmptyView(false);
                            return;
                        }
                        // Example: columns of type "0", "1" and "2", with the third selected, give
                        // a two-entry mTbList, two fragments and selectPostion 1.
                        for (int i = 0; i < VideAreaActivity.this.mTbList.size(); i++) {
                            VideolistMenu bean = VideAreaActivity.this.mTbList.get(i);
                            // Columns of type "0" are left out of mTbList above, so the titles and
                            // selectPostion index the pages.
                            if (!"0".equals(bean.getType())) {
                                VideoListFragment framgent = VideoListFragment_.builder().build();
                                Bundle bundle = new Bundle();
                                bundle.putString("titalName", bean.getName());
                                bundle.putBoolean("selectPosition", bean.isSelected());
                                bundle.putParcelable("VideoMenu", bean);
                                framgent.setArguments(bundle);
                                framentList.add(framgent);
                            }
                            if (bean.isSelected()) {
                                // If several columns are flagged, the last one wins; with none
                                // flagged, selectPostion stays 0.
                                selectPostion = i;
                            }
                        }
                        initTablayout(selectPostion);
                    }
                } else {
                    // 显示空页面
                    showEmptyView(false);
                }
            }

            @Override
            public void fialed(String errorCode, String errorMsg, boolean retry) {
                closeProgress();
                // A failure is ignored while tabs are already showing. Only a screen with no
                // columns shows the empty view, this time with the refresh text visible.
                if (VideAreaActivity.this.mTbList.size() == 0) {
                    // 显示空页面
                    showEmptyView(true);
                }
            }
        });
    }

    private void initEvent() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                // Passing the scroll offset lets the tab indicator follow the finger between
                // pages, rather than jumping when a page is selected.
                mSlidingTabLayout.redrawIndicator(position, arg1);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // 返回
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {

            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                finish();
            }
        });
    }

    private void initView() {
        mNavbar.setLeftMenuIcon(R.drawable.icon_back_login);
        mNavbar.setTopBackGround(R.color.white);
        mNavbar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // Keeps one page on each side of the current one alive.
        mViewpager.setOffscreenPageLimit(1);
    }

    private void initTablayout(int selectPostion) {
        // The adapter is created once and later calls do nothing, so framentList must be complete
        // before the first call.
        if (comFragmentAdapter == null) {
            comFragmentAdapter = new ComFragmentAdapter(getSupportFragmentManager(), framentList);
            mViewpager.setAdapter(comFragmentAdapter);
            mSlidingTabLayout.setupWithViewPager(mViewpager);
            // 设置指示器颜色
            mSlidingTabLayout.setIndicationColor(R.color.colorPrimary);
            // Converts the 30dp and 2dp indicator dimensions to pixels for the screen's density.
            mSlidingTabLayout.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 30),
                    Utils.dip2px(getActivity(), 2));
            // The tabs come from the pager through setupWithViewPager. Each gets a custom view
            // titled from mTbList at the same index, which lines up because mTbList and
            // framentList are built in step.
            for (int i = 0; i < mSlidingTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mSlidingTabLayout.getTabAt(i);
                if (tab != null)
                    tab.setCustomView(getTabView(i));
            }
            mSlidingTabLayout.setRealTablayoutWidth();
            // Selecting the page after the tabs exist moves both the pager and the tab strip to
            // the flagged column.
            mViewpager.setCurrentItem(selectPostion);
        }
    }

    private void initData() {
        getVideoColumnMenu();
    }

    /**
     * Inflates with a null parent, so the layout root's layout parameters are not applied. The
     * name is read from mTbList at position, which must be within its size.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_coupon, null);
        TextView tv = (TextView) v.findViewById(R.id.homeTitle);
        tv.setText(mTbList.get(position).getName());
        return v;
    }

    /**
     * 显示空页面
     */
    private void showEmptyView(boolean isShowRefresh) {
        // After the first call the stub is already replaced, so later calls only toggle the saved
        // views' visibility.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            if (isShowRefresh && txtGoshopping != null) {
                txtGoshopping.setVisibility(View.VISIBLE);
            } else {
                txtGoshopping.setVisibility(View.GONE);
            }
            return;
        }
        // A ViewStub can inflate only once, so emptyView keeps the result for every later call.
        emptyView = mViewStub.inflate();
        ImageView imageView50 = (ImageView) emptyView.findViewById(R.id.imageView50);
        TextView textView191 = (TextView) emptyView.findViewById(R.id.textView191);
        txtGoshopping = (TextView) emptyView.findViewById(R.id.txtGoshopping);

        textView191.setText("暂无数据");
        txtGoshopping.setText("点击刷新");

        imageView50.setImageResource(R.drawable.icon_empty_order);
        if (isShowRefresh && txtGoshopping != null) {
            txtGoshopping.setVisibility(View.VISIBLE);
        } else {
            txtGoshopping.setVisibility(View.GONE);
        }
        // Tapping the refresh text shows progress and requests the menu again; both callbacks
        // close the progress.
        txtGoshopping.setOnClickListener((v) -> {
            // 刷新数据
            showProgress("正在加载...");
            getVideoColumnMenu();
        });
    }

    /**
     * 隐藏空页面
     */
    private void hideEmptyView() {
        // Does nothing if the empty view was never inflated.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

}
