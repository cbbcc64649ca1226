/*
 * Shows a two-column, paged product list loaded through UserManager, with sort tabs, a sort popup,
 * and search and filter child fragments stacked over it. The host passes search and category-link
 * values as arguments, and the @AfterViews method runs initViews, initData and initEvent in that
 * order. All queries share one ShoppingMallGetListRequest plus the three sort fields. Each sort,
 * search or filter change sets CurturnPage back to 0 and calls initData. The success callback
 * replaces the list on page 0 and appends on later pages. EventBus is registered from onCreate to
 * onDestroy so that FragmentClosePop events can close the child fragments.
 */
package com.dorrora.eob.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.MainActivity;
import com.dorrora.eob.activities.MechatActivity_;
import com.dorrora.eob.activities.ProductDetailActivity_;
import com.dorrora.eob.activities.ShopMallListActivity;
import com.dorrora.eob.activities.WebActivity;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.ShoppingMallAdapter;
import com.dorrora.eob.adapters.viewholder.ShoppingMallItemViewHold;
import com.dorrora.eob.adapters.viewholder.ShoppingMallWebviewViewHold;
import com.dorrora.eob.fragments.base.BaseFragment;
import com.dorrora.eob.interfaces.AdapterClickListener;
import com.dorrora.eob.interfaces.FragmentClosePop;
import com.dorrora.eob.interfaces.ResponseResultExtendListener;
import com.dorrora.eob.manager.UserManager;
import com.dorrora.eob.models.NameAndValueMode;
import com.dorrora.eob.models.ShoppingMallDataMode;
import com.dorrora.eob.network.models.requests.ShoppingMallGetListRequest;
import com.dorrora.eob.network.models.responses.ShopMallSelectResponse;
import com.dorrora.eob.network.models.responses.ShoppingMallDataResponse;
import com.dorrora.eob.utils.StatusBarUtil;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.widget.NavBarShppingMall;
import com.dorrora.eob.views.widget.ShopMallMenuView;
import com.dorrora.eob.views.widget.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_shopmall_list)
public class ShopMallListFragment extends BaseFragment {
    @ViewById(R.id.mAutoLoadRecycler)
    RecyclerView mAutoLoadRecycler;

    @ViewById(R.id.mNavbarShoppingMall)
    NavBarShppingMall mNavbarShoppingMall;

    @ViewById(R.id.mShopMenuView)
    ShopMallMenuView mShopMenuView;

    /**
     * One layout drives both pull-to-refresh and load-more; refreshFinish reads its state to close
     * whichever indicator is running.
     */
    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout rerefreshLayout;

    /**
     * Inflated lazily by showEmptyView the first time a first page comes back empty.
     */
    @ViewById(R.id.emptyViewStub)
    ViewStub stubEmpty;

    @ViewById(R.id.gototop) //返回到页首的图标
    RelativeLayout gototop;

    public static final String SEARCHRESULTFRAGMENT_TYPE_HOME = "101"; //搜索页显示类型，主页点击搜索过来
    public static final String SEARCHRESULTFRAGMENT_TYPE_MALL = "102";  //搜索页显示类型，商城点击搜索过来
    public static final String SEARCHRESULTFRAGMENT_TYPE_LIST = "103";  //搜索页显示类型，商品列表搜索过来

    /**
     * Null until the stub is first inflated; after that it is only shown or hidden.
     */
    private View emptyView;

    /**
     * Page 0 responses clear it before adding rows; later pages are appended.
     */
    private ShoppingMallAdapter mallAdapter;

    /**
     * Starts at -1, meaning no response has arrived yet; the load-more handler does nothing while
     * it is -1.
     */
    private int dataLine = -1; //返回数据的行数

    /**
     * Sent to the server as a string; 0 also tells the success callback to reset the list and the
     * no-more-data flag.
     */
    private int CurturnPage = 0;//当前页码
    /**
     * Holds the response's total parsed to int. The success callback and the load-more handler
     * both compare a page's row count against this value.
     */
    private int totalPage = 0;//总页码

    /**
     * Passed to the filter fragment each time it opens; setHashCache replaces the map reference
     * rather than its contents.
     */
    private HashMap<String, List<NameAndValueMode>> hashCache = new HashMap<>();

    /**
     * A null value leaves that key out of the sort. The popup row handlers set one of the three
     * and null the other two. initData copies all three onto the request once the request exists.
     */
    private String salePriceSorf;//商品价格排序
    private String saleWeightSorf;//商品权重排序
    private String commentSorf;//商品评论排序

    /**
     * Reset to null by canclePopWindows, so each popup opening builds a new window.
     */
    PopupWindow popupWindow; //排序的选择
    /**
     * Set to true at start-up and again whenever a new search name is applied.
     */
    private boolean selectFragmentRequestData = true;//是否需要重新请求数据

    /**
     * Grows and shrinks with each dy delivered to onScrolled; scrollTop sets it back to 0.
     */
    private int scrollY; //整个列表滑动的距离

    private String caegoryNameFromHome;//名额从主页传递过来的类别名称或者是热搜的名称
    private String searchName;//名额从主页传递来的热收的名字
    private boolean isLoadSearchName = false;//是否搜索查询结果显示

    private String serchNameDefault;

    /**
     * A link type of "2" makes initData treat the link value as a category id; any other non-empty
     * type makes it a brand id. Search and filter clear the type to "" so the link is not applied
     * again.
     */
    private String categoryItemLinkType, categoryItemLinkValue;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private ShopMallSelectResponse shopMallSelectResponse;

    /**
     * Filled by initData from the link value. getSelectData falls back to initCategoryId when a
     * filter result has no category.
     */
    private String initCategoryId;
    private String initBrandId;
    private String initCategoryName;

    private String fromtype;

    //goods 列表查询接口
    private ShoppingMallGetListRequest shoppingMallGetListRequest;

    /**
     * A new instance is built on every open; the field keeps the latest one so it can be closed
     * later.
     */
    private ShoppingmallSearchFragment shoppingmallSearchFragment; //搜索的 Fragment

    /**
     * Kept while it is still attached; a new one is built once it has been removed.
     */
    private ShoppingmallSelectFragment shoppingmallSelectFragment; //筛选的 Fragment

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister call in onDestroy, so setClosePop receives
        // events for the whole fragment lifetime.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @AfterViews
    void AfterViews() {
        StatusBarUtil.setStatusTextColor(true, getActivity(), true);
        // initViews has to run first: it creates mallAdapter, which initData clears and fills, and
        // it reads the arguments that initData relies on.
        initViews();
        initData();
        initEvent();
        setSelectFragmentRequestData(true);
    }

    private void initViews() {
        // Every value comes from getArguments(), so the fragment must be created with a Bundle;
        // without one, this first read throws NullPointerException.
        fromtype = getArguments().getString("fromtype");
        isLoadSearchName = getArguments().getBoolean("isLoadSearchName", false);
        caegoryNameFromHome = getArguments().getString("caegoryNameFromHome", "");
        searchName = getArguments().getString("searchName");

        serchNameDefault = getArguments().getString("serchNameDefault");

        categoryItemLinkType = getArguments().getString("categoryItemLinkType");
        categoryItemLinkValue = getArguments().getString("categoryItemLinkValue");

        // A non-empty search name is shown as real text in the bar; otherwise the category name is
        // shown only as a hint.
        if (!TextUtils.isEmpty(searchName)) {
            mNavbarShoppingMall.setSearchTextView(searchName);
        } else {
            mNavbarShoppingMall.setSearchHintMsg(caegoryNameFromHome);
        }

        mNavbarShoppingMall.setNeedRightClickSearch(false);

        mNavbarShoppingMall.setIvMenuLeftVisible(View.VISIBLE);
        mNavbarShoppingMall.setOnMenuClickListener(new NavBarShppingMall.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                // Standalone list screens close their whole activity; a list inside another page
                // closes that page; when shown by itself in another host, only this fragment is closed.
                if (getActivity() instanceof ShopMallListActivity) {
                    getActivity().finish();
                } else if (getParentFragment() instanceof BaseFragment) {
                    ((BaseFragment) getParentFragment()).finishFragment();
                } else {
                    finishFragment();
                }
            }
        });
        // A second listener type sends taps on the search box to the search child fragment.
        mNavbarShoppingMall.setOnMenuClickListener(new NavBarShppingMall.OnSearchListener() {
            @Override
            public void onSearchListener(View view) {
                super.onSearchListener(view);
                showShoppingmallSearchFragment();
            }
        });

        mShopMenuView.setLeft2RightFristTex("全部");//综合
        mShopMenuView.setLeft2RightSecondTex("销量");//销量

        mShopMenuView.setLeft2RightFourTex("筛选");//筛选
        mShopMenuView.setSelectDefualt();

        mShopMenuView.setClassificationRightIcon(R.drawable.icon_screen); //筛选的图标

        // Sort tab taps arrive in mShopMenuListener, which rewrites the sort fields and reloads
        // from page 0.
        mShopMenuView.setMenuPriceListener(mShopMenuListener);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mAutoLoadRecycler.setLayoutManager(mLayoutManager);
        // The cast requires the host activity to extend BaseActivity; any other host throws
        // ClassCastException here.
        mallAdapter = new ShoppingMallAdapter((BaseActivity) getActivity(), adapterClickListener);
        mAutoLoadRecycler.setAdapter(mallAdapter);

        // The decoration halves this value. For example, a 10 px dimension gives 5 px on each side
        // of an item, so two neighbouring columns are 10 px apart.
        int space = getResources().getDimensionPixelSize(R.dimen.dp_5);
        mAutoLoadRecycler.addItemDecoration(new SpacesItemDecoration(space));
    }

    /**
     * Builds the request on the first call and reuses it on every later call, so search, filter
     * and link values stored on it carry over across page and sort changes. Each call sends one
     * request for the current CurturnPage.
     */
    private void initData() {
        if (shoppingMallGetListRequest == null) {
            // Only this first build applies the argument search name. The sort fields are not
            // copied here, because they are still null at start-up.
            shoppingMallGetListRequest = new ShoppingMallGetListRequest(CurturnPage + "");

            // The search string is sent only when the host asked for search results; searchName
            // wins, and the category name is the fallback.
            if (isLoadSearchName) {
                if (!TextUtils.isEmpty(searchName)) {
                    shoppingMallGetListRequest.setSearchName(searchName);
                } else {
                    shoppingMallGetListRequest.setSearchName(caegoryNameFromHome);
                }
            }
        } else {
            // Later calls copy the current page and all three sort fields onto the stored request.
            // This also applies to a request object just installed by getSelectData.
            shoppingMallGetListRequest.setCurrentPage(CurturnPage + "");
            shoppingMallGetListRequest.setSalePriceSorf(salePriceSorf);
            shoppingMallGetListRequest.setSaleWeightSorf(saleWeightSorf);
            shoppingMallGetListRequest.setCommentSorf(commentSorf);
        }

        // This block is skipped once search or filter has set the link type to "", so those
        // choices are not overwritten by the original link.
        if (!TextUtils.isEmpty(categoryItemLinkType)) {

            if (categoryItemLinkType.equals("2")) { //分类从首页跳转过来
                shoppingMallGetListRequest.setProductTypeId(categoryItemLinkValue);
                shoppingMallGetListRequest.setBrandId("");
                initCategoryId = categoryItemLinkValue;
            } else { //品牌跳转过来
                shoppingMallGetListRequest.setProductTypeId("");
                shoppingMallGetListRequest.setBrandId(categoryItemLinkValue);
                initBrandId = categoryItemLinkValue;
            }
        }

        UserManager.getShoppingMallProductListData(shoppingMallGetListRequest, new ResponseResultExtendListener<ShoppingMallDataResponse>() {
            @Override
            public void success(ShoppingMallDataResponse response, String total, String sysCode, String sysMsg) {
                // The response can arrive after the fragment's views are gone; this null check
                // keeps the callback from touching them.
                if (mAutoLoadRecycler == null) {
                    return;
                }

                // A null or non-numeric total throws NumberFormatException inside the callback,
                // and the list is then left as it was.
                totalPage = Integer.parseInt(total);
                // A missing data list counts as zero rows for the end-of-list test below.
                dataLine = response.getDataList() == null ? 0 : response.getDataList().size();

                if (CurturnPage == 0) {
                    // Clearing the no-more-data flag on page 0 allows load-more to work again
                    // after an earlier list reached its end.
                    rerefreshLayout.setNoMoreData(false);
                    if (response.getDataList() == null || response.getDataList().size() <= 0 || response.getForbidden().equals("1")) {

                        // A forbidden flag of "1" shows a not-found message that quotes the
                        // request's search name; otherwise the plain empty text is shown.
                        String tipInofo = response.getForbidden().equals("1") ? "没有找到\"" + shoppingMallGetListRequest.getSearchName() + "\"相关的宝贝" : "暂无商品";
                        refreshFinish(true);
                        mallAdapter.clear();
                        showEmptyView(tipInofo);
                        return;
                    } else {
                        mallAdapter.clear();
                    }
                }
                // Example: with a total of 20, a page of 12 rows marks the list as ended, while a
                // page of 20 rows leaves load-more open for the next page.
                if (dataLine < totalPage) {
                    refreshFinish(true);
                } else {
                    refreshFinish(false);
                }
                hideEmptyView();
                // Rows are appended. Any clearing has already happened above for page 0, so later
                // pages extend the list.
                mallAdapter.addAll(response.getDataList());
            }

            @Override
            public void fialed(String code, String massage) {
                if (mAutoLoadRecycler == null) {
                    return;
                }
                refreshFinish(true);
            }
        });

        mallAdapter.setLoadEnable(true);
    }


    /**
     * Wires pull-to-refresh, load-more and the scroll tracking that drives the back-to-top button.
     */
    private void initEvent() {
        rerefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh indicator after at most 5000 ms, even if no response calls
                // refreshFinish sooner.
                refreshLayout.finishRefresh(5000);
                CurturnPage = 0;
                initData();
            }
        });
        // The refresh layout calls this when the list is pulled past its end.
        rerefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mAutoLoadRecycler == null) {
                return;
            }
            // The next page is requested only after a response has arrived and that response's row
            // count reached totalPage. This is the same test the success callback uses to leave
            // loading open.
            if (dataLine != -1 && dataLine >= totalPage) {
                CurturnPage++;
                initData();
            }
            // Closes the loading indicator after at most 5000 ms, even when no request was sent
            // above.
            refreshLayout.finishLoadMore(5000);
        });


        mAutoLoadRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so scrollY tracks the net distance from the
                // top.
                scrollY += dy;
                int height = Tool.getScreenHeight(getActivity());

                // Example: on a 1920 px screen, the button appears once the list has moved more
                // than 1920 px down and hides again below that.
                if (scrollY > height) {
                    gototop.setVisibility(View.VISIBLE);
                } else {
                    gototop.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Closes whichever indicator is running. Passing true also marks the list as ended, so
     * load-more stops firing until page 0 clears the flag again.
     */
    public void refreshFinish(boolean loadover) {
        if (rerefreshLayout == null) {
            return;
        }

        // Only the active state is finished, so a refresh and a load-more never both close on one
        // response.
        if (rerefreshLayout.getState() == RefreshState.Refreshing) {
            rerefreshLayout.finishRefresh();
        }
        if (rerefreshLayout.getState() == RefreshState.Loading) {
            rerefreshLayout.finishLoadMore();
        }
        if (loadover) {
            rerefreshLayout.finishLoadMoreWithNoMoreData();    //将不会再次触发加载更多事件
        }
    }

    /**
     * Receives row taps and inner view taps from ShoppingMallAdapter.
     */
    AdapterClickListener adapterClickListener = new AdapterClickListener() {
        @Override
        public void setOnItemClickListener(int postion, Object mode) {
            if (mode instanceof ShoppingMallDataMode) {
                ShoppingMallDataMode item = (ShoppingMallDataMode) mode;
                // Items whose source is "1" or "2" do nothing on tap; every other item opens the
                // product detail screen with its product id.
                if (!"1".equals(item.getSource()) && !"2".equals(item.getSource())) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity_.class);
                    intent.putExtra("propValId", item.getProductId());
                    getActivity().startActivity(intent);
                }
            }
        }

        @Override
        public void setOnViewClickListener(Object mode) {

            if (mode instanceof ShoppingMallDataMode) {
                ShoppingMallDataMode item = (ShoppingMallDataMode) mode;
                // An activity type of "0" opens the activity fragment with the brand name and
                // activity id; any other type opens the merchant screen for the item's merchant
                // id.
                if (item.getActivityType().equals("0")) {
                    TrailerItemNewFragment newFragment = TrailerItemNewFragment_.builder().build();
                    Bundle bundle = new Bundle();
                    bundle.putString("activityName", item.getBrandName());
                    bundle.putString("activityId", item.getActivityId());
                    newFragment.setArguments(bundle);
                    showFragment(getActivity(), newFragment);
                } else {
                    Intent intent = new Intent(getActivity(), MechatActivity_.class);
                    intent.putExtra("mchtId", item.getMchtId());
                    startActivity(intent);
                }
            } else if (!(mode instanceof String)) {
                ToastUtil.showToast("店铺已打烊");
            }
        }
    };

    /**
     * 绑定切换商品的功能
     */
    ShopMallMenuView.ShopMenuListener mShopMenuListener = new ShopMallMenuView.ShopMenuListener() {
        // The price tab gives true for ascending and false for descending. The sales sort is
        // cleared and the other tabs are reset before reloading page 0.
        @Override
        public void menuListener(boolean mIsPoxOptionsDialog) {//价格的排序
            if (mIsPoxOptionsDialog) {
                salePriceSorf = "asc";
            } else {
                salePriceSorf = "desc";
            }

            saleWeightSorf = null;

            mShopMenuView.resertNew();
            mShopMenuView.resertDefualt();

            CurturnPage = 0;
            initData();
            scrollTop();
        }

        @Override
        public void defaultgoodsSelectListener(boolean mIsPoxOptionsDialog) {//综合
            salePriceSorf = null;
            saleWeightSorf = null;
            commentSorf = null;

            CurturnPage = 0;
            initData();
            scrollTop();

            mShopMenuView.resertNew();
            mShopMenuView.resertIcon();
            mShopMenuView.setSelectDefualt();
            mShopMenuView.setDefaultGoodView();
        }

        @Override
        public void newgoodsSelectListener(boolean mIsPoxOptionsDialog) {//销量
            if (mIsPoxOptionsDialog) {
                saleWeightSorf = "desc";
            } else {
                saleWeightSorf = null;
            }

            salePriceSorf = null;

            CurturnPage = 0;
            mShopMenuView.resertDefualt();
            initData();
            scrollTop();
        }

        @Override
        public void classificationSelectListener() {//筛选
            // The page is reset in getSelectData, so the filter query starts at the first page.
            showShoppingmallSelectFragment();
        }
    };

    /**
     * Jumps to the first row and stops any fling. scrollY is reset by hand because the accumulated
     * distance would otherwise keep the button visible.
     */
    private void scrollTop() {
        mAutoLoadRecycler.scrollToPosition(0);
        mAutoLoadRecycler.stopScroll();
        scrollY = 0;
        gototop.setVisibility(View.GONE);
    }

    @Click(R.id.gototop)
        //返回顶部的按钮
    void setGototop() {
        scrollTop();
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void setWindowAlpha(float bgAlpha) {
        // Changing alpha on the activity window's attributes dims or restores the whole screen.
        // The new value applies only after setAttributes hands the attributes back.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 销量排序和价格排序
     *
     * @param anchor 当前排序的view
     */
    private void showPopupWindow(View anchor) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_trailer_menu_popwindow, null);

        // Each row is highlighted to mirror mShopMenuView's current state, and each row's click
        // sets its own sort combination and reloads page 0.
        RelativeLayout rela_zonghe = contentView.findViewById(R.id.rela_zonghe);
        RelativeLayout rela_xiaoliang = contentView.findViewById(R.id.rela_xiaoliang);
        RelativeLayout rela_pricedown = contentView.findViewById(R.id.rela_pricedown);
        RelativeLayout rela_priceup = contentView.findViewById(R.id.rela_priceup);
        RelativeLayout rela_xingyong = contentView.findViewById(R.id.rela_xingyong);

        ImageView imgZonghe = contentView.findViewById(R.id.imgZonghe);
        ImageView imgXiaoliang = contentView.findViewById(R.id.imgXiaoliang);
        ImageView imgPriceDown = contentView.findViewById(R.id.imgPriceDown);
        ImageView imgPriceUp = contentView.findViewById(R.id.imgPriceUp);
        ImageView imgXinyong = contentView.findViewById(R.id.imgXinyong);

        TextView txtZonghe = contentView.findViewById(R.id.txtZonghe);
        TextView txtXiaoliang = contentView.findViewById(R.id.txtXiaoliang);
        TextView txtPriceDown = contentView.findViewById(R.id.txtPriceDown);
        TextView txtPriceUp = contentView.findViewById(R.id.txtPriceUp);
        TextView txtXinyong = contentView.findViewById(R.id.txtXinyong);

        // When any of the menu's three tabs is active, the rela_xingyong row is dimmed and the
        // other rows follow those tabs. With no tab active, only that row is highlighted.
        if (mShopMenuView.isDefaultgoods() || mShopMenuView.isNewgoods() || mShopMenuView.isThirdSelect()) {
            imgXinyong.setVisibility(View.INVISIBLE);
            txtXinyong.setTextColor(getResources().getColor(R.color.color_333333));
            //---------------------------------------------------------------------------------------
            if (mShopMenuView.isDefaultgoods()) {
                imgZonghe.setVisibility(View.VISIBLE);
                txtZonghe.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                imgZonghe.setVisibility(View.INVISIBLE);
                txtZonghe.setTextColor(getResources().getColor(R.color.color_333333));
            }

            if (mShopMenuView.isNewgoods()) {
                imgXiaoliang.setVisibility(View.VISIBLE);
                txtXiaoliang.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                imgXiaoliang.setVisibility(View.INVISIBLE);
                txtXiaoliang.setTextColor(getResources().getColor(R.color.color_333333));
            }

            if (mShopMenuView.isThirdSelect()) {
                // The price rows follow isPriceUp: false highlights the rela_priceup row, and true
                // highlights the rela_pricedown row.
                if (!mShopMenuView.isPriceUp()) {
                    imgPriceDown.setVisibility(View.INVISIBLE);
                    imgPriceUp.setVisibility(View.VISIBLE);
                    txtPriceUp.setTextColor(getResources().getColor(R.color.colorPrimary));
                    txtPriceDown.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    imgPriceDown.setVisibility(View.VISIBLE);
                    imgPriceUp.setVisibility(View.INVISIBLE);
                    txtPriceUp.setTextColor(getResources().getColor(R.color.color_333333));
                    txtPriceDown.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            } else {
                imgPriceDown.setVisibility(View.INVISIBLE);
                imgPriceUp.setVisibility(View.INVISIBLE);
                txtPriceUp.setTextColor(getResources().getColor(R.color.color_333333));
                txtPriceDown.setTextColor(getResources().getColor(R.color.color_333333));
            }
        } else {
            imgXinyong.setVisibility(View.VISIBLE);
            imgZonghe.setVisibility(View.INVISIBLE);
            imgXiaoliang.setVisibility(View.INVISIBLE);
            imgPriceDown.setVisibility(View.INVISIBLE);
            imgPriceUp.setVisibility(View.INVISIBLE);

            txtXinyong.setTextColor(getResources().getColor(R.color.colorPrimary));
            txtZonghe.setTextColor(getResources().getColor(R.color.color_333333));
            txtXiaoliang.setTextColor(getResources().getColor(R.color.color_333333));
            txtPriceDown.setTextColor(getResources().getColor(R.color.color_333333));
            txtPriceUp.setTextColor(getResources().getColor(R.color.color_333333));
        }


        // Clears every sort key, like the default tab, and resets the menu to its default look
        // before closing the popup.
        rela_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salePriceSorf = null;
                saleWeightSorf = null;
                commentSorf = null;

                CurturnPage = 0;
                initData();
                scrollTop();

                mShopMenuView.resertNew();
                mShopMenuView.resertIcon();
                mShopMenuView.setSelectDefualt();
                mShopMenuView.setDefaultGoodView();

                canclePopWindows();
            }
        });
        // Sets the sales sort to descending, clears the price and comment sorts, and switches the
        // menu to the sales tab.
        rela_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleWeightSorf = "desc";

                salePriceSorf = null;
                commentSorf = null;

                CurturnPage = 0;
                initData();
                scrollTop();

                mShopMenuView.resertDefualt();
                mShopMenuView.resertIcon();
                mShopMenuView.setSelectNew();
                mShopMenuView.setNewgoodView();

                canclePopWindows();
            }
        });
        // Sets a descending price sort and shows the down icon; the ascending row below is the
        // same apart from the direction.
        rela_pricedown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salePriceSorf = "desc";
                mShopMenuView.setDownIcon();

                saleWeightSorf = null;
                commentSorf = null;

                mShopMenuView.resertNew();
                mShopMenuView.resertDefualt();

                CurturnPage = 0;
                initData();
                scrollTop();

                canclePopWindows();
            }
        });
        rela_priceup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salePriceSorf = "asc";
                mShopMenuView.setUpIcon();

                saleWeightSorf = null;
                commentSorf = null;

                mShopMenuView.resertNew();
                mShopMenuView.resertDefualt();

                CurturnPage = 0;
                initData();
                scrollTop();

                canclePopWindows();
            }
        });
        // Sorts by comment descending. All three menu tabs and the price icon are reset because
        // this order has no tab of its own.
        rela_xingyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentSorf = "desc";

                saleWeightSorf = null;
                salePriceSorf = null;

                CurturnPage = 0;
                mShopMenuView.resertNew();
                mShopMenuView.resertDefualt();
                mShopMenuView.resertIcon();

                initData();
                scrollTop();

                canclePopWindows();
            }
        });

        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：宽度
        // 参数3：高度
        // 参数4：是否获取焦点

        int width = Utils.dip2px(getActivity(), 140);
        // Both sizes are converted from dp, so the popup keeps the same physical size on every
        // screen density.
        int height = Utils.dip2px(getActivity(), 175);

        // The last argument makes the popup focusable, so it takes key and touch focus while it is
        // open.
        popupWindow = new PopupWindow(contentView, width, height, true);

        popupWindow.setTouchable(true);
        // Any touch restores full window brightness and resets the menu image; returning false
        // lets the popup still handle the touch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setWindowAlpha(1);

                mShopMenuView.setDefaultImageView(false);
                return false;//不拦截触摸事件
            }
        });

        // Dismissal by any route restores the window brightness that was lowered when the popup
        // opened.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_main_item));
        ColorDrawable dwColor = new ColorDrawable(getActivity().getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dwColor);

        // Shifts the popup 15 dp to the right of the anchor's left edge.
        int xOffSet = Utils.dip2px(getActivity(), 15);

        // 设置好参数之后再show
        popupWindow.showAsDropDown(anchor, xOffSet, 0);

        // The screen is dimmed to half brightness only after the popup is shown.
        setWindowAlpha((float) 0.5);
    }

    /**
     * dismiss() runs the popup's dismiss listener, which restores the brightness. The field is
     * nulled so the next opening builds a new window.
     */
    private void canclePopWindows() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        mShopMenuView.setDefaultImageView(false);
    }

    private void showEmptyView(String textinfo) {
        if (mAutoLoadRecycler != null) {
            // INVISIBLE hides the list but keeps its layout space, so views arranged around it do
            // not move.
            mAutoLoadRecycler.setVisibility(View.INVISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // A ViewStub can be inflated only once, so its view is kept in emptyView. Later calls
            // make it visible again and apply their own text.
            emptyView = stubEmpty.inflate();

            ImageView iv = emptyView.findViewById(R.id.imageView50);
            iv.setImageResource(R.drawable.icon_empty_proudct);
        }
        TextView tv = emptyView.findViewById(R.id.textView191);
        tv.setText(textinfo);
    }

    /**
     * Also makes the sort menu visible, undoing any hide of it from elsewhere.
     */
    private void hideEmptyView() {
        if (mAutoLoadRecycler != null) {
            mAutoLoadRecycler.setVisibility(View.VISIBLE);
        }

        if (mShopMenuView != null) {
            mShopMenuView.setVisibility(View.VISIBLE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Spaces grid cells according to their view type; views of any other type get no offsets.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            // Stored as half the given value. For example, 10 px becomes 5 px on the left and
            // right and 10 px at the bottom.
            this.space = space / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (view instanceof ShoppingMallItemViewHold) {
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space * 2;
            } else if (view instanceof ShoppingMallWebviewViewHold) {
                // These items get only the bottom gap, so they can stretch to the full row width.
                outRect.bottom = space * 2;
            }
        }
    }

    /**
     * 设置搜索关键字并重新查询
     */

    public void getSearchName(String name) {
        // Clears the brand and category so a new search is not narrowed by an earlier filter or
        // link. The request must already exist, so this works only after the views are set up.
        shoppingMallGetListRequest.setBrandId("");
        shoppingMallGetListRequest.setProductTypeId("");

        if (!TextUtils.isEmpty(name)) {
            shoppingMallGetListRequest.setSearchName(name);
        } else {
            shoppingMallGetListRequest.setSearchName(caegoryNameFromHome);//名额从主页传递来的热收的名字
        }
        // The bar shows the name exactly as given, even when it is empty and the request fell back
        // to the category name.
        mNavbarShoppingMall.setSearchTextView(name);

        // The search fragment is closed only if it is still attached, so a repeated call does not
        // close it twice.
        if (shoppingmallSearchFragment != null && shoppingmallSearchFragment.isAdded()) {
            shoppingmallSearchFragment.closefragment();
        }

        searchName = name;
        // An empty link type stops initData from putting the original category or brand back onto
        // the request.
        categoryItemLinkType = "";
        CurturnPage = 0;

        setSelectFragmentRequestData(true);
        initData();
    }

    /**
     * true marks the filter tab as active with the red icon and colored text, and false restores
     * the normal look. Both cases scroll to the top.
     */
    public void setSelectView(boolean isSelectNull) {
        if (isSelectNull) {
            mShopMenuView.setClassificationRightIcon(R.drawable.icon_screen_red);
            mShopMenuView.setClassificationTextAndColor(getResources().getString(R.string.trailer_shaixuan));
            scrollTop();
        } else {
            mShopMenuView.setClassificationRightIcon(R.drawable.icon_screen);
            mShopMenuView.setClassificationTextAndColor333333(getResources().getString(R.string.trailer_shaixuan));
            scrollTop();
        }
    }

    /**
     * 获取筛选的结果
     */
    public void getSelectData(ShoppingMallGetListRequest bean, boolean isSelectNull) {
        // Only the true case changes the filter tab here; a false call leaves its look unchanged.
        if (isSelectNull) {
            mShopMenuView.setClassificationRightIcon(R.drawable.icon_screen_red);
            mShopMenuView.setClassificationTextAndColor(getResources().getString(R.string.trailer_shaixuan));
            scrollTop();
        }
        categoryItemLinkType = "";
        // The filter's request object replaces the stored one. initData then writes the page and
        // sort fields onto it, so the current sort carries over to the filtered list.
        shoppingMallGetListRequest = bean;
        // A filter result with no category falls back to the category from the original link,
        // which may itself be null.
        if (TextUtils.isEmpty(shoppingMallGetListRequest.getProductTypeId())) {
            shoppingMallGetListRequest.setProductTypeId(initCategoryId);
        }
        CurturnPage = 0;
        initData();
    }

    /**
     * 设置查询的分类ID和品牌ID
     */

    public void setCataegoryIdAndBrandId(String cateId, String brandId) {
        // Only changes the stored request and does not reload; the change takes effect on the next
        // initData call.
        shoppingMallGetListRequest.setProductTypeId(cateId);
        shoppingMallGetListRequest.setBrandId(brandId);
    }

    /**
     * Adds the search fragment over rootLayout in the child manager with a back-stack entry, then
     * tells a host of one of the three known types that a child fragment is on screen.
     */
    void showShoppingmallSearchFragment() {
        shoppingmallSearchFragment = ShoppingmallSearchFragment_.builder().build();

        // The fragment was built just above and has not been added yet, so this check passes and
        // it is added with fresh arguments.
        if (shoppingmallSearchFragment == null || !shoppingmallSearchFragment.isAdded()) {
            Bundle args = new Bundle();
            args.putString("fromtype", SEARCHRESULTFRAGMENT_TYPE_LIST);
            args.putString("searchName", searchName);
            args.putString("searchNameFromList", caegoryNameFromHome);

            // Tagged as coming from this list, and given both the current search name and the
            // category name for its own display.
            shoppingmallSearchFragment.setArguments(args);


            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.rootLayout, shoppingmallSearchFragment, ShoppingmallSearchFragment.class.getName());
            ft.addToBackStack("ShoppingmallSearchFragment");
            ft.commit();
        }

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) getActivity()).setChildFragmentShowing(true);
        } else if (activity instanceof WebActivity) {
            ((WebActivity) getActivity()).setChildFragmentShowing(true);
        } else if (activity instanceof ShopMallListActivity) {
            ((ShopMallListActivity) getActivity()).setChildFragmentShowing(true);
        }
    }

    /**
     * Closes any attached filter fragment, adds a new one if none is attached, and then passes it
     * the cache and the current query values.
     */
    void showShoppingmallSelectFragment() {

        if (shoppingmallSelectFragment != null && shoppingmallSelectFragment.isAdded()) {
            shoppingmallSelectFragment.closeSpecFragment();
        }

        if (shoppingmallSelectFragment == null || (shoppingmallSelectFragment != null && !shoppingmallSelectFragment.isAdded())) {
            shoppingmallSelectFragment = ShoppingmallSelectFragment_.builder().build();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    0,
                    0,
                    R.anim.fragment_slide_right_exit);
            ft.add(R.id.rootLayout, shoppingmallSelectFragment, ShoppingmallSelectFragment.class.getName());
            ft.addToBackStack("ShoppingmallSelectFragment");
            ft.commit();
        }

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) getActivity()).setChildFragmentShowing(true);
        } else if (activity instanceof WebActivity) {
            ((WebActivity) getActivity()).setChildFragmentShowing(true);
        } else if (activity instanceof ShopMallListActivity) {
            ((ShopMallListActivity) getActivity()).setChildFragmentShowing(true);
        }

        // These two calls run whether or not a new fragment was added. They need
        // shoppingMallGetListRequest to be non-null, so they run only after initData.
        shoppingmallSelectFragment.getHashMap(hashCache);
        shoppingmallSelectFragment.getParatity(shoppingMallGetListRequest.getProductTypeId(), shoppingMallGetListRequest.getSearchName(), shoppingMallGetListRequest.getBrandId(), shoppingMallGetListRequest.getPriceMin(), shoppingMallGetListRequest.getPriceMax(), serchNameDefault);
    }

    /**
     * EventBus delivers FragmentClosePop here. It closes the search fragment first, then the
     * filter fragment, and only when neither is attached does it tell the host that no child
     * fragment is showing.
     */
    @Subscribe
    public void setClosePop(FragmentClosePop closePop) {
        if (closePop.closePop) {
            if (shoppingmallSearchFragment != null && shoppingmallSearchFragment.isAdded()) {
                shoppingmallSearchFragment.closefragment();
            } else if (shoppingmallSelectFragment != null && shoppingmallSelectFragment.isAdded()) {
                shoppingmallSelectFragment.closeSpecFragment();
            } else {
                BaseActivity activity = (BaseActivity) getActivity();

                if (activity instanceof MainActivity) {
                    ((MainActivity) getActivity()).setChildFragmentShowing(false);
                } else if (activity instanceof WebActivity) {
                    ((WebActivity) getActivity()).setChildFragmentShowing(false);
                } else if (activity instanceof ShopMallListActivity) {
                    ((ShopMallListActivity) getActivity()).setChildFragmentShowing(false);
                }
            }
        }
    }

    /**
     * Replaces the map reference; the next filter opening receives this new map.
     */
    public void setHashCache(HashMap<String, List<NameAndValueMode>> hashCache) {
        this.hashCache = hashCache;
    }

    public void setShopMallSelectResponse(ShopMallSelectResponse shopMallSelectResponse) {
        this.shopMallSelectResponse = shopMallSelectResponse;
    }

    public ShopMallSelectResponse getShopMallSelectResponse() {
        return shopMallSelectResponse;
    }

    public void setSelectFragmentRequestData(boolean requestData) {
        selectFragmentRequestData = requestData;
    }

    public boolean isSelectFragmentRequestData() {
        return selectFragmentRequestData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores full brightness in case the fragment is destroyed while the sort popup still
        // has the screen dimmed.
        setWindowAlpha(1);
        // Unregistering pairs with the call in onCreate, so the bus does not keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filled by initData only when a category link was passed in; null otherwise.
     */
    public String getInitCategoryId() {
        return initCategoryId;
    }

    public String getInitBrandId() {
        return initBrandId;
    }

    public String getInitCategoryName() {
        return initCategoryName;
    }

    public void setInitCategoryName(String initCategoryName) {
        this.initCategoryName = initCategoryName;
    }

}
