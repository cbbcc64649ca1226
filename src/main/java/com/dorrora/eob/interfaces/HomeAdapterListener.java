/*
 * Lets the home page's decorated modules report taps and state changes to their host, each call
 * carrying the model of the module or item involved. Several methods share a name and differ only
 * in parameter types. Because this is an interface with no default methods, an implementation must
 * supply every one of them, overloads included.
 */
package com.dorrora.eob.interfaces;

import com.dorrora.eob.models.AdBrandListModel;
import com.dorrora.eob.models.CategoryItemEntity;
import com.dorrora.eob.models.DecorateModuleListModel;
import com.dorrora.eob.models.DecorateModuleNavigationModel;
import com.dorrora.eob.models.DecorateModuleSeckillProductInfoModel;
import com.dorrora.eob.models.DecorateModuleSeckillTimeModel;
import com.dorrora.eob.models.HomeXsqgAdModel;
import com.dorrora.eob.models.ModuleMapListModel;
import com.dorrora.eob.models.NewUserEnjou;
import com.dorrora.eob.network.models.responses.MainCategoryId;
import com.dorrora.eob.network.models.responses.home.HomeRecommendProductResponse;

/**
 * 首页装修模块的点击回调
 */
public interface HomeAdapterListener {
    void categoryClickListener(CategoryItemEntity entity);

    void navigationClick(DecorateModuleNavigationModel recomandBean);

    void selectAreaClick(ModuleMapListModel recomandBean);

    /**
     * Same as the single-argument form, with the module that contains the tapped area added.
     */
    void selectAreaClick(ModuleMapListModel recomandBean, DecorateModuleListModel decorationModuleBean);

    void seckillTimeClick(DecorateModuleSeckillTimeModel selectModel);

    void seckillTimeSelectModel(DecorateModuleSeckillTimeModel selectModel);

    void seckillViewMoreClick();

    void seckillProductClick(DecorateModuleSeckillProductInfoModel productModel);

    void seckillProductBottom(DecorateModuleSeckillTimeModel selectModel);

    void setOnSecKillListener(HomeXsqgAdModel hrbBean);

    void setOnViewClickListener(NewUserEnjou recomandBean);

    /**
     * Chosen over the NewUserEnjou overload at compile time, by the declared type of the argument.
     */
    void setOnViewClickListener(MainCategoryId category);

    void setADOneListener(HomeXsqgAdModel hrbBean);

    void setADSecondListener(HomeXsqgAdModel hrbBean);

    void setSingleBKListener(HomeXsqgAdModel hrbBean);

    void setPPTJListener(AdBrandListModel hrbBean);

    void setOnItemClick(int position, HomeRecommendProductResponse homeRecommendProductResponse);

    /**
     * The setOnItemClickListener overloads differ only in their model type; the position comes
     * first in both.
     */
    void setOnItemClickListener(int position, MainCategoryId mac);

    void setOnItemClickListener(int position, NewUserEnjou productTypeModel);

    /** 热门品牌 */
    void onPopularBrandOnClick(Object view);

    /**
     * Takes no arguments, so an implementation can act only on state it already holds.
     */
    void onSeeMoreOnClick();

    /** 热门品牌换一批 */
    void onChangePopularBrandOnClick(int view);

    /** 快报 */
    void onBulletinListenerClick(Object view, int bulletinType);

    /** 秒杀/新人专享倒计时结束 */
    void onSkillAndNewUserCountDownUpdate(Object view, int skillAndNewUserModuleLocation);

    /** 专题推荐菜单 */
    void specialRecommendedMenuClick(Object object, int location, boolean refreshDatas);
}
