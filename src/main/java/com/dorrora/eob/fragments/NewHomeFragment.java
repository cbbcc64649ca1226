/*
 * Builds and refreshes a home feed in a two-column RecyclerView from cached greenDAO rows and a
 * chain of network calls. After the views are bound, a background task reads the cached banners,
 * decoration modules and recommended products and shows them. It then starts the network chain:
 * getBundlePic, then getHomeCategory, then getHomeRecommendProduct, each adding rows to the shared
 * mListObject under lock and replacing the matching cache table on page one. CURTURNPAGE,
 * isLoadding and isRefresh coordinate pull-to-refresh, load-more and menu-tab selection. Separate
 * paged requests serve the flash-sale strip and popular brands, and a one-second handler loop
 * drives the adapter's countdowns.
 */
package com.dorrora.eob.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.SeckillActivity_;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.HomePageAdapter;
import com.dorrora.eob.adapters.viewholder.HomeCustomListViewHold;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.EventBusNormal;
import com.dorrora.eob.interfaces.HomeAdapterListener;
import com.dorrora.eob.interfaces.ResponseResultListener;
import com.dorrora.eob.interfaces.ResultResponseListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.AdBrandListModel;
import com.dorrora.eob.models.AdTwoMapModel;
import com.dorrora.eob.models.CategoryItemEntity;
import com.dorrora.eob.models.DecorateAreaListModel;
import com.dorrora.eob.models.DecorateModuleListModel;
import com.dorrora.eob.models.DecorateModuleNavigationModel;
import com.dorrora.eob.models.DecorateModuleSeckillProductInfoModel;
import com.dorrora.eob.models.DecorateModuleSeckillTimeModel;
import com.dorrora.eob.models.DecorateModuleSkillAndNewPeopleModel;
import com.dorrora.eob.models.EmptyPage;
import com.dorrora.eob.models.HomeBundleList;
import com.dorrora.eob.models.HomeXsqgAdModel;
import com.dorrora.eob.models.ModuleMapListModel;
import com.dorrora.eob.models.NewUserEnjou;
import com.dorrora.eob.models.ThemePavilionModel;
import com.dorrora.eob.network.InterfaceManager;
import com.dorrora.eob.network.PostSubscriber;
import com.dorrora.eob.network.models.requests.EmptyResquest;
import com.dorrora.eob.network.models.requests.FindHotBrandResquest;
import com.dorrora.eob.network.models.requests.GetTopSecKillProductListRequest;
import com.dorrora.eob.network.models.requests.PageAndSizeRequest;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;
import com.dorrora.eob.network.models.responses.DecorateInfo;
import com.dorrora.eob.network.models.responses.GetTopSecKillProductListResponse;
import com.dorrora.eob.network.models.responses.HomeDataResponse;
import com.dorrora.eob.network.models.responses.HomeDecorateInfoResponse;
import com.dorrora.eob.network.models.responses.MainCategoryId;
import com.dorrora.eob.network.models.responses.home.HomeRecommendProductResponse;
import com.dorrora.eob.receivers.NetWorkChangReceiver;
import com.dorrora.eob.utils.ExecutorsUtil;
import com.dorrora.eob.utils.GreenDaoUtils;
import com.dorrora.eob.utils.IntentMethod;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.widget.SlidingTabLayout;
import com.dorrora.greendao.BundlePictureResponseDao;
import com.dorrora.greendao.DecorateInfoDao;
import com.dorrora.greendao.HomeRecommendProductResponseDao;
import com.dorrora.greendao.MainCategoryIdDao;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

@EFragment(R.layout.fragment_home_new)
public class NewHomeFragment extends BaseFragment {
    /**
     * Feed list; its adapter and layout manager are attached in initview, and its scroll listener
     * drives the go-to-top button and the sticky menu strip.
     */
    @ViewById(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;
    /**
     * Despite its name this is a two-span GridLayoutManager; its span lookup in initview decides
     * which rows share a line.
     */
    GridLayoutManager linearLayoutManager;

    /**
     * Sticky copy of the recommend-menu tabs. It is shown only while the first visible adapter row
     * has view type 5, 12 or 13 and canShowTabStatic is true.
     */
    @ViewById(R.id.mTabLayoutStatic)
    SlidingTabLayout mTabLayoutStatic;

    /**
     * Becomes visible once the accumulated scrollY passes one screen height, and is hidden again
     * below that.
     */
    @ViewById(R.id.gototop)
    RelativeLayout gototop;

    /**
     * Pull-to-refresh and load-more container; refreshFinish and setFreshEnable are the only
     * places besides its listeners that change its state.
     */
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;
    /**
     * Inflated on first use by showEmptyView; later calls reuse the inflated emptyView instead of
     * the stub.
     */
    @ViewById(R.id.emptyView)
    ViewStub stubEmpty;

    /**
     * Like the other DAOs, assigned in GetGreeDaoSysTask.doInBackground, so it stays null until
     * that task runs and the network callbacks check it before use.
     */
    private MainCategoryIdDao mainCategoryIdDao;

    private HomePageAdapter adapter_homepage;
    /**
     * Read lazily from the cached login response when empty, and reloaded each time
     * setUserVisibleHint is called.
     */
    private String memberId;
    private NetWorkChangReceiver netWorkChangReceiver;

    /**
     * Tab positions index into this list to find the menu id for a request; tab handlers act only
     * when the position is smaller than its size.
     */
    private List<DecorateModuleListModel.ActivityRecommendMenu> productTypeList = new ArrayList<>();//存储当前页面的recommendTypeList
    /**
     * Sent as activityRecommendMenuId with each recommended-product request; getHomeCategory
     * resets it to an empty string on success.
     */
    public String selectSpecialRecommendMenuId = "";
    /**
     * -1 means no menu is selected; the EmptyPage row is added to an empty first page only when
     * this is not -1.
     */
    public int specialRecommendMenuPosition = -1;
    /**
     * The list the tab listener walks to restyle each tab; setupTabLayout replaces it on each call
     * that passes the debounce.
     */
    List<DecorateModuleListModel.ActivityRecommendMenu> mTbListStatic;

    /**
     * Gate for showing the sticky tab strip; getHomeCategory sets it back to false on each
     * successful load.
     */
    boolean canShowTabStatic = false;
    /**
     * When false, the next tab-selected event only restyles tabs and does not fetch; the listener
     * sets it back to true.
     */
    boolean isNeedNotify = true;
    /**
     * Time in milliseconds of the last accepted setupTabLayout call, used for its 200 ms debounce;
     * -1 until the first call.
     */
    long initTabTime = -1;

    /**
     * Set by setupTabLayout for a programmatic tab change so the resulting selection event does
     * not fetch again; consumed by onTabSelected.
     */
    public boolean isChangePositon = false;

    /**
     * True from refreshData until a recommended-product response completes; while true, tab events
     * do not trigger fetches and setupTabLayout clears old tabs.
     */
    private boolean isRefresh = false;
    /**
     * Ensures the cached product table is rewritten only once per refresh cycle; the
     * pull-to-refresh listener resets it.
     */
    private boolean isCachDataCustumList = false;

    /**
     * Next page to ask findHotBrand for; it advances only after a successful response and
     * refreshData resets it to 1.
     */
    public int currentPopularBrandPage = 1;

    private int defaultStartPage = 1;
    /**
     * CURTURNPAGE is the recommended-product page currently wanted, starting at defaultStartPage
     * (1). totalPage holds the row count of the last page received, or of the cache at start-up.
     */
    private int CURTURNPAGE = defaultStartPage,
            totalPage = 0;
    /**
     * Page size as a string; the server's reply overwrites it and it is parsed with
     * Integer.parseInt to decide whether more pages exist.
     */
    private String pageSize = String.valueOf(10);
    /**
     * Rows handed to the adapter by the network chain; cleared and refilled under lock by the
     * callbacks.
     */
    private List<Object> mListObject;
    /**
     * Rows rebuilt from the database by GetGreeDaoSysTask, in the same order the network chain
     * adds them: banners, modules, products.
     */
    private List<Object> mListCachObject;

    private BundlePictureResponseDao bundlePictureResponseDao;
    private HomeRecommendProductResponseDao recommendProductResponseDao;
    private DecorateInfoDao decorateInfoDao;
    /**
     * Set in onPostExecute; refreshData does nothing until it is true, so the cached feed is shown
     * before any network load starts.
     */
    private boolean doInBackgroundFinish;
    /**
     * Guards the receiver and EventBus registration in onCreate and the receiver unregistration in
     * onDestroy.
     */
    private boolean isRegistered = false;
    /**
     * True while a feed load is in flight; refreshData and load-more do nothing while it is set,
     * and the product callbacks and showEmptyView clear it.
     */
    private boolean isLoadding = false;
    /**
     * Passed to the adapter; onDestroy clears its pending callbacks.
     */
    private Handler handler = new Handler();

    private SpacesItemDecoration spacesItemDecoration;
    private View emptyView;

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The lists are created here so they exist before initview hands mListObject to the adapter.
     */
    public NewHomeFragment() {
        mListObject = new ArrayList<>();
        mListCachObject = new ArrayList<>();
    }


    /**
     * Returns the vertical scroll distance accumulated by the scroll listener since the last
     * go-to-top.
     */
    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    /**
     * Sum of every dy reported by onScrolled; reset to 0 by setGototop.
     */
    private int scrollY = 0;

    /**
     * Kept so a newer flash-sale request can unsubscribe the previous one before it answers.
     */
    private Subscription getTopSecKillProductListSubscription;
    /**
     * Page for the flash-sale product list, reset to the start page when a time slot is chosen or
     * the feed is refreshed.
     */
    private long seckillProductCurrentPage = 1;
    /**
     * False while a flash-sale page is in flight or after a page with fewer than 10 products;
     * seckillProductBottom loads the next page only when true.
     */
    private boolean seckillProductCanLoadMore = true;

    /**
     * Serialises changes to mListObject and page checks between the banner, category and product
     * callbacks.
     */
    private Object lock = new Object();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens once per fragment instance; onDestroy sets isRegistered back to
        // false.
        if (!isRegistered) {
            //添加监听网络变化的广播接收器
            netWorkChangReceiver = new NetWorkChangReceiver();
            IntentFilter filter = new IntentFilter();
            // Listens for Wi-Fi state, Wi-Fi network state and connectivity changes; the receiver
            // is registered on the host activity.
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(netWorkChangReceiver, filter);
            isRegistered = true;
            // Needed for netChange to receive EventBusNormal events.
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removing pending callbacks stops the adapter's handler work and breaks the mRunnable
        // loop, which would otherwise re-post itself every second after the fragment is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (mHandle != null)
            mHandle.removeCallbacksAndMessages(null);
        if (isRegistered) {
            isRegistered = false;
            getActivity().unregisterReceiver(netWorkChangReceiver);
        }
        // Unlike the receiver, EventBus is unregistered regardless of isRegistered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @AfterViews
    void initView() {
        // Views are configured first because the background task's onPostExecute writes into
        // adapter_homepage, which initview creates.
        initview();
        initEvent();
        // Runs on the shared pool from ExecutorsUtil; its completion sets doInBackgroundFinish and
        // starts the first network refresh.
        new GetGreeDaoSysTask().executeOnExecutor(ExecutorsUtil.getExecutorsThreadPool());
    }

    private void initEvent() {

        rerefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(5000) is a fallback that closes the header after 5 seconds;
                // refreshFinish closes it earlier when a response arrives.
                refreshlayout.finishRefresh(5000);
                // A load-more page in progress would keep isLoadding set and block refreshData, so
                // it is released when the page is not the first.
                if (CURTURNPAGE != defaultStartPage)
                    isLoadding = false;
                CURTURNPAGE = defaultStartPage;
                totalPage = 0;
                isCachDataCustumList = false;
                // refreshData is skipped if a load is still in flight or the cache task has not
                // finished; the paging reset above still applies.
                refreshData();
                seckillProductCurrentPage = 1;
                seckillProductCanLoadMore = true;
                // Broadcasts an EventBusNormal of type "0017" so other subscribers can react to
                // the pull-to-refresh.
                EventBus.getDefault().post(new EventBusNormal("0017", "", "0"));
            }
        });

        rerefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Ignores the gesture while a load is in flight, so one swipe cannot advance
            // CURTURNPAGE twice.
            if (!isLoadding) {
                // Cleared so mListObject holds only the next page's rows when it is passed to
                // updateProduct with false.
                mListObject.clear();
                ++CURTURNPAGE;
                isLoadding = true;
                getHomeRecommendProduct(false);
            }
            // Fallback that closes the footer after 5 seconds if no response arrives first.
            refreshlayout.finishLoadMore(5000);
        });

        mAutoLoadRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //0 无滚动 1 拖动滚动 2代表惯性滚动
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with a 1920 px screen, scrolling down 2000 px in total makes the button
                // visible; scrolling back above 1920 hides it.
                scrollY += dy;
                if (scrollY > Tool.getScreenHeight(getActivity())) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }


                // The grid manager reports -1 when nothing is visible, which the bounds check
                // below treats as hidden.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // 置顶菜单只在首个可见项是这几种条目类型时显示
                if (firstVisibleItemPosition >= 0 && adapter_homepage.getItemCount() > firstVisibleItemPosition
                        && (adapter_homepage.getItemViewType(firstVisibleItemPosition) == 5
                        || adapter_homepage.getItemViewType(firstVisibleItemPosition) == 13
                        || adapter_homepage.getItemViewType(firstVisibleItemPosition) == 12)
                        && canShowTabStatic) {
                    mTabLayoutStatic.setVisibility(View.VISIBLE);
                } else {
                    mTabLayoutStatic.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    /**
     * Closes whichever indicator is active. hasNomore true puts the footer into its no-more-data
     * state; false re-enables load-more after a previous no-more-data.
     */
    public void refreshFinish(boolean hasNomore) {
        if(rerefreshLayout == null)
            return;
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        if(hasNomore){
            rerefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            rerefreshLayout.setNoMoreData(false);
        }
    }
    /**
     * true simply enables pull-to-refresh; false first closes any running refresh so the header is
     * not left open while disabled.
     */
    public void setFreshEnable(boolean needRefresh){
        if(rerefreshLayout == null)
            return;
        if(needRefresh){
            rerefreshLayout.setEnableRefresh(true);
            return;
        }
        rerefreshLayout.finishRefresh();
        rerefreshLayout.setEnableRefresh(false);
    }

    @Click(R.id.gototop)
    void setGototop() {
        // scrollY is reset by hand so the next scroll callback compares from zero and the button
        // hides.
        scrollY = 0;
        mAutoLoadRecycler.scrollToPosition(0);
        mAutoLoadRecycler.stopScroll();
    }

    private void initview() {

        gototop.setVisibility(View.GONE);
        // The display width is passed to the adapter for sizing rows.
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        linearLayoutManager = new GridLayoutManager(getActivity(), 2);


        // The decoration halves this value and uses multiples of the half as column and bottom
        // spacing.
        int spacingDp = getResources().getDimensionPixelSize(R.dimen.dp_5);
        spacesItemDecoration = new SpacesItemDecoration(spacingDp);
        mAutoLoadRecycler.addItemDecoration(spacesItemDecoration);
        mAutoLoadRecycler.setLayoutManager(linearLayoutManager);
        adapter_homepage = new HomePageAdapter((BaseActivity) getActivity(), mListObject, screenWidth, homeAdapterListener, handler, onBannerListener);

        mAutoLoadRecycler.setAdapter(adapter_homepage);
        RecyclerView.ItemAnimator animator = mAutoLoadRecycler.getItemAnimator();
        // Turning off change animations lets in-place updates redraw without a cross-fade; the
        // change duration is also set to zero below.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        mAutoLoadRecycler.getItemAnimator().setChangeDuration(0);
        mAutoLoadRecycler.setNestedScrollingEnabled(true);
        // Keeps up to 30 off-screen views attached without rebinding.
        mAutoLoadRecycler.setItemViewCacheSize(30);

        // A dedicated pool keeps one spare view for each of types 1 and 3 to 7, and up to 30 for
        // type 8.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(1, 1);
        pool.setMaxRecycledViews(3, 1);
        pool.setMaxRecycledViews(4, 1);
        pool.setMaxRecycledViews(5, 1);
        pool.setMaxRecycledViews(6, 1);
        pool.setMaxRecycledViews(7, 1);
        pool.setMaxRecycledViews(8, 30);
        mAutoLoadRecycler.setRecycledViewPool(pool);


        linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            //                判断当前position是普通int型 还是变换为一列还是多列
            @Override
            public int getSpanSize(int position) {
                //getSpanSize   方法里面的position是 recyclerview  adapter  里面的position
                if (adapter_homepage.getItemViewType(position) == 5) {
                    return 1;
                }
                return 2;
            }
        });
        // Starts the one-second mRunnable loop; mHandle is created at field initialisation, before
        // this runs.
        if (mHandle != null)
            mHandle.postDelayed(mRunnable, 1000);
    }

    private void refreshData() {
        // Both conditions are needed: without the first, two chains could fill mListObject at
        // once; without the second, the network could overwrite the cache before it is shown.
        if (!isLoadding && doInBackgroundFinish) {
            // isLoadding stays true until the product callback or showEmptyView clears it,
            // covering the whole banner, category and product chain.
            isLoadding = true;
            totalPage = 0;
            isRefresh = true;
            currentPopularBrandPage = 1;
            getBundlePic();
        }


    }

    private void getBundlePic() {
        if (TextUtils.isEmpty(memberId)) {
            // The member id is read from the login cache only when not yet known.
            memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        }
        UserManager.getBundlePicture("1", "1", "1", new PostSubscriber<>().getSubscriber(callback_bundle));
    }


    /**
     * 获取大促数据
     */
    ResponseResultListener callback_bundle = new ResponseResultListener<List<BundlePictureResponse>>() {

        // Runs under lock. On page one it clears the feed and replaces the cached banner table
        // with this response; the banner group is added only if it has pictures, then the chain
        // continues to getHomeCategory.
        @Override
        public void success(List<BundlePictureResponse> mListBundle) {
            synchronized (lock) {
                if (CURTURNPAGE == defaultStartPage) {
                    mListObject.clear();
                    if (bundlePictureResponseDao != null) {
                        // deleteAll runs only when the table has rows; insertInTx then writes the
                        // new list in one transaction.
                        if (bundlePictureResponseDao.queryBuilder().count() > 0) {
                            bundlePictureResponseDao.deleteAll();
                        }
                        bundlePictureResponseDao.insertInTx(mListBundle);
                    }
                }
                HomeBundleList list = new HomeBundleList(mListBundle);
                if (list.getMlistBundle().size() > 0) {
                    mListObject.add(list);
                }
                getHomeCategory();
            }
        }

        // A failed banner request still clears page one and continues the chain, so the rest of
        // the feed loads without banners.
        @Override
        public void fialed(String code, String message) {
            if (CURTURNPAGE == defaultStartPage) {
                mListObject.clear();
            }
            getHomeCategory();
        }
    };


    /**
     * 商品推荐
     */
    private synchronized void getHomeRecommendProduct(boolean selectSpecalMenu) {

        // Any rows from the category step were already handed to the adapter through setData, so
        // from here mListObject carries only the product page for updateProduct.
        mListObject.clear();
        if (TextUtils.isEmpty(memberId)) {
            memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();
        }
        PageAndSizeRequest placeRequest = new PageAndSizeRequest();
        // Captured so a reply for a page that has since been replaced is dropped. Example:
        // load-more asks for page 3, a refresh resets CURTURNPAGE to 1, and the late page-3 reply
        // returns at the check below.
        final int requestPage = CURTURNPAGE;
        placeRequest.currentPage = String.valueOf(CURTURNPAGE);
        placeRequest.pageSize = pageSize;
        // An empty id requests the unfiltered list; a tab or menu click sets a specific id first.
        placeRequest.activityRecommendMenuId = selectSpecialRecommendMenuId;
        InterfaceManager interfaceManager = new InterfaceManager();

        interfaceManager.getHomeRecommendProduct(placeRequest, new ResultResponseListener<List<HomeRecommendProductResponse>>() {
            @Override
            public void success(List<HomeRecommendProductResponse> data, String pageSize, String sumcount, String message) {

                synchronized (lock) {
                    // The flag is released before the staleness check, so even a superseded reply
                    // unblocks later loads.
                    isLoadding = false;
                    if (requestPage != CURTURNPAGE) {
                        return;
                    }
                    // The server's page size replaces the requested one and is used below to
                    // decide whether more pages exist.
                    NewHomeFragment.this.pageSize = pageSize;
                    if (mAutoLoadRecycler == null) {
                        return;
                    }
                    hideProgress();

                    // The product cache is replaced only for the first page of a refresh;
                    // isCachDataCustumList stops a second rewrite until the next pull-to-refresh.
                    if (CURTURNPAGE == defaultStartPage && !isCachDataCustumList) {
                        if (recommendProductResponseDao != null) {
                            if (recommendProductResponseDao.queryBuilder().count() > 0) {
                                recommendProductResponseDao.deleteAll();
                            }
                            if (data != null)
                                recommendProductResponseDao.insertInTx(data);
                        }
                        isCachDataCustumList = true;
                    }
                    if (data != null) {

                        // totalPage here is the size of this page, not a page count.
                        totalPage = data.size();

                        if (adapter_homepage != null) {
                            if (CURTURNPAGE == defaultStartPage) {
                                // Page one can start at a different adapter position, so the
                                // decoration's column anchor is recalculated.
                                spacesItemDecoration.setFirstPosition();
                                if (data.size() > 0) {
                                    // A non-empty first page is preceded by a ThemePavilionModel
                                    // header row.
                                    ThemePavilionModel pavilionModel = new ThemePavilionModel();
                                    mListObject.add(pavilionModel);
                                    adapter_homepage.setHidePPTJhide(false);
                                }

                            }
                            adapter_homepage.updatePPThide();
                        }
                        mListObject.addAll(data);

                        if (CURTURNPAGE == defaultStartPage) {
                            // An empty first page shows an EmptyPage row and the empty view only
                            // when a menu is selected; otherwise the empty view is hidden.
                            if (data.size() <= 0 && specialRecommendMenuPosition != -1) {
                                mListObject.add(new EmptyPage());
                                showEmptyView();
                            } else {
                                hideEmptyView();
                            }
                            if (adapter_homepage != null) {
                                // true signals a first-page replacement; load-more pages call
                                // updateProduct with false.
                                adapter_homepage.updateProduct(mListObject, true);
                            }
                        } else {
                            if (adapter_homepage != null)
                                adapter_homepage.updateProduct(mListObject, false);
                        }
                        // Example: pageSize "10" and 7 rows gives 7 < 10, so the footer shows no
                        // more data; 10 rows keeps load-more enabled.
                        if (totalPage < Integer.parseInt(NewHomeFragment.this.pageSize)) {
                            if (mAutoLoadRecycler != null)
                                refreshFinish(true);
                        } else {
                            if (mAutoLoadRecycler != null)
                                refreshFinish(false);
                        }
                    }
                }
                // Reached only when the reply was current and the list was present; the early
                // returns above leave isRefresh set.
                if (isRefresh)
                    isRefresh = false;

            }

            @Override
            public void fialed(String code, String message, boolean firstPage) {
                // On failure the loading flag is released and the footer stops load-more. The
                // empty view is shown only for a first page. A page that a refresh has since
                // replaced is ignored.
                closeProgress();
                hideProgress();
                if (requestPage != CURTURNPAGE) {
                    isLoadding = false;
                    return;
                }
                if (CURTURNPAGE == defaultStartPage) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
                isLoadding = false;
                refreshFinish(true);
            }

        });
    }

    private void getSeckillProduct(DecorateModuleSeckillTimeModel secKillMapBean) {
        // A null time slot is ignored.
        if (secKillMapBean != null) {
            // The previous flash-sale request is cancelled so a slower earlier reply cannot
            // overwrite the chosen slot's products.
            if (getTopSecKillProductListSubscription != null && !getTopSecKillProductListSubscription.isUnsubscribed()) {
                getTopSecKillProductListSubscription.unsubscribe();
            }

            long beginTime = secKillMapBean.getBeginTime();

            // Blocks seckillProductBottom from requesting another page while this one is in
            // flight.
            seckillProductCanLoadMore = false;

            GetTopSecKillProductListRequest request = new GetTopSecKillProductListRequest(String.valueOf(beginTime), String.valueOf(seckillProductCurrentPage));

            // Only the first page clears existing products; later pages are passed to
            // setSeckillProducts on top of them.
            if (adapter_homepage != null && seckillProductCurrentPage == defaultStartPage) {
                adapter_homepage.clearSeckillProducts();
            }

            InterfaceManager interfaceManager = new InterfaceManager();
            getTopSecKillProductListSubscription = interfaceManager.getTopSecKillProductList(request, new ResultResponseListener<GetTopSecKillProductListResponse>() {
                @Override
                public void success(GetTopSecKillProductListResponse strings, String s, String pageSize, String message) {

                    List<DecorateModuleSeckillProductInfoModel> productInfoModels = strings.getProductInfoList();

                    //刷新商品
                    if (adapter_homepage != null) {
                        adapter_homepage.setSeckillProducts(productInfoModels);
                    }

                    //判断秒杀台是否有更多数据
                    if (productInfoModels.size() == 10) {
                        seckillProductCanLoadMore = true;
                    } else {
                        seckillProductCanLoadMore = false;
                    }
                }

                @Override
                public void fialed(String code, String message, boolean firstPage) {
                    // Paging is re-enabled after a failure so the next bottom reach can request
                    // again.
                    seckillProductCanLoadMore = true;
                }
            });
            addSubscription(getTopSecKillProductListSubscription);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netChange(EventBusNormal event) {
        // Only events of type "0001" reload the feed, and only after the adapter exists;
        // refreshData still applies its in-flight and cache checks.
        if (event != null && "0001".equals(event.getType())) {
            if (adapter_homepage != null) {
                CURTURNPAGE = defaultStartPage;
                refreshData();
            }
        }
    }

    /**
     * 获取首页的数据，上面用了所有的其他接口取新版本该接口可以获取新版本首页所有数据
     */
    private void getHomeCategory() {
        // Second step of the chain. Under lock it caches category ids, adds the supported
        // decoration modules of the first area to mListObject, resets menu state and stores
        // sign-in values. It then resets the adapter for page one, hands it the list and requests
        // products.
        UserManager.getHomeCategory(new ResponseResultListener<HomeDataResponse>() {
            @Override
            public void success(HomeDataResponse response) {
                synchronized (lock) {
                    List<MainCategoryId> categoryIdList = response.getCategoryList();
                    // The category cache is replaced only when the response has categories, so an
                    // empty list keeps the old rows.
                    if (categoryIdList != null && categoryIdList.size() > 0 && mainCategoryIdDao != null) {
                        if (mainCategoryIdDao.queryBuilder().count() > 0) {
                            mainCategoryIdDao.deleteAll();
                        }
                        mainCategoryIdDao.insertInTx(categoryIdList);
                    }
                    // Page one clears flash-sale products and sets the ad brands.
                    if (adapter_homepage != null && CURTURNPAGE == defaultStartPage) {
                        adapter_homepage.clearSeckillProducts();
                        adapter_homepage.setAdBrandList(response.getAdBrandList());
                    }
                    HomeDecorateInfoResponse infoResponse = response.getDecorateInfo();//模块
                    if (infoResponse != null) {
                        //获取区域列表
                        List<DecorateAreaListModel> areaList = infoResponse.getDecorateAreaList();
                        if (areaList != null && areaList.size() > 0) {
                            //默认获取第一个区域
                            DecorateAreaListModel defaultAreaBean = areaList.get(0);
                            if (defaultAreaBean != null) {
                                List<DecorateModuleListModel> moduleBeanList = defaultAreaBean.getDecorateModuleList();

                                // The module cache is emptied here and refilled one row at a time
                                // in the loop below.
                                if (decorateInfoDao != null) {
                                    if (decorateInfoDao.queryBuilder().count() > 0) {
                                        decorateInfoDao.deleteAll();
                                    }

                                }
                                int moduleLength = moduleBeanList.size();

                                //遍历模块列表
                                for (int i = 0; i < moduleLength; i++) {
                                    DecorateModuleListModel moduleBean = moduleBeanList.get(i);
                                    if (moduleBean != null) {
                                        //首页广告图片版块
                                        if (DecorateModuleListModel.MODULETYPE_IMAGE.equals(moduleBean.getModuleType())
                                                //限时抢购
                                                || DecorateModuleListModel.MODULETYPE_SECKILL.equals(moduleBean.getModuleType())
                                                //导航
                                                || DecorateModuleListModel.MODULETYPE_NAVIGATION.equals(moduleBean.getModuleType())
                                                //秒杀+新品
                                                || DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(moduleBean.getModuleType())
                                                //滚动公告
                                                || DecorateModuleListModel.MODULETYPE_BULLETIN.equals(moduleBean.getModuleType())
                                                //热门品牌
                                                || DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(moduleBean.getModuleType())
                                                || DecorateModuleListModel.MODULETYPE_CATEGELY.equals(moduleBean.getModuleType())
                                        ) {
                                            String decorateInfo = Tool.getGson(moduleBean);
                                            // Each cached module is keyed by its index in the
                                            // area's module list and stored as its Gson JSON,
                                            // which GetGreeDaoSysTask parses back.
                                            DecorateInfo info = new DecorateInfo((long) i, decorateInfo);
                                            if (decorateInfoDao != null)
                                                decorateInfoDao.insert(info);
                                            mListObject.add(moduleBean);
                                            //查询第一个可抢购时间列表位置
                                            if (moduleBean.getModuleType() != null && moduleBean.getModuleType().equals(DecorateModuleListModel.MODULETYPE_SECKILL) && moduleBean.getSecKillMap() != null) {

                                                List<DecorateModuleSeckillTimeModel> timeBeanList = moduleBean.getSecKillMap().getSeckillList();

                                                int timeBeanLength = timeBeanList.size();
                                                for (int index = 0; index < timeBeanLength; index++) {
                                                    DecorateModuleSeckillTimeModel timeBean = timeBeanList.get(index);

                                                    // The first slot that has not started yet sets the
                                                    // countdown in whole seconds. Example: begin time
                                                    // 1,000,000 and current time 940,000 give (60,000 /
                                                    // 1000) = 60.
                                                    if (timeBean != null && timeBean.getCurrentTime() < timeBean.getBeginTime()) {
                                                        countdownTime = (int) ((timeBean.getBeginTime() - timeBean.getCurrentTime()) / 1000);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (moduleBean != null && DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(moduleBean.getModuleType())
                                        ) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Gives the adapter a fresh monotonic time base for its countdowns.
                    adapter_homepage.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());

                    // A successful load clears any selected menu and hides the sticky strip until
                    // it is enabled again.
                    specialRecommendMenuPosition = -1;
                    canShowTabStatic = false;
                    selectSpecialRecommendMenuId = "";
                    //清空背景缓存图
                    UserSpreManager.getInstance().setHomeTopLocalPicture("");

                    if (!TextUtils.isEmpty(response.getSignInUrl())) {
                        UserSpreManager.getInstance().setSignUrl(response.getSignInUrl());
                    }

                    // The sign time is stored only when the response reports no red dot.
                    if (!response.isRedDot()) {
                        UserSpreManager.getInstance().setSignTime(response.getCurrentDate());
                    }
                }
                // Runs after the lock is released; the page-one reset of tables, cache and menu
                // position prepares the adapter before setData.
                if (CURTURNPAGE == defaultStartPage && adapter_homepage != null) {
                    adapter_homepage.setInitTable(true);
                    adapter_homepage.clearCach();
                    adapter_homepage.setMenuPosition(-1);
                    adapter_homepage.setHidePPTJhide(true);
                }
                if (adapter_homepage != null) {
                    adapter_homepage.setData(mListObject);
                }
                // Products are requested whether or not the category step succeeded.
                getHomeRecommendProduct(false);
            }


            @Override
            public void fialed(String code, String message) {
                // The failure path resets the adapter like success but without setInitTable, then
                // still hands over the list and requests products.
                if (CURTURNPAGE == defaultStartPage && adapter_homepage != null) {
                    adapter_homepage.clearCach();
                    adapter_homepage.setMenuPosition(-1);
                    adapter_homepage.setHidePPTJhide(true);
                }
                if (adapter_homepage != null) {
                    adapter_homepage.setData(mListObject);
                }
                getHomeRecommendProduct(false);
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The member id is re-read on every visibility change.
        memberId = UserSpreManager.getInstance().getLoginResponseCache().getMemberId();

        if (isVisibleToUser) {
            // The feed reloads on becoming visible only when the adapter has no rows; refreshData
            // is still skipped until the cache task finishes.
            if (adapter_homepage != null && adapter_homepage.getItemCount() <= 0) {
                CURTURNPAGE = defaultStartPage;
                refreshData();
            }
        }

    }

    /**
     * Receives adapter events and turns them into screen navigation, detail screens or reloads of
     * the matching section.
     */
    HomeAdapterListener homeAdapterListener = new HomeAdapterListener() {

        @Override
        public void categoryClickListener(CategoryItemEntity entity) {
            // Each product click opens the detail screen with the product id under the "propValId"
            // extra.
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", entity.getProductId());
            startActivity(intent);
        }

        @Override
        public void navigationClick(DecorateModuleNavigationModel recomandBean) {
            if (recomandBean != null) {
                //跳转到相应的类型
                ModuleMapListModel moduleMapListModel = new ModuleMapListModel();
                // Navigation items carry a model whose message type is set to "-999" before the
                // link is resolved.
                moduleMapListModel.setMsgType("-999");
                new IntentMethod().intentResourceStateDecorationMethod((BaseActivity) getActivity(), recomandBean.getLinkType(), recomandBean.getLinkValue(), recomandBean.getLinkUrl(),moduleMapListModel);
            }
        }

        @Override
        public void selectAreaClick(ModuleMapListModel recomandBean) {

            String linkType = recomandBean.getLinkType();
            String linkValue = recomandBean.getLinkValue();
            String linkUrl = recomandBean.getLinkUrl();
            // Area clicks without a link type are ignored; the type is parsed with
            // Integer.valueOf.
            if (TextUtils.isEmpty(linkType))
                return;

            new IntentMethod().intentResourceStateDecorationMethod((BaseActivity) getActivity(), Integer.valueOf(linkType), linkValue, linkUrl,recomandBean);
        }

        @Override
        public void selectAreaClick(ModuleMapListModel recomandBean, DecorateModuleListModel decorationModuleBean) {

        }

        @Override
        public void seckillTimeClick(DecorateModuleSeckillTimeModel selectModel) {
            //重置分页参数
            seckillProductCurrentPage = defaultStartPage;
            seckillProductCanLoadMore = true;
            getSeckillProduct(selectModel);
        }

        @Override
        public void seckillTimeSelectModel(DecorateModuleSeckillTimeModel selectModel) {
            //重置分页参数
            seckillProductCurrentPage = defaultStartPage;
            getSeckillProduct(selectModel);
        }

        @Override
        public void seckillViewMoreClick() {
            Intent intent = new Intent(getActivity(), SeckillActivity_.class);
            getActivity().startActivity(intent);
        }

        @Override
        public void seckillProductClick(DecorateModuleSeckillProductInfoModel productModel) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", productModel.getProductId());
            startActivity(intent);
        }

        @Override
        public void seckillProductBottom(DecorateModuleSeckillTimeModel selectModel) {
            // The next flash-sale page is requested only if the previous page was full and no
            // request is in flight.
            if (seckillProductCanLoadMore && selectModel != null) {
                seckillProductCurrentPage++;
                getSeckillProduct(selectModel);
            }
        }

        @Override
        public void setOnSecKillListener(HomeXsqgAdModel hrbBean) {
            showFragment(getActivity(), SeckillFragmentNew_.builder().build());
        }

        @Override
        public void setOnViewClickListener(NewUserEnjou recomandBean) {


        }

        @Override
        public void setOnViewClickListener(MainCategoryId category) {

        }

        @Override
        public void setADOneListener(HomeXsqgAdModel hrbBean) {
            AdTwoMapModel mAdTwoMapModel = hrbBean.getAdClearanceMap();

            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(),
                    mAdTwoMapModel.getLinkType(),
                    mAdTwoMapModel.getLinkvalue());
        }

        @Override
        public void setADSecondListener(HomeXsqgAdModel hrbBean) {
            AdTwoMapModel mADSecondTwoMapModel = hrbBean.getAdIntegralMallList();
            // A missing second ad model is ignored.
            if (mADSecondTwoMapModel == null)
                return;

            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(),
                    mADSecondTwoMapModel.getLinkType(),
                    mADSecondTwoMapModel.getLinkvalue());
        }

        @Override
        public void setSingleBKListener(HomeXsqgAdModel hrbBean) {

        }

        @Override
        public void setPPTJListener(AdBrandListModel hrbBean) {
            new IntentMethod().intentResourceBannerMethod((BaseActivity) getActivity(),
                    Integer.valueOf(hrbBean.getLinkType()),
                    hrbBean.getLinkValue());
        }

        @Override
        public void setOnItemClick(int position, HomeRecommendProductResponse homeRecommendProductResponse) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
            intent.putExtra("propValId", homeRecommendProductResponse.getProductId());
            startActivity(intent);
        }

        @Override
        public void setOnItemClickListener(int position, MainCategoryId mac) {

        }

        @Override
        public void setOnItemClickListener(int position, NewUserEnjou productTypeModel) {

        }

        @Override
        public void onPopularBrandOnClick(Object view) {
            // Only BrandView objects open the product search, using the brand's keyword.
            if (view instanceof DecorateModuleListModel.BrandView) {
                showShoppingmallSearchFragment(((DecorateModuleListModel.BrandView) view).getKeyword());
            }
        }

        @Override
        public void onSeeMoreOnClick() {
        }

        @Override
        public void onChangePopularBrandOnClick(int view) {
            // The value is an adapter location passed through to findHotBrand; -1 makes the reply
            // skip the adapter update.
            findHotBrand(view);
        }

        @Override
        public void onBulletinListenerClick(Object view, int bulletinType) {
            if (view instanceof DecorateModuleListModel.ExpressNewsView) {
                DecorateModuleListModel.ExpressNewsView bannerPicture = (DecorateModuleListModel.ExpressNewsView) view;
                ModuleMapListModel moduleMapListModel = new ModuleMapListModel();
                moduleMapListModel.setMsgType(bannerPicture.getMsgType());//getMsgType
                moduleMapListModel.setRecType(bannerPicture.getRecType());//getRecType
                IntentMethod intentMethod = new IntentMethod();
                intentMethod.setFromType("from_home_express_news");
                intentMethod.intentResourceStateDecorationMethod((BaseActivity) getActivity(), bannerPicture.getLinkType(), bannerPicture.getLinkValue(), bannerPicture.getLinkUrl(),moduleMapListModel);
            }

        }

        @Override
        public void onSkillAndNewUserCountDownUpdate(Object view, int skillAndNewUserModuleLocation) {
            // When a flash-sale and new-user countdown ends, its data is fetched again.
            getDecorateSeckillInfo();
        }

        @Override
        public void specialRecommendedMenuClick(Object object, int location, boolean refreshDatas) {
            // With refreshDatas false the menu click reloads page one for the chosen menu, then
            // syncs the sticky tabs. Passing changePTion true and issetCurrentItem false makes the
            // resulting tab selection only restyle tabs instead of fetching a second time.
            if (!refreshDatas) {
                CURTURNPAGE = defaultStartPage;
                if (object instanceof DecorateModuleListModel.ActivityRecommendMenu) {
                    selectSpecialRecommendMenuId = ((DecorateModuleListModel.ActivityRecommendMenu) object).getId();
                }
                getHomeRecommendProduct(false);
                setupTabLayout(productTypeList, location, true, false);
            }
        }
    };

    /**
     * Seconds until the next flash-sale slot starts, or -1 when no upcoming slot was found;
     * counted down by setsetCurturnTimePlu.
     */
    private int countdownTime = -1;
    OnBannerListener onBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // The click position indexes the adapter's banner list; missing lists and out-of-range
            // positions are ignored.
            HomeBundleList bundleList = adapter_homepage.getBundleList();
            if (bundleList == null)
                return;
            List<BundlePictureResponse> mBannerLists = bundleList.getMlistBundle();
            if (mBannerLists.size() > position) {

                BundlePictureResponse bannerPicture = mBannerLists.get(position);
                new IntentMethod().
                        intentResourceBannerMethod((BaseActivity) getActivity(), bannerPicture.getLinkType(), bannerPicture.getLinkValue());
            }
        }
    };

    // 读取本地缓存的首页数据，完成后再请求网络数据
    @SuppressLint("StaticFieldLeak")
    class GetGreeDaoSysTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            //查询数据
            bundlePictureResponseDao = GreenDaoUtils.getSingleTon().getmDaoSession().getBundlePictureResponseDao();
            mainCategoryIdDao = GreenDaoUtils.getSingleTon().getmDaoSession().getMainCategoryIdDao();
            recommendProductResponseDao = GreenDaoUtils.getSingleTon().getmDaoSession().getHomeRecommendProductResponseDao();
            decorateInfoDao = GreenDaoUtils.getSingleTon().getmDaoSession().getDecorateInfoDao();
            // The cache is restored only while the feed is on page one.
            if (CURTURNPAGE == defaultStartPage) {
                mListCachObject.clear();

                // Rows are rebuilt in the same order as the network chain: banners, then modules,
                // then products.
                HomeBundleList list = new HomeBundleList(bundlePictureResponseDao.queryBuilder().list());
                if (list.getMlistBundle().size() > 0) {
                    mListCachObject.add(list);
                }
                List<DecorateInfo> moduleBeans = decorateInfoDao.queryBuilder().list();
                if (moduleBeans.size() > 0) {
                    for (DecorateInfo bean : moduleBeans) {
                        // Each cached module row holds the JSON written by getHomeCategory and is
                        // parsed back into a DecorateModuleListModel.
                        DecorateModuleListModel model = Tool.parseJsonWithGson(bean.getDecorateInfo(), DecorateModuleListModel.class);
                        mListCachObject.add(model);
                    }
                }
                List<HomeRecommendProductResponse> responseList = recommendProductResponseDao.loadAll();

                // Products are appended to the cached list before totalPage takes the cached
                // count.
                mListCachObject.addAll(responseList);
                // totalPage starts as the cached row count, before any page is fetched.
                totalPage = responseList.size();

            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            adapter_homepage.setCurrentTimeFromSystemClock(SystemClock.elapsedRealtime());
            adapter_homepage.clearCach();
            adapter_homepage.setMenuPosition(-1);
            adapter_homepage.setData(mListCachObject);
            doInBackgroundFinish = true;
            refreshData();
        }
    }

    /**
     * Decrements the slot countdown. When it reaches 0 the feed reloads once. Example: 2 becomes
     * 1, then 0 and a refresh; the next call makes it -1, after which nothing happens.
     */
    public void setsetCurturnTimePlu() {
        if (countdownTime > -1) {
            countdownTime--;
        }
        if (countdownTime == 0) {
            CURTURNPAGE = defaultStartPage;
            refreshData();
        }
    }

    /**
     * Posts mRunnable once a second from initview until onDestroy removes its callbacks.
     */
    Handler mHandle = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick advances the adapter's countdowns, then re-posts itself one second later.
            if (adapter_homepage != null)
                adapter_homepage.setCurturnTimePlu();
            if (mHandle != null)
                mHandle.postDelayed(mRunnable, 1000);
        }
    };

    /**
     * Spaces product cells into two columns. The parity of the first product cell's adapter
     * position marks the left column; that column gets a wide left margin and the other a wide
     * right margin.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int firstPosition = -1;

        public SpacesItemDecoration(int space) {
            // Example: a 10 px dimension gives space 5; left-column cells get left 30 and right 5,
            // right-column cells left 5 and right 30, and each cell gets bottom 10.
            this.space = space / 2;
        }

        int leftRIght = -1;

        /**
         * Called on each page-one product load so the anchor is taken again from the first product
         * cell laid out afterwards.
         */
        public void setFirstPosition() {
            firstPosition = -1;
            leftRIght = -1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only product cells of type HomeCustomListViewHold get offsets; other rows keep zero
            // spacing.
            if (!(view instanceof HomeCustomListViewHold)) {
                return;
            }
            int position1;

            // The first product cell laid out sets the anchor. Example: if it is at adapter
            // position 7, leftRIght is 1, so odd positions go left and even positions go right.
            if (firstPosition < 0) {
                firstPosition = parent.getChildAdapterPosition(view);
                leftRIght = firstPosition % 2;
            }
            LogUtil.e("getItemOffsets-firstPosition", "" + firstPosition);
            LogUtil.e("getItemOffsets-leftRIght", "" + leftRIght);
            int adapterPosition = parent.getChildAdapterPosition(view);
            LogUtil.e("getItemOffsets-adapterPosition", "" + adapterPosition);
            position1 = adapterPosition % 2;

            LogUtil.e("getItemOffsets-position", "" + position1);


            if (position1 == leftRIght) {
                //第一列
                outRect.left = space * 6;
                outRect.right = space;
            } else {
                //不是第一列 ，右间距大一点

                outRect.left = space;
                outRect.right = space * 6;
            }

            outRect.bottom = space * 2;

        }
    }

    /**
     * TAB 切换
     */
    TabLayout.BaseOnTabSelectedListener listenerMenu = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Restyles every tab, giving the selected one white text and the menu background and
            // the rest dark text on a transparent background.
            for (int i = 0; i < mTbListStatic.size(); i++) {
                if (i == tab.getPosition()) {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        TextView homeTitle = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                        homeTitle.setTextColor(getResources().getColor(R.color.white));
                        homeTitle.setBackgroundResource(R.drawable.bg_home_static_table_menu);
                    }
                } else {
                    if (mTabLayoutStatic.getTabCount() > i) {
                        TextView homeTitle = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                        homeTitle.setTextColor(getResources().getColor(R.color.color_222222));
                        homeTitle.setBackgroundResource(R.color.transparent);
                    }
                }
            }
            // A tab change made by setupTabLayout, or one during a refresh, only clears the
            // one-shot flag. A user tap reloads page one filtered by that tab's menu id.
            if (!isNeedNotify || isChangePositon || isRefresh) {
                isNeedNotify = true;
            } else {
                if (productTypeList.size() > tab.getPosition()) {
                    adapter_homepage.updateTableItem(tab.getPosition(), specialRecommendMenuPosition);
                    CURTURNPAGE = defaultStartPage;
                    selectSpecialRecommendMenuId = productTypeList.get(tab.getPosition()).getId();
                    getHomeRecommendProduct(true);
                }
            }
            // isChangePositon is one-shot and is cleared after the first selection event it
            // covers.
            if (isChangePositon) {
                isChangePositon = false;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting a tab refetches the same menu under the same conditions as
            // onTabSelected, without restyling.
            if (!isNeedNotify || isChangePositon || isRefresh) {
                isNeedNotify = true;
            } else {
                if (productTypeList.size() > tab.getPosition()) {
                    adapter_homepage.updateTableItem(tab.getPosition(), specialRecommendMenuPosition);
                    CURTURNPAGE = defaultStartPage;
                    selectSpecialRecommendMenuId = productTypeList.get(tab.getPosition()).getId();
                    getHomeRecommendProduct(true);
                }
            }
        }
    };

    void showShoppingmallSearchFragment(String productSearcvalue) {
        // Opens the mall list with the brand keyword as its search name, passing "fromtype" "101"
        // and isLoadSearchName true.
        ShopMallListFragment fragment = ShopMallListFragment_.builder().build();
        Bundle bundle = new Bundle();
        bundle.putString("fromtype", "101");
        bundle.putBoolean("isLoadSearchName", true);
        bundle.putString("searchName", productSearcvalue);
        fragment.setArguments(bundle);
        showFragment(getActivity(), fragment);
    }

    public synchronized void setupTabLayout(List<DecorateModuleListModel.ActivityRecommendMenu> brands, int position, boolean changePTion, boolean issetCurrentItem) {
        long currentTimeMillis = System.currentTimeMillis();
        // Calls within 200 ms of the last accepted one are dropped. Example: calls at 1000 ms and
        // 1150 ms keep only the first.
        if (initTabTime != -1 && currentTimeMillis - initTabTime < 200) {
            return;
        }
        initTabTime = currentTimeMillis;
        // issetCurrentItem becomes isNeedNotify, so false makes the next selection event skip
        // fetching.
        isNeedNotify = issetCurrentItem;
        isChangePositon = changePTion;
        mTbListStatic = brands;
        // During a refresh the old tabs are removed so the strip is rebuilt from brands.
        if (isRefresh && mTabLayoutStatic.getTabCount() > 0) {
            mTabLayoutStatic.removeAllTabs();
        }
        // Tabs are built only when the strip is empty; otherwise the existing tabs are kept and
        // only the selection may change.
        if (mTabLayoutStatic.getTabCount() <= 0 && brands.size() > 0) {
            for (int i = 0; i < brands.size(); i++) {
                TabLayout.Tab tab = mTabLayoutStatic.newTab().setCustomView(getTabView(i, brands.get(i)));
                // Only the first tab is added as selected, matching the selected style getTabView
                // gives position 0.
                mTabLayoutStatic.addTab(tab, i == 0);
            }
            mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(getActivity(), 0), Utils.dip2px(getActivity(), 0));
            //添加监听
            mTabLayoutStatic.addOnTabSelectedListener(listenerMenu);
            mTabLayoutStatic.setType(2);
            mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(getActivity()));
        }
        //切换当前tab
        if (isChangePositon && mTabLayoutStatic.getTabCount() > position) {
            mTabLayoutStatic.getTabAt(position).select();
        }

    }

    public View getTabView(int position, DecorateModuleListModel.ActivityRecommendMenu recommendMenu) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_special_recommended_menu_top, null);
        TextView textView = view.findViewById(R.id.homeTitle);

        // Position 0 starts styled as selected because it is added with selection on.
        if (position == 0) {
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.bg_home_static_table_menu);
        }
        String menuName = recommendMenu.getMenuName();
        // Names longer than 4 characters are cut to their first 4; shorter names are shown whole.
        if (menuName.length() > 4) {
            menuName = menuName.substring(0, 4);
        }

        textView.setText("" + menuName);
        return view;
    }

    private void showEmptyView() {
        // Clears the loading flag so a tap on the empty view can start refreshData again.
        isLoadding = false;
        // If the adapter still has rows, the list stays visible and the empty view is hidden
        // instead.
        if (adapter_homepage.getItemCount() > 0) {
            hideEmptyView();
            return;
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (stubEmpty == null) {
            return;
        }
        if (mAutoLoadRecycler != null)
            mAutoLoadRecycler.setVisibility(View.INVISIBLE);
        // The stub is inflated once; later calls reach the emptyView branch above and only make it
        // visible.
        emptyView = stubEmpty.inflate();
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageView50);
        TextView textView = (TextView) emptyView.findViewById(R.id.txtGoshopping);

        textView.setVisibility(View.VISIBLE);
        textView.setText("点击刷新");

        imageView.setImageResource(R.drawable.icon_empty_order);
        // Tapping the text shows progress and retries the whole refresh chain.
        textView.setOnClickListener(v -> {
            showProgress("正在加载...");
            refreshData();
        });
    }

    private void hideEmptyView() {
        if (mAutoLoadRecycler != null)
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /*************************************************秒杀+新品接口***************************************************************** */
    private void getDecorateSeckillInfo() {
        // Fetches the flash-sale and new-user module data and updates it only when the adapter
        // holds that module at a known position; progress closes on both outcomes.
        showProgress();

        EmptyResquest placeRequest = new EmptyResquest();
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.getDecorateSeckillInfo(placeRequest, new ResultResponseListener<DecorateModuleSkillAndNewPeopleModel.SeckillInfo>() {
            @Override
            public void success(DecorateModuleSkillAndNewPeopleModel.SeckillInfo seckillInfo, String s1, String s2, String s3) {

                if (adapter_homepage != null
                        && adapter_homepage.getPositionSkillAndNewUser() != -1) {
                    adapter_homepage.updateSkillAndNewUser(seckillInfo);
                }
                closeProgress();
            }

            @Override
            public void fialed(String code, String message, boolean firstPage) {
                closeProgress();
            }
        }));
    }

    //热门品牌接口
    private void findHotBrand(int view) {
        // Requests the popular-brand page in currentPopularBrandPage. The counter advances only on
        // success, so a failed request retries the same page on the next click.
        showProgress();
        FindHotBrandResquest placeRequest = new FindHotBrandResquest();
        placeRequest.setCurrentPage(String.valueOf(currentPopularBrandPage));
        InterfaceManager interfaceManager = new InterfaceManager();
        addSubscription(interfaceManager.findHotBrand(placeRequest, new ResultResponseListener<List<DecorateModuleListModel.BrandView>>() {
            @Override
            public void success(List<DecorateModuleListModel.BrandView> brandViewList, String s1, String s2, String s3) {

                // A location of -1 skips the adapter update, but the page counter still advances.
                if (adapter_homepage != null
                        && view != -1) {
                    adapter_homepage.updatePopularBrand(view, brandViewList);
                }
                closeProgress();
                currentPopularBrandPage++;

            }

            @Override
            public void fialed(String code, String message, boolean firstPage) {
                closeProgress();
            }
        }));
    }
}
