/*
 * Binds the product detail screen for ProductdetailsFragment. onCreate registers this fragment on
 * a per-instance OnViewChangedNotifier, and onCreateView keeps the base view or inflates
 * fragment_productdetail. onViewCreated then fires the notifier, so onViewChanged assigns every
 * view field, attaches one shared click listener that forwards to goShop, and finally calls
 * afterView. onDestroyView sets the same fields back to null, so the fields listed there and in
 * onViewChanged must be kept in step. clearAllJob runs its base version on a background task, and
 * instances come from builder().
 */
package com.dorrora.eob.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrora.eob.R;
import com.dorrora.eob.views.FloatingImageView;
import com.dorrora.eob.views.widget.BottomShoppingView;
import com.dorrora.eob.views.widget.ItemRedTextRightPoint;
import com.dorrora.eob.views.widget.MiddleLineTextView;
import com.dorrora.eob.views.widget.NavBarProductDetail;
import com.dorrora.eob.views.widget.nestedoverscroll.NestedOverScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.willy.ratingbar.ScaleRatingBar;
import com.youth.banner.Banner;
import pl.droidsonroids.gif.GifImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductdetailsFragment_
        extends ProductdetailsFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Listeners registered with this notifier during onCreate are called by it from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one object per class key, filled through putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view from onCreateView until onDestroyView; null outside that window.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With this notifier swapped in, the registration in init_ and any made during
        // super.onCreate attach to this fragment. Putting the previous notifier back confines the
        // swap to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Every binding below goes through here. A lookup made with no root view, or for an id
        // absent from the layout, yields null instead of throwing. The cast is unchecked, so a
        // wrong declared type shows up as ClassCastException where the result is assigned.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the base class returned no view. attachToRoot is false
        // because the fragment manager attaches the root itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_productdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling each bound view lets the old hierarchy be collected after the view is destroyed.
        // The fields hold null until the next onViewCreated binds a new view, so code running in
        // between sees null.
        contentView_ = null;
        banner = null;
        classicsHeader = null;
        originalMoney = null;
        trail_originalMoney = null;
        txtSingMoney = null;
        trail_singMoney = null;
        trail_singMoney_info = null;
        txtProductName = null;
        ll_dayandrange = null;
        tv_day = null;
        tv_range = null;
        line = null;
        tvMall = null;
        txtDiscount = null;
        rl_platform = null;
        tv_platform_price = null;
        tv_platform_preferencial_money = null;
        redBagRain = null;
        ivRedbagrain = null;
        tvRedbagrain = null;
        tvRedbagrainText = null;
        tv_redbagrainClickText = null;
        ll_shopmanager = null;
        imageView4 = null;
        tv_shopmanager_tip = null;
        tv_shopmanager_money = null;
        relaMemberShareProfit = null;
        tvShareProfit = null;
        mRecycleView = null;
        gototop = null;
        refreshLayout = null;
        imgWaterMark = null;
        relaWaterMark = null;
        topLine = null;
        tvColorDes = null;
        lineColor = null;
        relaColor = null;
        tvSelectColor = null;
        imgProductCoupon = null;
        imgFloatingAd = null;
        relaPingjia = null;
        txtPingjiaNum = null;
        imgPJhead = null;
        txtSaleCount = null;
        txtNick = null;
        txtPJContent = null;
        txtCommentPercent = null;
        ll_product_para = null;
        imgCanshu = null;
        tv_servicedec = null;
        mScaleRatingBar = null;
        txtProductPropDesc = null;
        img_svip = null;
        relaServer = null;
        relaMall636 = null;
        tvMall636 = null;
        itemIntegral = null;
        rvIntegra = null;
        mToolbar = null;
        mRihgt = null;
        returnBlack = null;
        imgRight = null;
        imgRightCollect = null;
        imgBroad = null;
        popShow = null;
        relaTopPj = null;
        relaLookPingjia = null;
        mBottomShoppingView = null;
        myScrollView = null;
        emptyViewStub = null;
        include_trail = null;
        rl_money = null;
        rl_trail_money = null;
        tv_trail_label = null;
        tv_trail_moneydes = null;
        tv_trail_time_des = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Called from onCreate while this fragment's notifier is current, which is what makes
        // onViewChanged run later.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base onViewCreated runs first. The notifier then calls onViewChanged, so afterView
        // sees the fields already assigned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean of that class was put; the cast is unchecked.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If a view's type in the layout does not match the cast here, a ClassCastException is
        // thrown when the view is bound.
        banner = ((Banner) hasViews.internalFindViewById(R.id.banner));
        classicsHeader = ((ClassicsHeader) hasViews.internalFindViewById(R.id.classicsHeader));
        originalMoney = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.originalMoney));
        trail_originalMoney = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.trail_originalMoney));
        txtSingMoney = ((TextView) hasViews.internalFindViewById(R.id.singMoney));
        trail_singMoney = ((TextView) hasViews.internalFindViewById(R.id.trail_singMoney));
        trail_singMoney_info = ((TextView) hasViews.internalFindViewById(R.id.trail_singMoney_info));
        // Several fields differ from their ids. txtProductName is textView21 and txtDiscount is
        // textView19. Further down, tvColorDes is textView83, tvMall636 is textView125, imgRight
        // and imgRightCollect are imgRight1 and imgRight2, mScaleRatingBar is rb_seller_rate, and
        // myScrollView is scrollView.
        txtProductName = ((TextView) hasViews.internalFindViewById(R.id.textView21));
        ll_dayandrange = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_dayandrange));
        tv_day = ((TextView) hasViews.internalFindViewById(R.id.tv_day));
        tv_range = ((TextView) hasViews.internalFindViewById(R.id.tv_range));
        // Fields cast to plain View accept any view type the layout uses for that id.
        line = ((View) hasViews.internalFindViewById(R.id.line));
        tvMall = ((TextView) hasViews.internalFindViewById(R.id.tvMall));
        txtDiscount = ((TextView) hasViews.internalFindViewById(R.id.textView19));
        rl_platform = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_platform));
        tv_platform_price = ((TextView) hasViews.internalFindViewById(R.id.tv_platform_price));
        tv_platform_preferencial_money = ((TextView) hasViews.internalFindViewById(R.id.tv_platform_preferencial_money));
        redBagRain = ((View) hasViews.internalFindViewById(R.id.redBagRain));
        ivRedbagrain = ((ImageView) hasViews.internalFindViewById(R.id.iv_redbagrain));
        tvRedbagrain = ((TextView) hasViews.internalFindViewById(R.id.tv_redbagrain));
        tvRedbagrainText = ((TextView) hasViews.internalFindViewById(R.id.tv_redbagrain_text));
        tv_redbagrainClickText = ((TextView) hasViews.internalFindViewById(R.id.tv_redbagrain_click_text));
        ll_shopmanager = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_shopmanager));
        imageView4 = ((ImageView) hasViews.internalFindViewById(R.id.imageView4));
        tv_shopmanager_tip = ((TextView) hasViews.internalFindViewById(R.id.tv_shopmanager_tip));
        tv_shopmanager_money = ((TextView) hasViews.internalFindViewById(R.id.tv_shopmanager_money));
        relaMemberShareProfit = ((RelativeLayout) hasViews.internalFindViewById(R.id.rela_member_share_profit));
        tvShareProfit = ((TextView) hasViews.internalFindViewById(R.id.tvShareProfit));
        mRecycleView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecycleView));
        gototop = ((RelativeLayout) hasViews.internalFindViewById(R.id.gototop));
        refreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        imgWaterMark = ((GifImageView) hasViews.internalFindViewById(R.id.imgWaterMark));
        relaWaterMark = ((FrameLayout) hasViews.internalFindViewById(R.id.relaWaterMark));
        topLine = ((LinearLayout) hasViews.internalFindViewById(R.id.topLine));
        tvColorDes = ((TextView) hasViews.internalFindViewById(R.id.textView83));
        lineColor = ((View) hasViews.internalFindViewById(R.id.lineColor));
        relaColor = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaColor));
        tvSelectColor = ((TextView) hasViews.internalFindViewById(R.id.tvSelectColor));
        imgProductCoupon = ((FloatingImageView) hasViews.internalFindViewById(R.id.imgProductCoupon));
        imgFloatingAd = ((FloatingImageView) hasViews.internalFindViewById(R.id.imgFloatingAd));
        relaPingjia = ((LinearLayout) hasViews.internalFindViewById(R.id.relaPingjia));
        txtPingjiaNum = ((TextView) hasViews.internalFindViewById(R.id.txtPingjiaNum));
        imgPJhead = ((ImageView) hasViews.internalFindViewById(R.id.imgPJhead));
        txtSaleCount = ((TextView) hasViews.internalFindViewById(R.id.txtSaleCount));
        txtNick = ((TextView) hasViews.internalFindViewById(R.id.txtNick));
        txtPJContent = ((TextView) hasViews.internalFindViewById(R.id.txtPJContent));
        txtCommentPercent = ((TextView) hasViews.internalFindViewById(R.id.txtCommentPercent));
        ll_product_para = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_product_para));
        imgCanshu = ((ImageView) hasViews.internalFindViewById(R.id.imgCanshu));
        tv_servicedec = ((TextView) hasViews.internalFindViewById(R.id.tv_servicedec));
        mScaleRatingBar = ((ScaleRatingBar) hasViews.internalFindViewById(R.id.rb_seller_rate));
        txtProductPropDesc = ((TextView) hasViews.internalFindViewById(R.id.txtProductPropDesc));
        img_svip = ((ImageView) hasViews.internalFindViewById(R.id.img_svip));
        relaServer = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaServer));
        relaMall636 = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaMall636));
        tvMall636 = ((TextView) hasViews.internalFindViewById(R.id.textView125));
        itemIntegral = ((ItemRedTextRightPoint) hasViews.internalFindViewById(R.id.itemIntegral));
        rvIntegra = ((RecyclerView) hasViews.internalFindViewById(R.id.rvIntegra));
        mToolbar = ((NavBarProductDetail) hasViews.internalFindViewById(R.id.mToolbar));
        mRihgt = ((ImageView) hasViews.internalFindViewById(R.id.mRihgt));
        returnBlack = ((ImageView) hasViews.internalFindViewById(R.id.returnBlack));
        imgRight = ((ImageView) hasViews.internalFindViewById(R.id.imgRight1));
        imgRightCollect = ((ImageView) hasViews.internalFindViewById(R.id.imgRight2));
        imgBroad = ((ImageView) hasViews.internalFindViewById(R.id.imgBroad));
        popShow = ((View) hasViews.internalFindViewById(R.id.popShow));
        relaTopPj = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaTopPj));
        relaLookPingjia = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaLookPingjia));
        mBottomShoppingView = ((BottomShoppingView) hasViews.internalFindViewById(R.id.mBottomShoppingView));
        myScrollView = ((NestedOverScrollView) hasViews.internalFindViewById(R.id.scrollView));
        emptyViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.emptyViewStub));
        include_trail = ((View) hasViews.internalFindViewById(R.id.include_trail));
        rl_money = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_money));
        rl_trail_money = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_trail_money));
        tv_trail_label = ((TextView) hasViews.internalFindViewById(R.id.tv_trail_label));
        tv_trail_moneydes = ((TextView) hasViews.internalFindViewById(R.id.tv_trail_moneydes));
        tv_trail_time_des = ((TextView) hasViews.internalFindViewById(R.id.tv_trail_time_des));
        // One listener instance serves every clickable view below. goShop receives the clicked
        // view, so it has to tell the sources apart by that view, for example by its id.
        View.OnClickListener goShop = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                goShop(view);
            }
        };
        // rl_more_rules is wired here without a field. An id missing from the layout is skipped,
        // so that view just gets no click handler.
        for (int id : new int[] {R.id.imageView4, R.id.imgProductCoupon, R.id.rl_more_rules, R.id.relaServer, R.id.relaLookPingjia, R.id.returnBlack, R.id.gototop, R.id.imgRight1, R.id.imgRight2}) {
            View view = hasViews.internalFindViewById(id);
            if (view != null) {
                view.setOnClickListener(goShop);
            }
        }
        // Runs last so it works with the fields and click listeners set above, once for each new
        // view.
        afterView();
    }

    @Override
    protected void clearAllJob() {
        // The base clearAllJob is queued on a BackgroundExecutor task with no delay instead of
        // running on the caller's thread. Callers cannot rely on it having finished when this
        // returns. A Throwable it raises goes to the default uncaught exception handler with the
        // worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ProductdetailsFragment_.super.clearAllJob();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ProductdetailsFragment_.FragmentBuilder_, ProductdetailsFragment> {

        @Override
        public ProductdetailsFragment build() {
            // Creates this subclass, whose binding the base fragment needs, and sets the arguments
            // collected by the builder; the declared return type stays ProductdetailsFragment.
            ProductdetailsFragment_ fragment_ = new ProductdetailsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
