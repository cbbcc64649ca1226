/*
 * Describes one home-page decoration module as a tagged record. moduleType holds one of the string
 * codes below, and the content fields are named to match those codes: hotspot maps, a seckill map,
 * three navigation lists, bulletins, the seckill-plus-new-user view, recommend menus, hot brands
 * and a column. Three nested classes hold the menu, brand and bulletin entries that those lists
 * carry. Every field has a plain getter and setter with no checks and no copies, so lists are
 * shared with whoever set them and any field may be null.
 */
package com.dorrora.eob.models;

import java.util.List;

/**
 * 首页装修模块(按moduleType区分)，以JSON缓存在greenDAO
 */
public class DecorateModuleListModel {
    /**
     * Codes are the strings "1" to "8", so match moduleType with equals, for example
     * MODULETYPE_BULLETIN.equals(module.getModuleType()); == on strings would compare references.
     * A new kind needs a code that none of these use.
     */
    public static final String MODULETYPE_IMAGE = "1";                          //图片(热区)
    public static final String MODULETYPE_SECKILL = "2";                        //限时秒杀
    public static final String MODULETYPE_NAVIGATION = "3";                     //导航
    public static final String MODULETYPE_SECKILL_AND_NEW_USER = "4";           //秒杀+新人
    public static final String MODULETYPE_BULLETIN = "5";                       //滚动公告
    public static final String MODULETYPE_POPULAR_BRAND = "6";                  //热门品牌
    public static final String MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE = "7";//专题推荐菜单
    public static final String MODULETYPE_CATEGELY = "8";                       //栏目

    /**
     * Kept as a String so it compares directly with the constants above. Null or an unknown code
     * matches none of them.
     */
    private String moduleType;
    private String moduleName;
    /**
     * A single picture for the module as a whole, separate from the entries in moduleMapList.
     */
    private String decorateModulePic;
    private List<ModuleMapListModel> moduleMapList;
    /**
     * Holds seckill sessions together with products. It is a different type from
     * seckillNewPeopleModuleView, which carries the combined seckill and new-user content.
     */
    private DecorateModuleSeckillModel secKillMap;
    /**
     * Navigation buttons arrive as three separate lists of the same type. Nothing here merges
     * them, so a caller that shows every row reads each list in turn and checks each one for null.
     */
    private List<DecorateModuleNavigationModel> moduleNavigationList1;
    private List<DecorateModuleNavigationModel> moduleNavigationList2;
    private List<DecorateModuleNavigationModel> moduleNavigationList3;
    /**
     * Bulletin lines, each with its own link data.
     */
    private List<ExpressNewsView> expressNewsViewList;
    private DecorateModuleSkillAndNewPeopleModel seckillNewPeopleModuleView;
    private List<ActivityRecommendMenu> activityRecommendMenuViewList;
    /**
     * Hot-brand tiles, each with a keyword, a brand name and a picture.
     */
    private List<BrandView> hotBrandViewList;
    /**
     * Column content reuses CategoryEntity, the same name, id and product-list type as the
     * standalone column model.
     */
    private CategoryEntity columnInfo;

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getDecorateModulePic() {
        return decorateModulePic;
    }

    public void setDecorateModulePic(String decorateModulePic) {
        this.decorateModulePic = decorateModulePic;
    }

    public List<ModuleMapListModel> getModuleMapList() {
        return moduleMapList;
    }

    public void setModuleMapList(List<ModuleMapListModel> moduleMapList) {
        this.moduleMapList = moduleMapList;
    }

    public DecorateModuleSeckillModel getSecKillMap() {
        return secKillMap;
    }

    public void setSecKillMap(DecorateModuleSeckillModel secKillMap) {
        this.secKillMap = secKillMap;
    }

    public List<DecorateModuleNavigationModel> getModuleNavigationList1() {
        return moduleNavigationList1;
    }

    public void setModuleNavigationList1(List<DecorateModuleNavigationModel> moduleNavigationList1) {
        this.moduleNavigationList1 = moduleNavigationList1;
    }

    public List<DecorateModuleNavigationModel> getModuleNavigationList2() {
        return moduleNavigationList2;
    }

    public void setModuleNavigationList2(List<DecorateModuleNavigationModel> moduleNavigationList2) {
        this.moduleNavigationList2 = moduleNavigationList2;
    }

    public List<DecorateModuleNavigationModel> getModuleNavigationList3() {
        return moduleNavigationList3;
    }

    public void setModuleNavigationList3(List<DecorateModuleNavigationModel> moduleNavigationList3) {
        this.moduleNavigationList3 = moduleNavigationList3;
    }

    public List<ExpressNewsView> getExpressNewsViewList() {
        return expressNewsViewList;
    }

    public void setExpressNewsViewList(List<ExpressNewsView> expressNewsViewList) {
        this.expressNewsViewList = expressNewsViewList;
    }

    public DecorateModuleSkillAndNewPeopleModel getSeckillNewPeopleModuleView() {
        return seckillNewPeopleModuleView;
    }

    public void setSeckillNewPeopleModuleView(DecorateModuleSkillAndNewPeopleModel seckillNewPeopleModuleView) {
        this.seckillNewPeopleModuleView = seckillNewPeopleModuleView;
    }

    public List<ActivityRecommendMenu> getActivityRecommendMenuViewList() {
        return activityRecommendMenuViewList;
    }

    public void setActivityRecommendMenuViewList(List<ActivityRecommendMenu> activityRecommendMenuViewList) {
        this.activityRecommendMenuViewList = activityRecommendMenuViewList;
    }

    public List<BrandView> getHotBrandViewList() {
        return hotBrandViewList;
    }

    public void setHotBrandViewList(List<BrandView> hotBrandViewList) {
        this.hotBrandViewList = hotBrandViewList;
    }

    public CategoryEntity getColumnInfo() {
        return columnInfo;
    }

    public void setColumnInfo(CategoryEntity columnInfo) {
        this.columnInfo = columnInfo;
    }

    /**
     * Entry in the special-recommend menu: id, name and introduction strings, each with a getter
     * and setter and no validation.
     */
    public static class ActivityRecommendMenu {
        private String id;
        private String menuName;
        private String menuIntroduction;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuIntroduction() {
            return menuIntroduction;
        }

        public void setMenuIntroduction(String menuIntroduction) {
            this.menuIntroduction = menuIntroduction;
        }
    }

    /**
     * Brand tile that stores its keyword apart from the display brandName, so the two strings can
     * differ. It also has a picture.
     */
    public static class BrandView {
        private String keyword;
        private String brandName;
        private String pic;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * One scrolling bulletin line with a title, two type strings and link data.
     */
    public static class ExpressNewsView {
        private String title;
        private String msgType;
        private String recType;
        /**
         * linkType is an int, as in the navigation button, while linkValue and linkUrl are
         * strings. An unset linkType reads as 0.
         */
        private int linkType;
        private String linkValue;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getRecType() {
            return recType;
        }

        public void setRecType(String recType) {
            this.recType = recType;
        }

        public int getLinkType() {
            return linkType;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public void setLinkValue(String linkValue) {
            this.linkValue = linkValue;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
