/*
 * Feeds the home screen's RecyclerView from one mixed list of model objects. getItemViewType maps
 * each entry's class, and for a DecorateModuleListModel its module type, to a view-type id;
 * onCreateViewHolder inflates or builds the matching row, and onBindViewHolder fills it. Several
 * rows host nested horizontal lists: seckill times and products, the navigation grid, brand
 * pictures and menu tabs. Their adapters, chosen time slot and scroll positions are kept in
 * adapter fields, so a rebind restores them instead of resetting. Callers append through setData
 * and updateProduct, push partial updates through methods that rebind one row, and call clearCach
 * before loading a fresh page.
 */
package com.dorrora.eob.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.dorrora.eob.R;
import com.dorrora.eob.activities.MainActivity;
import com.dorrora.eob.activities.base.BaseActivity;
import com.dorrora.eob.adapters.viewholder.EmptyViewHold;
import com.dorrora.eob.adapters.viewholder.EmptyViewHold_;
import com.dorrora.eob.adapters.viewholder.HomeBulletinViewHold;
import com.dorrora.eob.adapters.viewholder.HomeBulletinViewHold_;
import com.dorrora.eob.adapters.viewholder.HomeCustomListViewHold;
import com.dorrora.eob.adapters.viewholder.HomeCustomListViewHold_;
import com.dorrora.eob.adapters.viewholder.HomeFloorViewHold;
import com.dorrora.eob.adapters.viewholder.HomeFloorViewHold_;
import com.dorrora.eob.adapters.viewholder.HomePopularBrandViewHold;
import com.dorrora.eob.adapters.viewholder.HomePopularBrandViewHold_;
import com.dorrora.eob.adapters.viewholder.SeeMoreViewHold;
import com.dorrora.eob.adapters.viewholder.SeeMoreViewHold_;
import com.dorrora.eob.adapters.viewholder.ViewHoldCatagory;
import com.dorrora.eob.adapters.viewholder.ViewHoldCatagory_;
import com.dorrora.eob.interfaces.HomeAdapterListener;
import com.dorrora.eob.interfaces.SelectAreaClickListener;
import com.dorrora.eob.interfaces.SimpleBitmapTarget;
import com.dorrora.eob.models.AdBrandListModel;
import com.dorrora.eob.models.CopyAdinfoModel;
import com.dorrora.eob.models.DecorateModuleListModel;
import com.dorrora.eob.models.DecorateModuleNavigationModel;
import com.dorrora.eob.models.DecorateModuleSeckillModel;
import com.dorrora.eob.models.DecorateModuleSeckillProductInfoModel;
import com.dorrora.eob.models.DecorateModuleSeckillTimeModel;
import com.dorrora.eob.models.DecorateModuleSkillAndNewPeopleModel;
import com.dorrora.eob.models.EmptyPage;
import com.dorrora.eob.models.HomeBundleList;
import com.dorrora.eob.models.HomeSeeMoreView;
import com.dorrora.eob.models.HomeXsqgAdModel;
import com.dorrora.eob.models.ModuleMapListModel;
import com.dorrora.eob.models.NomoreData;
import com.dorrora.eob.models.QiNiuImage;
import com.dorrora.eob.models.RecycleScrollEntity;
import com.dorrora.eob.models.ThemePavilionModel;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;
import com.dorrora.eob.network.models.responses.home.HomeRecommendProductResponse;
import com.dorrora.eob.utils.BannerUtil;
import com.dorrora.eob.utils.ImageLoader;
import com.dorrora.eob.utils.Tool;
import com.dorrora.eob.utils.Utils;
import com.dorrora.eob.views.RecyclerViewScrollBar;
import com.dorrora.eob.views.horizontalScrollRecycle.HorizontalScrollInsideRecycleView;
import com.dorrora.eob.views.widget.DrawPathView;
import com.dorrora.eob.views.widget.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.BaseObjectBanner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct, and onCreateViewHolder builds a row only for the ids it lists.
     */
    public static final int ITEM_BUNDLE = 1;

    public static final int ITEM_CRAZYBUY = 3;

    public static final int ITEM_PPTJ = 4;

    public static final int ITEM_DISCOUNT = 5;

    public static final int ITEM_NAVIGATION = 6;

    public static final int ITEM_SECKILL = 7;

    public static final int ITEM_IMAGE = 8;

    public static final int ITEM_BULLETIN = 9;

    public static final int ITEM_FLOOR = 10;

    public static final int ITEM_POPULAR_BRAND = 11;

    public static final int SPECIAL_RECOMMENDED_MENU = 12;

    public static final int ITEM_EMPTY = 13;

    public static final int ITEM_SEE_MORE = 14;

    public static final int ITEM_CATEGELY = 15;


    /**
     * Given to a DecorateModuleListModel whose module type matches none of the rows above, or to a
     * category module without products; it gets an empty layout and no binding.
     */
    public static final int ITEM_NULL = 1001;

    /**
     * Cast from the BaseActivity passed in, so construction throws ClassCastException unless that
     * activity is a MainActivity; it is the context for inflating, Glide loads, resources and
     * screen metrics.
     */
    private MainActivity mContext;
    /**
     * Each entry's class decides its row. The constructor copies the given entries in, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<Object> mListObject = new ArrayList<>();

    private HomeAdapterListener homeAdapterListener;

    private OnBannerListener onBannerListener;

    /**
     * Screen width in pixels as given by the caller; only the banner height is derived from it,
     * while other rows read Tool.getScreenWidth.
     */
    private int screeWidth = 0;

    /**
     * When true, the PPTJ row's relaPPJ container is hidden; it is read only while binding, so a
     * change shows once that row is rebound.
     */
    private boolean hidePPTJhide = false;

    private List<AdBrandListModel> adBrandList;

    /**
     * Time-strip adapter of the seckill row; a full seckill bind rebuilds it, and a later bind
     * compares it with the strip's attached adapter to tell that the same row is being rebound.
     */
    private HomeSeckillTimeAdapter homeSeckillTimeAdapter;

    /**
     * Time slot currently selected; it is handed to the listener when the product strip is
     * scrolled to its last item.
     */
    private DecorateModuleSeckillTimeModel seckillTimeModel;

    /**
     * Adapter of the navigation grid, compared with the grid's attached adapter to detect a rebind
     * of the same row.
     */
    private HomeNavigationAdapter homeNavigationAdapter;

    /**
     * Index into the seckill time list: -1 until a bind picks a slot from the clock or a click
     * sets one; clearCach puts it back to -1.
     */
    private int selectSeckillPosition = -1;

    /**
     * Adapter position of the seckill row, recorded on every bind of it so that time clicks and
     * selectSeckillTime can rebind that row.
     */
    private int seckillItemPostion;

    /**
     * Saved position and pixel offset of the navigation grid. It is written when scrolling
     * settles, replayed on rebind, and stays null until the first full navigation bind.
     */
    private RecycleScrollEntity navigationRecycleScrollEntity;

    private Handler handler;

    /**
     * Tab index that setupTabLayout selects in the special-menu row while fromOut is set by
     * updateTableItem.
     */
    private int selectTabposition = 0;
    //是否从外面控制跳转
    boolean fromOut = false;

    /**
     * Adapter position of the shown seckill-and-new-user row, or -1 when it is absent or hidden;
     * countdown ticks and updateSkillAndNewUser act on this position.
     */
    private int positionSkillAndNewUser = -1;

    /**
     * True until the seckill-and-new-user row is bound once after a load; it is passed to the
     * row's bind and then cleared, and updateSkillAndNewUser and clearCach set it back.
     */
    private boolean isNetLoadSkillAndNewUser = true;

    /**
     * Elapsed-realtime reading of the previous countdown tick, or -1 while no countdown runs;
     * setCurturnTimePlu does nothing while it is -1.
     */
    private long currentTimeFromSystemClock;

    /**
     * Product adapter inside the seckill row; a full seckill bind creates it, and
     * setSeckillProducts and clearSeckillProducts work through it.
     */
    private HomeSeckillProductAdapter homeSeckillProductAdapter;

    /**
     * Saved position and pixel offset of the seckill product strip, filled by its scroll listener
     * and replayed when the row is rebound.
     */
    private RecycleScrollEntity seckillRecycleScrollEntity;

    private List<DecorateModuleSeckillProductInfoModel> seckillProductInfoModelsAdapterData;

    /**
     * Monitor for the compound list changes in setData and updateProduct and for the scan in
     * getProductTopPosition; the synchronized methods also hold the adapter's own monitor.
     */
    private final Object lock = new Object();

    public HomePageAdapter(BaseActivity baseActivity, List<Object> mListObject,
                           int screeWidth, HomeAdapterListener homeAdapterListener, Handler handler, OnBannerListener onBannerListener) {
        this.mContext = (MainActivity)baseActivity;
        this.mListObject.addAll(mListObject);
        // -1 marks the countdown as idle until updateSkillAndNewUser starts it.
        this.currentTimeFromSystemClock = -1;
        this.screeWidth = screeWidth;
        this.homeAdapterListener = homeAdapterListener;
        this.handler = handler;
        this.onBannerListener = onBannerListener;
    }

    /**
     * Returns the banner data only when it sits at position 0, and null otherwise, including for
     * an empty list.
     */
    public HomeBundleList getBundleList(){
        if(mListObject.size() > 0 && mListObject.get(0) instanceof HomeBundleList){
            return (HomeBundleList) mListObject.get(0);
        }
        return null;
    }

    /**
     * The brand-recommend pictures that the PPTJ row shows above its title; they come with the
     * home data, so the row is rebound when they arrive.
     */
    public void setAdBrandList(List<AdBrandListModel> adBrandList){
        this.adBrandList = adBrandList;
        updatePPThide();
    }

    /**
     * Stores the flag without notifying; updatePPThide rebinds the row so the change appears.
     */
    public void setHidePPTJhide(boolean hidePPTJhide){
        this.hidePPTJhide = hidePPTJhide;
    }

    /**
     * Rebinds only the first ThemePavilionModel row, if there is one. The "1" payload lets the
     * item animator rebind the same holder in place, and the full onBindViewHolder still runs
     * because no payload-aware bind is overridden.
     */
    public synchronized void updatePPThide(){
        for(int i = 0; i < mListObject.size(); i++){
            Object object = mListObject.get(i);
            if(object instanceof ThemePavilionModel){
                notifyItemChanged(i,"1");
                break;
            }
        }

    }

    /**
     * Appends and never replaces: the given entries go after the current ones.
     */
    public synchronized  void setData(List<Object> mListObject){
        synchronized (lock){
            int oldSize = this.mListObject.size();
            this.mListObject.addAll(mListObject);
            // Redraws everything when the list was empty before, or now holds at most 9 entries
            // (the numeric value of ITEM_BULLETIN). Otherwise it reports the appended block as
            // changed: 12 old entries plus 5 new give size 17 and a change notice for positions 12
            // to 16.
            if(oldSize == 0 || this.mListObject.size() <= ITEM_BULLETIN){
                notifyDataSetChanged();
            }else{
                notifyItemRangeChanged(this.mListObject.size() - mListObject.size(),mListObject.size());
            }
        }
    }

    /**
     * Rows for the discount, bulletin, floor, popular-brand, see-more, empty and category types
     * are views built by the generated classes ending in an underscore, wrapped in a bare
     * ViewHolder. onBindViewHolder reaches those rows by casting holder.itemView, not the holder.
     * The other types get a dedicated holder class that looks up its child views once.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rightHolder = null;
        switch (viewType) {
            case ITEM_BUNDLE:
                rightHolder = new ViewHoldBundle(LayoutInflater.from(mContext).inflate(R.layout.adapter_mybundle, parent, false));
                break;

            case ITEM_NULL:
                rightHolder = new ViewHoldNull(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_null, parent, false));
                break;
            case ITEM_CRAZYBUY:
                rightHolder = new ViewHoldCrazy(LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_home_crazy, parent, false));
                break;
            case ITEM_PPTJ:
                rightHolder = new ViewHoldPPTJ(LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_home_pptj, parent, false));
                break;
            case ITEM_DISCOUNT:
                rightHolder = new RecyclerView.ViewHolder(HomeCustomListViewHold_.build(mContext)) {};
                break;
            case ITEM_IMAGE:
                rightHolder = new HomePageAdapter.ViewHoldImageModule(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_decorate, parent, false));
                break;
            case ITEM_NAVIGATION:
                rightHolder = new ViewHoldNavigation(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_navigation, parent, false));
                break;
            case ITEM_SECKILL:
                rightHolder = new ViewHoldSeckill(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_seckill, parent, false));
                break;
            case ITEM_BULLETIN:
                rightHolder = new RecyclerView.ViewHolder(HomeBulletinViewHold_.build(mContext)) {};
                break;
            case ITEM_FLOOR:
                rightHolder = new RecyclerView.ViewHolder(HomeFloorViewHold_.build(mContext)) {};
                break;
            case ITEM_POPULAR_BRAND:
                rightHolder = new RecyclerView.ViewHolder(HomePopularBrandViewHold_.build(mContext)) {};
                break;
            case SPECIAL_RECOMMENDED_MENU:
                rightHolder = new SpecialRecommendedMenuViewhold(LayoutInflater.from(mContext).inflate(R.layout.adapter_viewhold_special_recommended_menu, parent, false));
                break;
            case ITEM_SEE_MORE:
                rightHolder = new RecyclerView.ViewHolder(SeeMoreViewHold_.build(mContext)) {};
                break;
            case ITEM_EMPTY:
                rightHolder = new RecyclerView.ViewHolder(EmptyViewHold_.build(mContext)) {};
                break;


            case ITEM_CATEGELY:
                rightHolder = new RecyclerView.ViewHolder(ViewHoldCatagory_.build(mContext)) {};
        }
        return rightHolder;
    }

    /**
     * Branches on the entry's class, and for a DecorateModuleListModel on its module type, in the
     * same order as getItemViewType, so each cast meets the holder that onCreateViewHolder made
     * for that type. Some branches return early, which skips everything after them in this method.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Object object = mListObject.get(position);
        if (object instanceof HomeBundleList) {
            // Banner height is the screen width divided by 2.7, with the fraction cut off through
            // the string form: 720 / 2.7 gives "266.6666666666667", which is cut to "266" and
            // parsed back to an int.
            String realHeight = String.valueOf(screeWidth / 2.7);
            if (realHeight.indexOf(".") > 0) {
                realHeight = realHeight.substring(0, realHeight.indexOf("."));
            }
            ViewHoldBundle holder_4 = (ViewHoldBundle) holder;
            holder_4.bannerUtil.setOnBannerListener(onBannerListener);
            holder_4.bannerUtil.setBannerHeight(Integer.valueOf(realHeight));
            holder_4.bannerUtil.setIndicatorGravity(6);
            List<BundlePictureResponse> mList = ((HomeBundleList) object).getMlistBundle();
            // Each bundle picture is copied into a CopyAdinfoModel, which the banner takes as a
            // BaseObjectBanner; the list is rebuilt and the banner restarted on every bind.
            List<BaseObjectBanner> aList = new ArrayList<>();
            for (BundlePictureResponse bundlePictureResponse : mList) {
                CopyAdinfoModel copyAdinfoModel = new CopyAdinfoModel();
                copyAdinfoModel.copy(bundlePictureResponse);
                aList.add(copyAdinfoModel);
            }
            holder_4.bannerUtil.startBanner(aList);
        }
        else if (object instanceof HomeXsqgAdModel) {
            HomeXsqgAdModel homeXsqgAdModel = (HomeXsqgAdModel) object;
            // Each picture loads only when its part of the model is present. The four click
            // listeners are set regardless, and each hands the whole model to a different listener
            // method.
            if (homeXsqgAdModel.getLimitedSpikeMap() != null) {
                ImageLoader.loadImage(homeXsqgAdModel.getLimitedSpikeMap().getLimitedSpikePic(), ((ViewHoldCrazy) holder).imgLeft);
            }
            if (homeXsqgAdModel.getExplosionMap() != null) {
                ImageLoader.loadImage(homeXsqgAdModel.getExplosionMap().getExplosionPic(), ((ViewHoldCrazy) holder).imgRightTop);
            }
            if (homeXsqgAdModel.getAdClearanceMap() != null) {
                ImageLoader.loadImage(homeXsqgAdModel.getAdClearanceMap().getPic(), ((ViewHoldCrazy) holder).imgRightLeft);
            }
            if (homeXsqgAdModel.getAdIntegralMallList() != null) {
                ImageLoader.loadImage(homeXsqgAdModel.getAdIntegralMallList().getPic(), ((ViewHoldCrazy) holder).imgRightRight);
            }
            ((ViewHoldCrazy) holder).imgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeAdapterListener != null) {
                        homeAdapterListener.setOnSecKillListener((HomeXsqgAdModel) object);
                    }
                }
            });
            ((ViewHoldCrazy) holder).imgRightTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeAdapterListener != null) {
                        homeAdapterListener.setSingleBKListener((HomeXsqgAdModel) object);
                    }
                }
            });

            ((ViewHoldCrazy) holder).imgRightLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeAdapterListener != null) {
                        homeAdapterListener.setADOneListener((HomeXsqgAdModel) object);
                    }
                }
            });

            ((ViewHoldCrazy) holder).imgRightRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeAdapterListener != null) {
                        homeAdapterListener.setADSecondListener((HomeXsqgAdModel) object);
                    }
                }
            });
        } else if (object instanceof ThemePavilionModel) {
            // The brand list shown is whatever setAdBrandList last stored, and it replaces the
            // holder's brand items on every bind.
            if (hidePPTJhide) {
                ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.GONE);
            } else {
                ((ViewHoldPPTJ) holder).relaPPJ.setVisibility(View.VISIBLE);
            }
            ((ViewHoldPPTJ) holder).adBrandListAdapter.clear();
            ((ViewHoldPPTJ) holder).adBrandListAdapter.addAll(adBrandList);
        }
        else if (object instanceof HomeRecommendProductResponse) {
            ((HomeCustomListViewHold)holder.itemView).bind((HomeRecommendProductResponse) object,position,homeAdapterListener);
            // The click listener captures the position from this bind, so it reports that position
            // until the row is bound again.
            holder.itemView.setOnClickListener((view)->{
                if(homeAdapterListener!=null)
                homeAdapterListener.setOnItemClick(position,(HomeRecommendProductResponse)object);
            });
        }
        else if (object instanceof DecorateModuleListModel) {
            DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) object;
            if (DecorateModuleListModel.MODULETYPE_IMAGE.equals(decorateModuleListModel.getModuleType())) {
                // The cast to the image holder happens only when the holder really is one.
                if (holder instanceof ViewHoldImageModule) {
                    final ViewHoldImageModule imageModuleViewHold = (ViewHoldImageModule) holder;
                    imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                    // The picture URL is stored as a tag on both views. The load callbacks compare
                    // against it, so a result from an earlier bind is dropped once the holder has
                    // been recycled for another picture.
                    imageModuleViewHold.mDrawPathView.setTag(R.id.tag_image_url,decorateModuleListModel.getDecorateModulePic());
                    imageModuleViewHold.mDrawPathView.setType("3");
                    //设置已领取图标
                    Bitmap receiveBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_already_receive );
                    imageModuleViewHold.mDrawPathView.setBitmapAlreadyReceived(receiveBitmap);
                    imageModuleViewHold.mDrawPathView.setDecorateModuleListModel(decorateModuleListModel);
                    //设置已领完抢完图标
                    Bitmap stockBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_coupon_no_stock);
                    imageModuleViewHold.mDrawPathView.setBitmapNoStock(stockBitmap);
                    imageModuleViewHold.mGifImageView.setTag(R.id.tag_image_url,decorateModuleListModel.getDecorateModulePic());
                    final List<ModuleMapListModel> moduleMapList = decorateModuleListModel.getModuleMapList();
                    // Glide delivers the decoded bitmap here. The target draws the picture with
                    // its clickable areas in DrawPathView and, for a GIF, also sizes and loads the
                    // animated GifImageView over it.
                    SimpleBitmapTarget target = new SimpleBitmapTarget(decorateModuleListModel.getDecorateModulePic()) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation, String url) {
                            // Stale result: the holder now shows a different URL.
                            if(!url.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url))) return;
                            imageModuleViewHold.mDrawPathView.setImageBitmap(resource, moduleMapList);
                            imageModuleViewHold.mDrawPathView.setLayoutPara();
                            // A URL that contains ".gif" after its first character counts as
                            // animated.
                            if (url.indexOf(".gif") > 0) {
                                ViewGroup.LayoutParams gifMapPara = imageModuleViewHold.mGifImageView.getLayoutParams();
                                // The GIF view keeps the bitmap's aspect ratio at screen width: a
                                // 750 x 300 frame gives a ratio of 2.5, so on a 1080-pixel screen
                                // the height becomes 432.
                                float xGifRatio = ((float) resource.getWidth()) / ((float) resource.getHeight());
                                gifMapPara.height = (int) ((float) Tool.getScreenWidth(mContext) / xGifRatio);
                                imageModuleViewHold.mGifImageView.setLayoutParams(gifMapPara);
                                ImageLoader.loadImage(decorateModuleListModel.getDecorateModulePic(), imageModuleViewHold.mGifImageView);
                                imageModuleViewHold.mGifImageView.setVisibility(View.VISIBLE);
                            } else {
                                imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(Exception exception, Drawable errorDrawable, String url) {
                            // A failed load hides the whole module, unless the holder has already
                            // moved on to another URL.
                            if(!url.equals(imageModuleViewHold.mDrawPathView.getTag(R.id.tag_image_url))) return;
                            imageModuleViewHold.mGifImageView.setVisibility(View.GONE);
                            imageModuleViewHold.mDrawPathView.setVisibility(View.GONE);
                        }
                    };
                    // GIF sources use SOURCE disk caching, which stores the original data, while
                    // other pictures use RESULT, which stores the transformed result; both are
                    // decoded as a bitmap for the target.
                    if (decorateModuleListModel.getDecorateModulePic().indexOf(".gif") > 0) {
                        Glide.with(mContext).load(new QiNiuImage(decorateModuleListModel.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(target);
                    } else {
                        Glide.with(mContext).load(new QiNiuImage(decorateModuleListModel.getDecorateModulePic())).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESULT).into(target);
                    }

                    // Taps on areas of the picture are forwarded to the listener; refreshCurData
                    // is left empty.
                    imageModuleViewHold.mDrawPathView.setOnSelectAreaClickListener(new SelectAreaClickListener() {
                        @Override
                        public void refreshCurData() {

                        }

                        @Override
                        public void selectAreaClick(ModuleMapListModel model, DecorateModuleListModel moduleListModel) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.selectAreaClick(model, moduleListModel);
                            }
                        }

                        @Override
                        public void selectAreaClick(ModuleMapListModel model) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.selectAreaClick(model);
                            }
                        }
                    });
                }
            } else if (DecorateModuleListModel.MODULETYPE_SECKILL.equals(decorateModuleListModel.getModuleType())) {
                //限时秒杀
                final ViewHoldSeckill viewHoldSeckill = (ViewHoldSeckill) holder;

                // Product strip height is 25dp plus a quarter of the screen width less 62dp, in
                // pixels from Utils.dip2px. If 25dp is 75px and 62dp is 186px on a 1080px screen:
                // 75 + (1080 - 186) / 4 = 75 + 223 = 298, since integer division drops the half.
                int rlHomeSeckillProductHeight = Utils.dip2px(mContext, 25) + (Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 62)) / 4;
                ViewGroup.LayoutParams params = viewHoldSeckill.rv_home_seckill_product.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = rlHomeSeckillProductHeight;
                viewHoldSeckill.rv_home_seckill_product.setLayoutParams(params);



                DecorateModuleSeckillModel seckillMap = decorateModuleListModel.getSecKillMap();
                // Stored before any early return, so later notifies always reach this row.
                this.seckillItemPostion = position;
                if(seckillMap != null) {
                    if(seckillMap.getProductInfoList() != null) {
                        RecyclerView.Adapter oldAdpter = viewHoldSeckill.rv_home_seckill_product.getAdapter();
                        // The same product adapter is still attached and a saved scroll exists, so
                        // only the saved scroll is replayed and the list, adapter and listener
                        // stay as they were.
                        if(oldAdpter != null && homeSeckillProductAdapter.equals(oldAdpter) && seckillRecycleScrollEntity != null) {
                            RecyclerView.LayoutManager layoutManager = viewHoldSeckill.rv_home_seckill_product.getLayoutManager();
                            LinearLayoutManager finalGridLayoutManager = null;
                            if (layoutManager instanceof LinearLayoutManager) {
                                finalGridLayoutManager = (LinearLayoutManager) layoutManager;
                            }
                            // A zero offset means no settled scroll was recorded, so nothing is
                            // replayed.
                            if (seckillRecycleScrollEntity.scrollOffset > 0 && finalGridLayoutManager != null) {
                                finalGridLayoutManager.scrollToPositionWithOffset(seckillRecycleScrollEntity.scrollPosition, seckillRecycleScrollEntity.scrollOffset);
                            }
                        } else {
                            // Full setup: a horizontal list without item animations, the saved
                            // scroll replayed, a product adapter over the shared list, and a new
                            // scroll listener.
                            final LinearLayoutManager finalGridLayoutManager = new LinearLayoutManager(mContext);
                            finalGridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            viewHoldSeckill.rv_home_seckill_product.setLayoutManager(finalGridLayoutManager);
                            viewHoldSeckill.rv_home_seckill_product.setItemAnimator(null);
                            if (seckillRecycleScrollEntity == null) {
                                seckillRecycleScrollEntity = new RecycleScrollEntity(0, 0);
                            }
                            if (seckillRecycleScrollEntity.scrollOffset > 0) {
                                finalGridLayoutManager.scrollToPositionWithOffset(seckillRecycleScrollEntity.scrollPosition, seckillRecycleScrollEntity.scrollOffset);
                            }
                            // The same list instance is kept across rebinds and copied by each new
                            // product adapter. setSeckillProducts appends to it, and clearCach
                            // drops it so the next bind starts a fresh one.
                            if(this.seckillProductInfoModelsAdapterData == null) {
                                seckillProductInfoModelsAdapterData = new ArrayList<>();
                            }
                            homeSeckillProductAdapter = new HomeSeckillProductAdapter(mContext, seckillProductInfoModelsAdapterData, new HomeSeckillProductAdapter.OnHomeSeckillProductItemClickLitener() {
                                @Override
                                public void onItemClick(DecorateModuleSeckillProductInfoModel seckillProductInfoModel) {
                                    if (homeAdapterListener != null) {
                                        homeAdapterListener.seckillProductClick(seckillProductInfoModel);
                                    }
                                }
                            });
                            viewHoldSeckill.rv_home_seckill_product.setAdapter(homeSeckillProductAdapter);
                            viewHoldSeckill.rv_home_seckill_product.setNestedScrollingEnabled(false);
                            // The earlier listener is removed first, so a recycled holder never
                            // has two listeners writing the scroll state.
                            if (viewHoldSeckill.productScrollListener != null) {
                                viewHoldSeckill.rv_home_seckill_product.removeOnScrollListener(viewHoldSeckill.productScrollListener);
                            }
                            viewHoldSeckill.productScrollListener = new RecyclerView.OnScrollListener() {
                                // Width and right margin of one product view, measured once from a
                                // laid-out item and then reused.
                                private int mItemWidth;
                                private int mItemMargin;
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                        int position = -1;
                                        if (layoutManager instanceof LinearLayoutManager) {
                                            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                                        }
                                        // Reaching the last product reports the end together with
                                        // the currently selected time slot.
                                        if(position == (recyclerView.getLayoutManager().getItemCount() - 1)) {
                                            if(homeAdapterListener != null) {
                                                homeAdapterListener.seckillProductBottom(seckillTimeModel);
                                            }
                                        }
                                        if(seckillRecycleScrollEntity != null) {
                                            int offset = recyclerView.computeHorizontalScrollOffset();
                                            // The saved position is the item after the first
                                            // visible one; it stays unchanged when nothing is
                                            // visible and the layout manager returns -1.
                                            seckillRecycleScrollEntity.scrollPosition = finalGridLayoutManager.findFirstVisibleItemPosition() < 0 ? seckillRecycleScrollEntity.scrollPosition : finalGridLayoutManager.findFirstVisibleItemPosition() + 1;
                                            if(this.mItemWidth <= 0) {
                                                View item = finalGridLayoutManager.findViewByPosition(seckillRecycleScrollEntity.scrollPosition);
                                                if(item != null) {
                                                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)item.getLayoutParams();
                                                    this.mItemWidth = item.getWidth();
                                                    this.mItemMargin = layoutParams.rightMargin;
                                                }
                                            }
                                            if(offset > 0 && this.mItemWidth > 0) {
                                                // Offset from the saved item's edge. With items
                                                // 200px wide, a 10px right margin, a scroll offset
                                                // of 450 and first visible item 2, the position is 3
                                                // and the offset is 200 - 450 % 200 + 3 * 10 = 200 -
                                                // 50 + 30 = 180, later replayed as
                                                // scrollToPositionWithOffset(3, 180).
                                                seckillRecycleScrollEntity.scrollOffset = this.mItemWidth - offset %this.mItemWidth + seckillRecycleScrollEntity.scrollPosition * mItemMargin;
                                            }
                                        }
                                    }
                                }
                            };
                            viewHoldSeckill.rv_home_seckill_product.addOnScrollListener(viewHoldSeckill.productScrollListener);
                            RecyclerView.RecycledViewPool recycledViewPool = viewHoldSeckill.rv_home_seckill_product.getRecycledViewPool();
                            // Lets the product strip's pool hold up to 10 spare views of type 0.
                            recycledViewPool.setMaxRecycledViews(0, 10);
                            viewHoldSeckill.rv_home_seckill_product.setRecycledViewPool(recycledViewPool);
                        }
                    }

                    // The time strip already shows this adapter and a slot is chosen, so only the
                    // selection is pushed and the whole bind returns; the strip's layout, adapter
                    // and more buttons keep their earlier setup.
                    if(viewHoldSeckill.rv_home_seckill_time.getAdapter() != null && homeSeckillTimeAdapter.equals(viewHoldSeckill.rv_home_seckill_time.getAdapter())) {
                        if(this.selectSeckillPosition > -1) {
                            homeSeckillTimeAdapter.setSelectPosition(this.selectSeckillPosition);
                            return;
                        }
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    viewHoldSeckill.rv_home_seckill_time.setLayoutManager(linearLayoutManager);
                    viewHoldSeckill.rv_home_seckill_time.setItemAnimator(null);
                    // Precondition: the model's seckill list must be non-null, since its size is
                    // read directly.
                    List<DecorateModuleSeckillTimeModel> seckillTimeModelList = seckillMap.getSeckillList();
                    int seckillTimeModelListCount = seckillTimeModelList.size();
                    // Picks the last slot that has already begun, or slot 0 when the first slot
                    // has not begun. With slots beginning at 10, 12 and 14 and a current time of
                    // 13, slots 0 and 1 are taken in turn and slot 2 is passed over, giving 1;
                    // with a current time of 9 the loop sets 0 and stops. An empty list leaves -1.
                    if(this.selectSeckillPosition < 0) {
                        for(int showIndex = 0; showIndex < seckillTimeModelListCount; showIndex++) {
                            DecorateModuleSeckillTimeModel decorateModuleSeckillTimeModel = seckillTimeModelList.get(showIndex);
                            if(decorateModuleSeckillTimeModel.getCurrentTime() > decorateModuleSeckillTimeModel.getBeginTime()) {
                                this.selectSeckillPosition = showIndex;
                            } else {
                                if(this.selectSeckillPosition < 0) {
                                    this.selectSeckillPosition = 0;
                                    break;
                                }
                            }
                        }
                    }

                    // The chosen slot is reported to the listener on each full bind, so a rebuilt
                    // strip and its owner agree on the slot.
                    if(this.selectSeckillPosition > -1) {
                        this.seckillTimeModel = seckillTimeModelList.get(this.selectSeckillPosition);
                        if(homeAdapterListener != null) {
                            homeAdapterListener.seckillTimeSelectModel(this.seckillTimeModel);
                        }
                    }
                    // On a click, when a listener is set, the slot is recorded and reported, the
                    // seckill row is rebound (which then takes the selection-only path above), and
                    // the product list is emptied so products of the old slot disappear.
                    homeSeckillTimeAdapter = new HomeSeckillTimeAdapter(mContext, seckillTimeModelList, selectSeckillPosition, new HomeSeckillTimeAdapter.OnHomeSeckillTimeItemClickLitener() {
                        @Override
                        public void onItemClick(DecorateModuleSeckillTimeModel seckillTimeModels,int position) {
                            if (homeAdapterListener != null) {
                                seckillTimeModel = seckillTimeModels;
                                selectSeckillPosition = position;
                                homeAdapterListener.seckillTimeClick(seckillTimeModels);
                                notifyItemChanged(seckillItemPostion);
                                //清空商品信息
                                clearSeckillProducts();
                            }
                        }
                    });
                    viewHoldSeckill.rv_home_seckill_time.setAdapter(homeSeckillTimeAdapter);
                    RecyclerView.RecycledViewPool recycledViewPool = viewHoldSeckill.rv_home_seckill_time.getRecycledViewPool();
                    // Lets the time strip's pool hold up to 100 spare views of type 0.
                    recycledViewPool.setMaxRecycledViews(0, 100);
                    viewHoldSeckill.rv_home_seckill_time.setRecycledViewPool(recycledViewPool);

                    // The icon and the text both trigger the same view-more callback.
                    viewHoldSeckill.iv_seckill_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.seckillViewMoreClick();
                            }
                        }

                    });


                    viewHoldSeckill.tv_seckill_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.seckillViewMoreClick();
                            }
                        }
                    });
                }
            }
            else if (DecorateModuleListModel.MODULETYPE_NAVIGATION.equals(decorateModuleListModel.getModuleType())) {
                //分类
                if(decorateModuleListModel != null) {
                    final ViewHoldNavigation viewHoldNavigation = (ViewHoldNavigation) holder;
                    // The same navigation adapter is still attached and a scroll entity exists, so
                    // the saved scroll is replayed when its offset is positive and the bind
                    // returns without rebuilding the grid from the model.
                    if(viewHoldNavigation.rvNavigation.getAdapter() != null && homeNavigationAdapter.equals(viewHoldNavigation.rvNavigation.getAdapter())) {
                        if(this.navigationRecycleScrollEntity != null) {
                            if(this.navigationRecycleScrollEntity.scrollOffset > 0) {
                                RecyclerView.LayoutManager layoutManager = viewHoldNavigation.rvNavigation.getLayoutManager();
                                GridLayoutManager finalGridLayoutManager = null;
                                if (layoutManager instanceof GridLayoutManager) {
                                    finalGridLayoutManager = (GridLayoutManager) layoutManager;
                                }
                                if(finalGridLayoutManager != null) {
                                    finalGridLayoutManager.scrollToPositionWithOffset(this.navigationRecycleScrollEntity.scrollPosition, this.navigationRecycleScrollEntity.scrollOffset);
                                }
                            }
                            return;
                        }
                    }
                    // Grid items are ordered column by column: entry i of each non-empty list
                    // forms column i, and an empty DecorateModuleNavigationModel fills the gap
                    // when a list is shorter than the longest.
                    List<DecorateModuleNavigationModel> navigationModels = new ArrayList<>();
                    //判断3个分类 哪个有 分别是多少item
                    int rowNumber = 0;
                    // rowNumber counts the non-empty lists (0 to 3) and becomes the grid's span
                    // count, and itemColumn ends as the longest list's size.
                    int itemRow1 = 0;
                    int itemRow2 = 0;
                    int itemRow3 = 0;
                    int itemColumn = 0;
                    if (decorateModuleListModel.getModuleNavigationList1() != null) {
                        itemRow1 = decorateModuleListModel.getModuleNavigationList1().size();
                        if(itemRow1 > 0) {
                            rowNumber = rowNumber + 1;
                        }
                        if (itemRow1 > itemColumn) {
                            itemColumn = itemRow1;
                        }
                    }
                    if (decorateModuleListModel.getModuleNavigationList2() != null) {
                        itemRow2 = decorateModuleListModel.getModuleNavigationList2().size();
                        if(itemRow2 > 0) {
                            rowNumber = rowNumber + 1;
                        }
                        if (itemRow2 > itemColumn) {
                            itemColumn = itemRow2;
                        }
                    }
                    if (decorateModuleListModel.getModuleNavigationList3() != null) {
                        itemRow3 = decorateModuleListModel.getModuleNavigationList3().size();
                        if(itemRow3 > 0) {
                            rowNumber = rowNumber + 1;
                        }
                        if (itemRow3 > itemColumn) {
                            itemColumn = itemRow3;
                        }
                    }
                    // Example: lists of sizes 3, 2 and 0 give rowNumber 2 and itemColumn 3, and
                    // the loop yields L1[0], L2[0], L1[1], L2[1], L1[2] and a blank: six items in
                    // three columns of two. The empty third list adds nothing.
                    for (int index = 0; index < itemColumn; index ++) {
                        if (decorateModuleListModel.getModuleNavigationList1() != null && itemRow1 > index) {
                            navigationModels.add(decorateModuleListModel.getModuleNavigationList1().get(index));
                        }else {
                            if(itemRow1 > 0) navigationModels.add(new DecorateModuleNavigationModel());
                        }
                        if (decorateModuleListModel.getModuleNavigationList2() != null && itemRow2 > index) {
                            navigationModels.add(decorateModuleListModel.getModuleNavigationList2().get(index));
                        }else {
                            if(itemRow2 > 0) navigationModels.add(new DecorateModuleNavigationModel());
                        }
                        if (decorateModuleListModel.getModuleNavigationList3() != null && itemRow3 > index) {
                            navigationModels.add(decorateModuleListModel.getModuleNavigationList3().get(index));
                        }else {
                            if(itemRow3 > 0) navigationModels.add(new DecorateModuleNavigationModel());
                        }
                    }

                    // With no non-empty list, an attached adapter of this class is emptied and the
                    // bind stops, leaving the grid without items.
                    if(rowNumber == 0) {
                        if(viewHoldNavigation.rvNavigation.getAdapter() != null && homeNavigationAdapter.equals(viewHoldNavigation.rvNavigation.getAdapter())) {
                            homeNavigationAdapter.clearData();
                        }
                        return;
                    }else {
                        // The scroll bar appears only when some list has more than 5 items.
                        if(itemRow1 > 5 || itemRow2 > 5 || itemRow3 > 5) {
                            viewHoldNavigation.rvsbNavigation.setVisibility(View.VISIBLE);
                        }else {
                            viewHoldNavigation.rvsbNavigation.setVisibility(View.GONE);
                        }
                    }

                    // A horizontal grid with rowNumber spans fills each column top to bottom,
                    // which matches the interleaved order built above.
                    final GridLayoutManager finalGridLayoutManager = new GridLayoutManager(mContext, rowNumber);
                    finalGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                    viewHoldNavigation.rvNavigation.setLayoutManager(finalGridLayoutManager);
                    viewHoldNavigation.rvNavigation.setItemAnimator(null);
                    homeNavigationAdapter = new HomeNavigationAdapter(mContext, navigationModels, new HomeNavigationAdapter.OnHomeNavigationItemClickLitener() {
                        @Override
                        public void onItemClick(DecorateModuleNavigationModel model) {
                            if (homeAdapterListener != null) {
                                homeAdapterListener.navigationClick(model);
                            }
                        }
                    });
                    viewHoldNavigation.rvNavigation.setAdapter(homeNavigationAdapter);
                    if(navigationRecycleScrollEntity == null) {
                        navigationRecycleScrollEntity = new RecycleScrollEntity(0, 0);
                    }
                    if(navigationRecycleScrollEntity.scrollOffset > 0) {
                        finalGridLayoutManager.scrollToPositionWithOffset(navigationRecycleScrollEntity.scrollPosition, navigationRecycleScrollEntity.scrollOffset);
                    }
                    // Copied to a final local so the scroll listener can read it.
                    final int finalRowNumber = rowNumber;
                    if (viewHoldNavigation.navigationScrollListener != null) {
                        viewHoldNavigation.rvNavigation.removeOnScrollListener(viewHoldNavigation.navigationScrollListener);
                    }
                    viewHoldNavigation.navigationScrollListener = new RecyclerView.OnScrollListener() {
                        private int mItemWidth;
                        private int mItemMargin;

                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                                if(navigationRecycleScrollEntity != null) {
                                    int offset = recyclerView.computeHorizontalScrollOffset();
                                    // The saved position is the first item of the next column: the
                                    // first visible position plus one column of rowNumber items,
                                    // so first visible 4 with 2 rows gives 6.
                                    navigationRecycleScrollEntity.scrollPosition = finalGridLayoutManager.findFirstVisibleItemPosition() < 0 ? navigationRecycleScrollEntity.scrollPosition : finalGridLayoutManager.findFirstVisibleItemPosition() + finalRowNumber;
                                    if(this.mItemWidth <= 0) {
                                        View item = finalGridLayoutManager.findViewByPosition(navigationRecycleScrollEntity.scrollPosition);
                                        if(item != null) {
                                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)item.getLayoutParams();
                                            this.mItemWidth = item.getWidth();
                                            this.mItemMargin = layoutParams.rightMargin;
                                        }
                                    }
                                    if(offset > 0 && this.mItemWidth > 0) {
                                        // Same offset formula as the seckill strip, taken against
                                        // this grid's item width and margin.
                                        navigationRecycleScrollEntity.scrollOffset = this.mItemWidth - offset %this.mItemWidth + navigationRecycleScrollEntity.scrollPosition * mItemMargin;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // The view's sliding flag is cleared only when the last laid-out child
                            // is the adapter's last item and its right edge plus margin reaches
                            // the inner right bound, that is, when the grid is scrolled fully to
                            // its end; in every other state it is set.
                            View endView =recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                            if (endView==null)return;
                            int right = recyclerView.getLayoutManager().getDecoratedRight(endView) + ((RecyclerView.LayoutParams) endView.getLayoutParams()).rightMargin;
                            int maxX = recyclerView.getWidth() - recyclerView.getPaddingRight();
                            int lastPosition =recyclerView.getLayoutManager().getPosition(endView);
                            if(right ==maxX && lastPosition ==recyclerView.getLayoutManager().getItemCount() -1){
                                ((ViewHoldNavigation) holder).rvNavigation.setNeedSlidingAround(false);
                            }else{
                                ((ViewHoldNavigation) holder).rvNavigation.setNeedSlidingAround(true);
                            }
                        }


                    };
                    viewHoldNavigation.rvNavigation.addOnScrollListener(viewHoldNavigation.navigationScrollListener);
                    // The scroll bar tracks this grid.
                    viewHoldNavigation.rvsbNavigation.attachToRecyclerView(viewHoldNavigation.rvNavigation);
                    // Keeps up to 40 off-screen item views ready for reuse without rebinding, and
                    // lets the pool hold up to 100 spare views of type 0.
                    viewHoldNavigation.rvNavigation.setItemViewCacheSize(40);
                    viewHoldNavigation.rvNavigation.setNestedScrollingEnabled(false);
                    RecyclerView.RecycledViewPool recycledViewPool = viewHoldNavigation.rvNavigation.getRecycledViewPool();
                    recycledViewPool.setMaxRecycledViews(0, 100);
                    viewHoldNavigation.rvNavigation.setRecycledViewPool(recycledViewPool);

                }
            }
            else if (DecorateModuleListModel.MODULETYPE_BULLETIN.equals(decorateModuleListModel.getModuleType())) {
                //公告组件
                ((HomeBulletinViewHold)holder.itemView).bind(decorateModuleListModel.getExpressNewsViewList(), homeAdapterListener);
            }else if (DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType())) {
                //秒杀和新人首单
                if(decorateModuleListModel.getSeckillNewPeopleModuleView() != null && decorateModuleListModel.getSeckillNewPeopleModuleView().isNeedShow()) {
                    // Records the row's position for the countdown ticks. The row is shown only
                    // when the model asks for it; otherwise it is hidden and the position goes
                    // back to -1.
                    this.positionSkillAndNewUser = position;
                    ((HomeFloorViewHold)holder.itemView).getmRoot().setVisibility(View.VISIBLE);
                    ((HomeFloorViewHold)holder.itemView).bind(decorateModuleListModel.getSeckillNewPeopleModuleView(), homeAdapterListener, this.isNetLoadSkillAndNewUser);
                    // Only the first bind after a load receives true.
                    if(this.isNetLoadSkillAndNewUser) this.isNetLoadSkillAndNewUser = false;
                } else {
                    ((HomeFloorViewHold)holder.itemView).getmRoot().setVisibility(View.GONE);
                    this.positionSkillAndNewUser = -1;
                }
            }  else if (DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(decorateModuleListModel.getModuleType())) {
                //热门品牌
                ((HomePopularBrandViewHold)holder.itemView).bind(decorateModuleListModel, position, homeAdapterListener);
            } else if (DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(decorateModuleListModel.getModuleType())) {
                // 特惠推荐菜单
                SpecialRecommendedMenuViewhold special_recommended_menuViewhold = (SpecialRecommendedMenuViewhold) holder;
                // setupTabLayout builds the tabs only when the tab layout has none, so rebinding
                // keeps the current tabs.
                setupTabLayout(decorateModuleListModel.getActivityRecommendMenuViewList(),special_recommended_menuViewhold.slidingTabLayout);
            }else if (DecorateModuleListModel.MODULETYPE_CATEGELY.equals(decorateModuleListModel.getModuleType())) {
                // Category modules without products map to ITEM_NULL, so the view type is checked
                // again before itemView is cast.
                if(getItemViewType(position)==ITEM_CATEGELY) {
                    //分类组建 处理方式不同
                    ((ViewHoldCatagory)holder.itemView).bind(decorateModuleListModel,homeAdapterListener);
                }


            }

        }else  if(object instanceof EmptyPage){
            // The empty-page height is the screen width less 60dp. The root's layout params are
            // changed and set back, and bind receives a fixed text.
            ViewGroup.LayoutParams smallParams =  ((EmptyViewHold) holder.itemView).getRlRoot().getLayoutParams();
            ViewGroup.LayoutParams params =((EmptyViewHold) holder.itemView).getRlRoot().getLayoutParams();
            params.height =Tool.getScreenWidth(mContext)-Utils.dip2px(mContext,60);
            ((EmptyViewHold) holder.itemView).getRlRoot().setLayoutParams(params);
            ((EmptyViewHold) holder.itemView).bind("暂无数据");
        }else if(object instanceof HomeSeeMoreView){
            ((SeeMoreViewHold) holder.itemView).bind(homeAdapterListener);
        }
    }

    @Override
    public int getItemCount() {
        return mListObject.size();
    }

    /**
     * The order of checks mirrors onBindViewHolder; an entry of any other class falls through to
     * the base class, which returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        final Object object = mListObject.get(position);
        if (object instanceof HomeBundleList) {
            return ITEM_BUNDLE;
        }
        else if (object instanceof HomeXsqgAdModel) {
            return ITEM_CRAZYBUY;
        }
        else if (object instanceof ThemePavilionModel) {
            return ITEM_PPTJ;
        } else if (object instanceof HomeRecommendProductResponse) {
            return ITEM_DISCOUNT;
        }
        else if (object instanceof DecorateModuleListModel) {
            DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) object;
            if(DecorateModuleListModel.MODULETYPE_IMAGE.equals(decorateModuleListModel.getModuleType())) {
                return ITEM_IMAGE;
            }
            if(DecorateModuleListModel.MODULETYPE_SECKILL.equals(decorateModuleListModel.getModuleType())) {
                return ITEM_SECKILL;
            }
            if(DecorateModuleListModel.MODULETYPE_NAVIGATION.equals(decorateModuleListModel.getModuleType())) {
                return ITEM_NAVIGATION;
            }
            if(DecorateModuleListModel.MODULETYPE_BULLETIN.equals(decorateModuleListModel.getModuleType())) {
                return ITEM_BULLETIN;
            }
            if(DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType())) {
                return ITEM_FLOOR;
            }
            if(DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(decorateModuleListModel.getModuleType())) {
                return ITEM_POPULAR_BRAND;
            }
            if(DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(decorateModuleListModel.getModuleType())) {
                return SPECIAL_RECOMMENDED_MENU;
            }
            if(DecorateModuleListModel.MODULETYPE_CATEGELY.equals(decorateModuleListModel.getModuleType())) {
                // A category module becomes a row only when it carries a non-empty product list;
                // otherwise it falls through to ITEM_NULL.
                if(decorateModuleListModel.getColumnInfo()!=null&&decorateModuleListModel.getColumnInfo().getProductList()!=null) {
                    if (decorateModuleListModel.getColumnInfo().getProductList().size() > 0) {
                        return ITEM_CATEGELY;
                    }

                }
            }

            return ITEM_NULL;
        }
        else if(object instanceof EmptyPage){
            return ITEM_EMPTY;
        }else if(object instanceof HomeSeeMoreView){
            return ITEM_SEE_MORE;
        }

        return super.getItemViewType(position);
    }

    /**
     * Empties the rows and resets the state a new load must not inherit: the countdown row
     * position, the seckill selection, the first-load flag, the shared product list and both saved
     * scroll positions. The nested adapters, the tab state and the countdown clock field are left
     * as they are.
     */
    public void clearCach(){
        mListObject.clear();
        // The notify only schedules a relayout, so the resets below are already in place when the
        // rows are bound again.
        notifyDataSetChanged();
        this.positionSkillAndNewUser = -1;
        this.selectSeckillPosition = -1;
        this.isNetLoadSkillAndNewUser = true;
        if(this.seckillProductInfoModelsAdapterData != null) {
            this.seckillProductInfoModelsAdapterData.clear();
            this.seckillProductInfoModelsAdapterData = null;
        }
        if(this.navigationRecycleScrollEntity != null) {
            this.navigationRecycleScrollEntity = null;
        }
        if(this.seckillRecycleScrollEntity != null) {
            this.seckillRecycleScrollEntity = null;
        }
    }

    /**
     * Requires that a seckill row has been bound, since the product adapter is created there. When
     * the shared list exists, the models go into it and into the adapter; otherwise the given list
     * itself becomes the shared list, so later appends also change the caller's list.
     */
    public void setSeckillProducts(List<DecorateModuleSeckillProductInfoModel> models) {
        if(this.seckillProductInfoModelsAdapterData != null) {
            this.seckillProductInfoModelsAdapterData.addAll(models);
            this.homeSeckillProductAdapter.addAll(models);
        }else {
            this.seckillProductInfoModelsAdapterData = models;
            this.homeSeckillProductAdapter.addAll(models);
        }
    }

    /**
     * Does nothing before the product adapter exists; otherwise it empties the shared list and the
     * adapter's own items.
     */
    public void clearSeckillProducts(){
        if(this.homeSeckillProductAdapter != null) {
            if(this.seckillProductInfoModelsAdapterData != null) {
                this.seckillProductInfoModelsAdapterData.clear();
            }
            this.homeSeckillProductAdapter.clear();
        }
    }

    /**
     * Pushes the stored slot into the time strip and rebinds the seckill row, which then takes the
     * selection-only path.
     */
    public void selectSeckillTime() {
        if(this.homeSeckillTimeAdapter != null) {
            this.homeSeckillTimeAdapter.setSelectPosition(selectSeckillPosition);
            notifyItemChanged(seckillItemPostion);
        }
    }

    /**
     * Four picture slots of the ad block; the class is static because it needs nothing from the
     * adapter.
     */
    static class ViewHoldCrazy extends RecyclerView.ViewHolder {
        public ImageView imgLeft, imgRightTop, imgRightLeft, imgRightRight;

        public ViewHoldCrazy(View view) {
            super(view);
            imgLeft = (ImageView) view.findViewById(R.id.imgLeft);
            imgRightTop = (ImageView) view.findViewById(R.id.imgRightTop);
            imgRightLeft = (ImageView) view.findViewById(R.id.imgRightLeft);
            imgRightRight = (ImageView) view.findViewById(R.id.imgRightRight);
        }
    }

    /**
     * An inner class because BannerUtil is built with the adapter's activity. The banner is set up
     * once per holder, and each bind only sets the listener, height, indicator and pictures.
     */
    class ViewHoldBundle extends RecyclerView.ViewHolder {
        BannerUtil bannerUtil;
        public Banner mBanner;

        public ViewHoldBundle(View view) {
            super(view);
            mBanner = (Banner) view.findViewById(R.id.mBanner);
            bannerUtil=new BannerUtil(mContext,mBanner);
            bannerUtil.initBanner();
            bannerUtil.setBannerStyle(1);
            mBanner.setIndicatorGravity(6);
        }
    }


    public class ViewHoldPPTJ extends RecyclerView.ViewHolder {
        public LinearLayout relaPPJ;
        /**
         * One brand adapter per holder, tied to the listener the adapter held when the holder was
         * created.
         */
        public AdBrandListAdapter adBrandListAdapter = new AdBrandListAdapter(homeAdapterListener);

        public ViewHoldPPTJ(View itemView) {
            super(itemView);
            relaPPJ = (LinearLayout) itemView.findViewById(R.id.relaPPJ);
            RecyclerView rvAdBrand = (RecyclerView) itemView.findViewById(R.id.rv_ad_brand);
            rvAdBrand.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvAdBrand.setAdapter(adBrandListAdapter);
        }
    }

    /**
     * Holds a picture with clickable areas, plus a GIF view that is shown over it only for
     * animated sources.
     */
    public class ViewHoldImageModule extends RecyclerView.ViewHolder {
        public DrawPathView mDrawPathView;
        public GifImageView mGifImageView;
        public ViewHoldImageModule(View view) {
            super(view);
            mDrawPathView = (DrawPathView) view.findViewById(R.id.mDrawPathView);
            mGifImageView = (GifImageView) view.findViewById(R.id.mGifImageView);
        }

    }
    public class ViewHoldNavigation extends RecyclerView.ViewHolder {
        public HorizontalScrollInsideRecycleView rvNavigation;
        public RecyclerViewScrollBar rvsbNavigation;
        /**
         * Kept on the holder so that a later full bind can remove the listener it added before.
         */
        public RecyclerView.OnScrollListener navigationScrollListener;

        public ViewHoldNavigation(View view) {
            super(view);
            rvNavigation = (HorizontalScrollInsideRecycleView) view.findViewById(R.id.rv_home_navigation);
            rvsbNavigation = (RecyclerViewScrollBar) view.findViewById(R.id.rvsb_home_navigation);
        }

    }
    public class ViewHoldSeckill extends RecyclerView.ViewHolder {
        public RecyclerView rv_home_seckill_time;

        public RecyclerView rv_home_seckill_product;

        public ImageView iv_seckill_more;

        public TextView tv_seckill_more;

        /**
         * Kept on the holder so that a later full bind can remove the earlier product scroll
         * listener.
         */
        public RecyclerView.OnScrollListener productScrollListener;

        public ViewHoldSeckill(View view) {
            super(view);
            rv_home_seckill_time = (RecyclerView) view.findViewById(R.id.rv_home_seckill_time);
            rv_home_seckill_product = (RecyclerView) view.findViewById(R.id.rv_home_seckill_product);
            iv_seckill_more = (ImageView) view.findViewById(R.id.iv_seckill_more);
            tv_seckill_more = (TextView) view.findViewById(R.id.tv_seckill_more);
        }

    }

    /**
     * Empty row for entries that have no matching row; nothing is bound into it.
     */
    public class ViewHoldNull extends RecyclerView.ViewHolder {

        public ViewHoldNull(View view) {
            super(view);
        }

    }

    public int getPositionSkillAndNewUser() {
        return positionSkillAndNewUser;
    }

    public void setPositionSkillAndNewUser(int positionSkillAndNewUser) {
        this.positionSkillAndNewUser = positionSkillAndNewUser;
    }

    public long getCurrentTimeFromSystemClock() {
        return currentTimeFromSystemClock;
    }

    public void setCurrentTimeFromSystemClock(long currentTimeFromSystemClock) {
        this.currentTimeFromSystemClock = currentTimeFromSystemClock;
    }

    /**
     * Menu entries of the special-menu row and the tab layout they were put in, stored by
     * setupTabLayout for the tab listener.
     */
    List<DecorateModuleListModel.ActivityRecommendMenu> mTbList;
    SlidingTabLayout mTabLayoutStatic;
    /**
     * Position of the special-menu row when set from outside; -1 makes getProductTopPosition scan
     * the list instead.
     */
    int menuPosition = -1;
    /**
     * True until the first setupTabLayout call clears the tab layout and sets its width;
     * setInitTable(true) asks for that reset again on the next call.
     */
    private boolean isInitTable = true;

    /**
     * Static holder that only looks up the tab layout; setupTabLayout fills it.
     */
    public static class SpecialRecommendedMenuViewhold extends RecyclerView.ViewHolder {
        public final    SlidingTabLayout slidingTabLayout;
        public SpecialRecommendedMenuViewhold(View itemView) {
            super(itemView);
            slidingTabLayout = itemView.findViewById(R.id.mTabLayoutStatic);
        }
    }

    public  int getMenuPosition() {
        return menuPosition;
    }

    public  void setMenuPosition(int position) {
        menuPosition = position;
    }

    public boolean isInitTable() {
        return isInitTable;
    }

    public void setInitTable(boolean initTable) {
        isInitTable = initTable;
    }

    /**
     * Tabs are created only when the layout has none, and the selection listener is added together
     * with them. When fromOut is set, the stored tab is selected, which runs the listener while
     * fromOut is still true; the listener then clears it.
     */
    public void setupTabLayout(List<DecorateModuleListModel.ActivityRecommendMenu> mTbList, SlidingTabLayout mTabLayoutStatic) {
        this.mTbList = mTbList;
        this.mTabLayoutStatic = mTabLayoutStatic;
        if (isInitTable) {
            if (mTabLayoutStatic.getTabCount() > 0) {
                mTabLayoutStatic.removeAllTabs();
            }
            ViewGroup.LayoutParams layoutParams =  mTabLayoutStatic.getLayoutParams();
            layoutParams.width = Tool.getScreenWidth(mContext);
            mTabLayoutStatic.setLayoutParams(layoutParams);
            // A reset also cancels any pending selection from outside.
            fromOut = false;
            isInitTable = false;
        }
        if (mTabLayoutStatic.getTabCount() <= 0) {
            mTabLayoutStatic.setSlideHeightAndWidhth(Utils.dip2px(mContext, 0), Utils.dip2px(mContext, 0));
            for (int i = 0; i < mTbList.size(); i++) {
                // Tab 0 is added as selected, and getTabView gives it the selected style from the
                // start.
                mTabLayoutStatic.addTab(mTabLayoutStatic.newTab().setCustomView(getTabView(i, mTbList.get(i))), i == 0);
            }
            mTabLayoutStatic.addOnTabSelectedListener(listener);
            mTabLayoutStatic.setType(2);
            mTabLayoutStatic.setRealTablayoutWidth(Tool.getScreenWidth(mContext));
        }

        //选中
        if (fromOut) {
            // Selects only an index that exists; on an already selected tab, TabLayout reports a
            // reselection, which onTabReselected handles.
            if(mTabLayoutStatic.getTabCount()> selectTabposition) {
                mTabLayoutStatic.getTabAt(selectTabposition).select();
            }
        }

    }
    /**
     * Restyles every tab so that only the chosen one has the white title on the highlight
     * background, then tells the listener which menu entry was chosen and whether the choice came
     * from outside.
     */
    TabLayout.BaseOnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab mTab) {
            for (int i = 0; i < mTbList.size(); i++) {
                if (i == mTab.getPosition()) {
                    if(mTabLayoutStatic.getTabCount()>i) {
                        TextView title = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                        TextView describe = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeDescribe);
                        title.setTextColor(mContext.getResources().getColor(R.color.white));
                        title.setBackgroundResource(R.drawable.bg_home_static_table_menu);
                        describe.setTextColor(mContext.getResources().getColor(R.color.color_FFF43A36));
                    }
                } else {
                    if(mTabLayoutStatic.getTabCount()>i) {
                        TextView title = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeTitle);
                        TextView describe = mTabLayoutStatic.getTabAt(i).getCustomView().findViewById(R.id.homeDescribe);
                        title.setTextColor(mContext.getResources().getColor(R.color.color_222222));
                        title.setBackgroundResource(R.color.transparent);
                        describe.setTextColor(mContext.getResources().getColor(R.color.color_FF9A9A9A));

                    }
                }
            }
            // The tab index is bounds-checked before the lookup, and fromOut is cleared only after
            // it has been reported.
            if (homeAdapterListener != null && mTbList.size() > mTab.getPosition() && mTab.getPosition() >= 0) {
                homeAdapterListener.specialRecommendedMenuClick(mTbList.get(mTab.getPosition()),mTab.getPosition(),fromOut);
                //还原状态
                if(fromOut) fromOut = false;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // A reselection reports the entry again without restyling the tabs.
            if (homeAdapterListener != null && tab != null && tab.getPosition() >=0 && mTbList != null && mTbList.size() > tab.getPosition()) {
                homeAdapterListener.specialRecommendedMenuClick(mTbList.get(tab.getPosition()),tab.getPosition(),fromOut);
                if(fromOut) fromOut = false;
            }
        }
    };


    /**
     * Inflates one tab view without a parent, and tab 0 gets the selected style. The name is cut
     * to 4 characters and the introduction to 6, so a 7-character name keeps its first 4; both
     * must be non-null.
     */
    public View getTabView(int position, DecorateModuleListModel.ActivityRecommendMenu model) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_special_recommended_menu, null);
        TextView title = (TextView) view.findViewById(R.id.homeTitle);
        TextView describe = (TextView) view.findViewById(R.id.homeDescribe);
        if (position == 0) {
            title.setTextColor(mContext.getResources().getColor(R.color.white));
            title.setBackgroundResource(R.drawable.bg_home_static_table_menu);
            describe.setTextColor(mContext.getResources().getColor(R.color.color_FFF43A36));
        }
        title.setText("" + (model.getMenuName().length() > 4 ? model.getMenuName().substring(0, 4) : model.getMenuName()));
        describe.setText("" + (model.getMenuIntroduction().length() > 6 ? model.getMenuIntroduction().substring(0, 6) : model.getMenuIntroduction()));
        return view;
    }

    /**
     * One countdown tick for the seckill-and-new-user row: it subtracts the time elapsed since the
     * previous tick from the stored countdown and rebinds the row. The local variable holds the
     * current reading and the field the previous one: a countdown of 60000 with the previous tick
     * at 1000000 and now 1001000 becomes 59000.
     */
    public void setCurturnTimePlu() {
        if(currentTimeFromSystemClock == -1) return;
        if (positionSkillAndNewUser != -1 && mListObject.size() > positionSkillAndNewUser && mListObject.get(positionSkillAndNewUser) instanceof DecorateModuleListModel) {
            long currentTimeFromSystemClock = SystemClock.elapsedRealtime();
            DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) mListObject.get(positionSkillAndNewUser);
            if (DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType()) && decorateModuleListModel.getSeckillNewPeopleModuleView() != null && decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo() != null) {
                // A countdown still at -1 is first derived from the server times; if it stays -1,
                // the clock field is set to -1 so later ticks do nothing.
                if(decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown() == -1) setCountDown(decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo());
                if (decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown() == -1) {
                    this.currentTimeFromSystemClock = -1;
                    return;
                }
                long lastCountDown = decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().getCountDown() - (currentTimeFromSystemClock - this.currentTimeFromSystemClock);
                decorateModuleListModel.getSeckillNewPeopleModuleView().getSeckillInfo().setCountDown(lastCountDown);
                mListObject.set(positionSkillAndNewUser, decorateModuleListModel);
                // At zero or below, ticking stops and the listener is told which row reached the
                // end.
                if (lastCountDown <= 0) {
                    this.currentTimeFromSystemClock = -1;
                    if (homeAdapterListener != null) {
                        homeAdapterListener.onSkillAndNewUserCountDownUpdate(decorateModuleListModel.getSeckillNewPeopleModuleView(), positionSkillAndNewUser);
                    }
                }
            }
            // The tick time is stored for the next subtraction unless the zero branch above set the
            // idle mark.
            if (this.currentTimeFromSystemClock != -1) this.currentTimeFromSystemClock = currentTimeFromSystemClock;
            // The row is rebound whenever its position is still inside the list, even when no
            // seckill info was found.
            if (mListObject.size() > positionSkillAndNewUser) {
                notifyItemChanged(positionSkillAndNewUser, "1");
            }
        }

    }

    /**
     * Ignored when no visible seckill-and-new-user module is recorded. The new info is marked as
     * fresh data for the next bind, and the countdown tick restarts from now.
     */
    public void updateSkillAndNewUser(DecorateModuleSkillAndNewPeopleModel.SeckillInfo seckillInfo) {
        if (mListObject.size() <= positionSkillAndNewUser || positionSkillAndNewUser < 0) {
            return;
        }
        if (mListObject.get(positionSkillAndNewUser) instanceof DecorateModuleListModel) {
            DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) mListObject.get(positionSkillAndNewUser);
            if (DecorateModuleListModel.MODULETYPE_SECKILL_AND_NEW_USER.equals(decorateModuleListModel.getModuleType())) {
                decorateModuleListModel.getSeckillNewPeopleModuleView().setSeckillInfo(seckillInfo);
                this.isNetLoadSkillAndNewUser = true;
                this.currentTimeFromSystemClock = SystemClock.elapsedRealtime();
                mListObject.set(positionSkillAndNewUser, decorateModuleListModel);
                notifyItemChanged(positionSkillAndNewUser,"1");
            }
        }
    }

    //设置倒计时
    public void setCountDown(DecorateModuleSkillAndNewPeopleModel.SeckillInfo seckillInfo) {
        // Type "1" counts down to the end time and type "2" to the begin time, both against the
        // server's current time. The result is stored only when it is positive and no countdown
        // was set yet (still -1); an end of 5000 with a server time of 2000 gives 3000.
        if ("1".equals(seckillInfo.getType())) {
            long countDown = seckillInfo.getEndTime() - seckillInfo.getSystemCurrentTime();
            if (countDown > 0 && seckillInfo.getCountDown() == -1) {
                seckillInfo.setCountDown(countDown);
            }
        } else if ("2".equals(seckillInfo.getType())) {
            long countDown = seckillInfo.getBeginTime() - seckillInfo.getSystemCurrentTime();
            if (countDown > 0 && seckillInfo.getCountDown() == -1) {
                seckillInfo.setCountDown(countDown);
            }
        }


    }

    /**
     * Records a tab choice from outside and rebinds the special-menu row, whose setupTabLayout
     * then selects that tab; nothing is rebound when the row cannot be found.
     */
    public void updateTableItem(int position, int subPosition) {
        selectTabposition = position;
        fromOut = true; //从外面来更改
        int results = getProductTopPosition();
        if(results != -1) notifyItemChanged(results);
    }

    /**
     * Without a special-menu row, the entries are appended through setData. Otherwise the list is
     * rebuilt from a copy: with isUpdata, the recommended products and the see-more, no-more and
     * empty-page entries are dropped first, and in both cases the new entries go at the end.
     */
    public synchronized void updateProduct(List<Object> more, boolean isUpdata) {
        int results = getProductTopPosition();
        if (results == -1) {
            //直接添加
            setData(more);
            return;
        }
        synchronized (lock) {
            List<Object> mData = new ArrayList<>();
            mData.addAll(mListObject);
            //删除 单根的推荐商品 及其空数据页面
            if(isUpdata) {
                Iterator iterator = mData.listIterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (element instanceof HomeSeeMoreView || element instanceof HomeRecommendProductResponse ||
                            element instanceof NomoreData || element instanceof EmptyPage) {
                        iterator.remove();
                    }
                }
            }
            // The old size is taken before the rebuild, so without removals the notice covers
            // exactly the new block: 20 old entries plus 5 new report positions 20 to 24.
            int positionStart = mListObject.size();
            mData.addAll(more);
            mListObject.clear();
            mListObject.addAll(mData);
            if (isUpdata) {
                // After removals, the change notice starts just after the menu row, so the rows
                // below it rebind with the new content.
                notifyItemRangeChanged(results + 1, mListObject.size(),"1");
            } else {
                notifyItemRangeChanged(positionStart, more.size(),"1");
            }
        }
    }

    //查找特惠推荐菜单模块的位置
    public int getProductTopPosition() {
        // A position set through setMenuPosition takes precedence; otherwise the first
        // special-menu module in the list is used, and -1 is returned when there is none.
        int postion = -1;
        if(menuPosition == -1) {
            synchronized (lock) {
                for (int i = 0; i < mListObject.size(); i++) {
                    if (mListObject.get(i) instanceof DecorateModuleListModel) {
                        if (DecorateModuleListModel.MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE.equals(((DecorateModuleListModel) mListObject.get(i)).getModuleType())) {
                            postion = i;
                            break;
                        }
                    }
                }
            }
            if(postion == -1){
                return menuPosition;
            }
        } else {
            return menuPosition;
        }
        return postion;

    }

    /**
     * Ignores positions outside the list and entries that are not popular-brand modules; otherwise
     * it replaces the brand list and rebinds that row in place.
     */
    public void updatePopularBrand(int position, List<DecorateModuleListModel.BrandView> data) {
        if (mListObject.size() <= position || position < 0) {
            return;
        }
        if (mListObject.get(position) instanceof DecorateModuleListModel) {
            DecorateModuleListModel decorateModuleListModel = (DecorateModuleListModel) mListObject.get(position);
            if (DecorateModuleListModel.MODULETYPE_POPULAR_BRAND.equals(decorateModuleListModel.getModuleType())) {
                decorateModuleListModel.setHotBrandViewList(data);
                mListObject.set(position, decorateModuleListModel);
                notifyItemChanged(position,"1");
            }
        }
    }
}
