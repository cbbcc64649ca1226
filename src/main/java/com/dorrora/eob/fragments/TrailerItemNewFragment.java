/*
 * Shows one activity's products in a two-column paged grid; tapping a product opens its detail
 * page. afterView reads activityId and activityName from the arguments, wires the back button,
 * builds the adapter and refresh listener, and then loads page 1. getProducts is the single
 * loader: pull-to-refresh asks it for page 1 and load-more for page + 1. Its success callback
 * updates page, the adapter contents, the load-all flag and the empty view. goshopCart sends
 * guests to login and members to the cart.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.activities.LoginNewActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.ShoppingcarActivity_;
import com.dorrora.eob.activities.TrailerItemNewActivity;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ShoppingMallAdapter;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.ShoppingMallDataMode;
import com.dorrora.eob.views.FloatingImageView;
import com.dorrora.eob.views.autorefresh.AutoLoadMoreRecyclerView;
import com.dorrora.eob.views.autorefresh.MyPtrClassicListener;
import com.dorrora.eob.views.widget.NavBar2;
import com.dorrora.eob.views.widget.ToastUtil;
import com.dorrora.eob.views.widget.TrailerMenuView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 活动专场：活动activityId的商品(两列，分页)，点击打开商品页；标题为活动名称(activityName)
 */
@EFragment(R.layout.fragment_traileritem_new)
public class TrailerItemNewFragment extends BaseFragment {
    @ViewById(R.id.mNavbar)
    NavBar2 mNavbar;
    @ViewById(R.id.mAutoLoadRecycler)
    AutoLoadMoreRecyclerView mAutoLoadRecycler;
    @ViewById(R.id.topMenu)
    FrameLayout topMenu;
    @ViewById(R.id.textView98)
    TextView txtShaixuan;
    @ViewById(R.id.mTrailerMenuViewtop)
    TrailerMenuView mTrailerMenuViewtop;
    @ViewById(R.id.relaShaixuanTxt)
    RelativeLayout relaShaixuanTxt;
    @ViewById(R.id.emptyView)
    ViewStub stubEmpty;
    @ViewById(R.id.imgRight1)
    ImageView imgRight1;
    @ViewById(R.id.redBagRain)
    View redBagRain;
    @ViewById(R.id.iv_redbagrain)
    ImageView ivRedbagrain;
    @ViewById(R.id.tv_redbagrain)
    TextView tvRedbagrain;
    @ViewById(R.id.tv_redbagrain_text)
    TextView tvRedbagrainText;
    @ViewById(R.id.tv_redbagrain_click_text)
    TextView tv_redbagrainClickText;
    @ViewById(R.id.imgFloatingAd)
    FloatingImageView imgFloatingAd;

    /**
     * Number of products requested per page by getProducts.
     */
    private static final int PAGE_SIZE = 10;
    private String activityId;
    /**
     * Last page loaded successfully; it changes only in getProducts' success callback, so a failed
     * load-more asks for the same next page again.
     */
    private int page = 1;
    private ShoppingMallAdapter adapter;

    @AfterViews
    void afterView() {
        // getArguments() must be non-null here, so the fragment has to be created with an argument
        // bundle.
        activityId = getArguments().getString("activityId");
        String activityName = getArguments().getString("activityName");
        mNavbar.setMiddleTitle(TextUtils.isEmpty(activityName) ? "活动专场" : activityName);
        mNavbar.setOnMenuClickListener(new NavBar2.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                super.onLeftMenuClick(v);
                // When hosted by TrailerItemNewActivity the back button closes that activity;
                // under any other host it only finishes this fragment.
                if (getActivity() instanceof TrailerItemNewActivity) {
                    getActivity().finish();
                } else {
                    finishFragment();
                }
            }
        });
        adapter = new ShoppingMallAdapter((BaseActivity) getActivity(), new AdapterClickListener<ShoppingMallDataMode>() {
            @Override
            public void setOnItemClickListener(int position, ShoppingMallDataMode item) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                intent.putExtra("propValId", item.getProductId());
                // activityId is sent along with the product id, so the detail page receives both.
                intent.putExtra("activityId", activityId);
                startActivity(intent);
            }

            @Override
            public void setOnViewClickListener(ShoppingMallDataMode item) {
                // A click on a view inside a row is handled as a row click; the position is
                // ignored, so 0 is passed.
                setOnItemClickListener(0, item);
            }
        });
        mAutoLoadRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAutoLoadRecycler.setAdapter(adapter);
        mAutoLoadRecycler.setOnRefreshListener(new MyPtrClassicListener() {
            @Override
            public void onRefreshBegin() {
                getProducts(1);
            }

            @Override
            public void onLoadMoreBegin() {
                // Requests the page after the last successful one.
                getProducts(page + 1);
            }

            @Override
            public void setScrollY(float scrollY) {
            }
        });
        getProducts(1);
    }

    /** 活动的第pageNum页商品(从1开始)；已加载的条数达到总数时不再加载 */
    private void getProducts(int pageNum) {
        UserManager.getActivityProductList(activityId, pageNum, PAGE_SIZE, new ResponseResultExtendListener<List<ShoppingMallDataMode>>() {
            @Override
            public void success(List<ShoppingMallDataMode> list, String total, String code, String msg) {
                // Returns early when the recycler field is null, so a late reply touches no views.
                if (mAutoLoadRecycler == null) {
                    return;
                }
                page = pageNum;
                // A first-page reply replaces the list; any later page is appended.
                if (pageNum == 1) {
                    adapter.clear();
                }
                adapter.addAll(list);
                // total is parsed as an int and compared with the items held. With total "23",
                // pages 1 and 2 give 20 items and load-more stays on; page 3 brings 23 and
                // setLoadAll(true) stops further loads.
                mAutoLoadRecycler.setLoadAll(adapter.size() >= Integer.parseInt(total));
                mAutoLoadRecycler.refreshCompleted();
                // getParent() is non-null only until the stub has been inflated, so the empty
                // message is inflated and set at most once.
                if (adapter.size() == 0 && stubEmpty.getParent() != null) {
                    ((TextView) stubEmpty.inflate().findViewById(R.id.textView191)).setText("暂无商品");
                }
            }

            @Override
            public void fialed(String code, String msg) {
                if (mAutoLoadRecycler == null) {
                    return;
                }
                mAutoLoadRecycler.refreshCompleted();
                ToastUtil.showToast(msg);
            }
        });
    }

    /** 购物车：未登录先登录 */
    void goshopCart() {
        // A missing or empty member id in the cached login response counts as a guest.
        boolean guest = TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId());
        Intent intent = new Intent(getActivity(), guest ? LoginNewActivity_.class : ShoppingcarActivity_.class);
        // The extra's key depends on the target screen: resultLogin for login, nothome for the
        // cart; both carry true.
        intent.putExtra(guest ? "resultLogin" : "nothome", true);
        startActivity(intent);
    }

    void setCollect() {
    }

    void cancleShaixuan() {
    }
}
