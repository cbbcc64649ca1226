/*
 * Keeps the app's shared constants in one static class: keys for passing values between screens,
 * keys for saved values, business codes held as strings, SDK and network settings, a request code,
 * local storage paths and fixed text. String and int literals are compile-time constants, so they
 * are copied into callers; the storage paths are computed when the class loads.
 */
package com.dorrora.eob.constants;

import android.os.Environment;

/**
 * @Description 常量
 */

public class Constant {
    /**
     * 业务常量
     */
    public static final String APP_NAME = "EOB";
    public static final int TIMECOUNT = 60000;                               //验证码倒数时间
    /**
     * Request code for the album-picker result. It must differ from any other request code handled
     * by the same Activity or Fragment, because onActivityResult tells results apart only by this
     * number.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;                        //从相册选择图片
    /**当前页数*/
    public static final int DEFAULTPAGE = 0;
    /**加载条数的默认值*/
    public static final int PAGESIZE = 10;
    /**数据传递的字符串*/
    public static final String WEB_URL = "URL";
    /**
     * Keys match exactly, case included, so the sender and the receiver should both use these
     * constants rather than retyping the strings.
     */
    public static final String WEB_ACTIONBAR_TITLE = "ActionbarTitle";
    public static final String WEB_TYPE = "web_type";
    public static final String WEB_POPWINDOW_SHOW = "POPWINDOWSHOW";
    public static final String WEB_SHOW_SHARE = "show_share";
    public static final String SHOWRICH_TYPE = "type";
    public static final String BRANDGROUPID = "BRANDGROUPID";
    public static final String INTERVENTIONORDERID = "INTERVENTIONORDERID";      //订单id(签约订单、售后服务、调理订单)
    public static final String SERVICEORDERID = "SERVICEORDERID";               //服务单
    public static final String SELECTLIKE_SEX = "SELECTLIKESEX";                //选择的性别
    public static final String APPLY_PERMISSION = "APPLYPERMISSION";            //回答是否
    public static final String LASTVERSION_CODE = "LASTVERSIONCODE";            //上次版本Code
    public static final String FLASH_NEW_PICTURE = "FLASHNEWPICTURE";           //启动页图片
    public static final String CHANELNAME = "CHANELNAME";                       //渠道
    public static final String LOGIN_LOGINCONNECT = "LOGINCONNECT";             //服务链接
    public static final String LOGIN_LOGINANDINIT = "LOGINANDINIT";             //登陆验证和初始化
    /**
     * The phone-number key is the string USERNAME, not the constant's name.
     */
    public static final String LOGIN_USERTELEHONE = "USERNAME";                 //用户手机号码
    public static final String LOGIN_USERPASSWORD = "USERPASSWORD";             //用户密码
    public static final String LOGIN_DEVICEID = "DEVICEID";                     //设备串码
    public static final String WEB_ACTIONBAR_RIGHT_TITLE = "actionbar_right_title";    //actionbar右边区域标题
    public static final String CIRCLE_ID = "cirle_id";       //圈子活动id
    public static final String NEED_TITLE_RIGHT_DOWNLOAD = "need_title_right_downLoad";
    public static final String HOME_DIALOG_POP_AD = "home_dialog_pop_ad";
    public static final String HOME_DIALOG_VERSION = "home_dialog_version";
    public static final String WEB_ACTIONBAR_BACKGROUND_COLOR_DEFAULT = "actionbar_background_color_default";
    public static final String RULE_TYPE = "rule_type";         //规则类型
    public static final String RULE_NAME = "rule_name";         //规则名称
    public static final String RULE_ID = "rule_id";         //规则id
    public static final String MERCHANDISE_COUPON_TYPE_ID = "merchandise_coupon_type_id";
    public static final String AFTERSERVER_TABLE = "BU_CUSTOMER_SERVICE_ORDER";
    public static final String AFTERSERVER_SERVICE_TYPE = "SERVICE_TYPE";
    public static final String AFTERSERVER_REASON = "REASON";
    public static final String FEEDBACK_SERVICEWORKTIME = "FEEDBACK_SERVICEWORKTIME";
    public static final String ORDERDTLID = "OrderDtlId";
    /**
     * Each time key has a _LOCAL partner with a distinct string, so both values of a pair can be
     * held side by side.
     */
    public static final String SYSTEM_SYSTEMTIME = "SYSTEMSYSTEMTIME";
    public static final String SYSTEM_SYSTEMTIME_LOCAL = "SYSTEMSYSTEMTIMELOCAL";
    public static final String SYSTEM_TRANTIME = "SYSTEMTRANTIME";
    public static final String SYSTEM_TRANTIME_LOCAL = "SYSTEMTRANTIMELOCAL";
    /**
     * Unlike its neighbours, this value has no SYSTEM prefix, while its _LOCAL partner keeps one.
     * Use the constants rather than a guessed pattern.
     */
    public static final String SYSTEM_SELECTEDACTIVITIESTIME = "SELECTEDACTIVITIESTIME";
    public static final String SYSTEM_SELECTEDACTIVITIESTIME_LOCAL = "SYSTEMSELECTEDACTIVITIESTIMELOCAL";
    public static final String ADDRESS_COUPON_RULE = "n/couponBalance/couponBalanceRules ";

    public static final String REDPACKET_START_GIF_PICTURE = "REDPACKET_START_GIF_PICTURE";
    public static final String REDPACKET_GAME_AGAIN_ABLE = "REDPACKET_GAME_AGAIN_ABLE";
    public static final String SHOW_RED_RAIN = "SHOW_RED_RAIN";

    /**
     * Activity codes are Strings, so compare them with equals; == fails against strings built at
     * run time. Values also repeat across groups: 3 is both ACTIVITYAREA_SINGLE_TUIGUANG and
     * SINGLE_NEWENJOY_TYPE_MS, so a bare 3 only has meaning once its group is known.
     */
    public static final String ACTIVITYAREA_BRAND = "1";
    public static final String ACTIVITYAREA_SINGLE_ACTIVITY = "2";
    public static final String ACTIVITYAREA_SINGLE_TUIGUANG = "3";
    public static final String SINGLE_NEWENJOY_TYPE_MS = "3";
    public static final String SINGLE_NEWENJOY_TYPE_NEWUSER = "1";
    public static final String SINGLE_INTEGRAL_TYPE = "5";
    /**
     * Among the codes that follow, ACTIVITY_TYPE_HC is the int 0 while ACTIVITY_NOMALPRODUCT is
     * the string "0". The two are never equal under equals.
     */
    public static final String ACTIVITY_TYPE_PRESELL_ACTIVITY_AREA = "11";
    /** 商品普通模式 */
    public static final String ACTIVITY_NOMALPRODUCT = "0";
    /** 参加原因，新人活动模式 */
    public static final String NEWUSER__TYPE_MS = "4";
    /** 参加原因， 普通购模式 */
    public static final int ACTIVITY_TYPE_HC = 0;
    /** 参加原因, 新商商城模式 */
    public static final String ACTIVITY_SHOPPINGMALL = "101";
    /**
     * Same string as PRODUCTDETAILFRAGMENT_ACTIVITYAREAID, so a value put under either constant is
     * read by the other.
     */
    public static final String WEB_ACTIVITY_AREAID = "activityAreaId";

    /**
     * 网络常量
     **/
    public static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";
    public static final String APP_ID_BUGLY = "YOUR_BUGLY_APP_ID";
    public static final int DEFAULT_TIMEOUT = 3;
    /**
     * Must match the authorities attribute of the FileProvider declared in the manifest, or
     * FileProvider.getUriForFile fails.
     */
    public static final String AUTHORITY = "com.dorrora.eob.fileProvider";

    /**
     * 页面标识
     **/
    public static final String BROAD_CAST_WEBSOCKET = "broad_cast_websocket";
    public static final String SOCKET_MESSAGE_DATA = "broad_cast_websocket_data";

    /**
     * 商品详情
     */
    public static final String PRODUCTDETAILFRAGMENT_SOURCENICHEID = "sourceNicheId";                 //sourceNicheId
    public static final String PRODUCTDETAILFRAGMENT_ACTIVITYAREAID = "activityAreaId";               //activityAreaId
    public static final String PRODUCTDETAILFRAGMENT_ACTIVITYID = "activityId";                       //activityId
    public static final String PRODUCTDETAILFRAGMENT_FROM = "from";                                   //from
    public static final String PRODUCTDETAILFRAGMENT_PRODUCTTYPE = "productType";                               //producttype
    public static final String PRODUCTDETAILFRAGMENT_PRODUCTID = "propValId";                    //productId
    public static final String PRODUCTDETAILFRAGMENT_TINWINDOW = "tinwindowshow";
    public static final String PHOTOSHOW_PHOTOLIST = "imagepathList";                //picture
    public static final String PHOTOSHOW_POSITION = "position";                      //position
    public static final String BRANDGROUP_BRANDTEAMTYPEID = "brandTeamTypeId";       //brandTeamTypeId
    /**
     * Its value, productType2Ids, differs from brandTeamTypeId, so both brand levels can sit in
     * one bundle.
     */
    public static final String BRANDGROUP_BRANDTEAMTYPEID_TWO_LEVEL = "productType2Ids";       //brandTeamTypeId  2级品牌
    public static final String BRANDGROUP_PRODUCTTYPEID = "productTypeId";           //productTypeId
    public static final String BRANDGROUP_ISTRAIL = "istrail";                       //istrail
    public static final String PL_ACTIONBARTITLE = "tabTitle";                       //actionbartitle
    public static final String PL_CATALOGID = "categoryId";                          //catalogId
    public static final String PL_ADCATALOG = "adCatalog";                           //adcatalog
    /**
     * Same string as BRANDGROUP_PRODUCTTYPEID, so in a single bundle the two keys overwrite each
     * other.
     */
    public static final String PL_PRODUCT_TYPE_ID = "productTypeId";                          //productTypeId



    /**
     * 本地路径
     */
    public static final String FLASH_PICTURE = Environment.getExternalStorageDirectory() + "/ebuy/flash/";
    /**
     * Each path is built once, at class load, from the external storage root. FLASH_PICTURE and
     * SEARCH_HISTORY are folders under this one and end in a slash, so a file name can be appended
     * directly. SAVEAPPFILEPATH names a single file.
     */
    public static final String SDCARD_PICTURE = Environment.getExternalStorageDirectory() + "/ebuy/";
    public static final String SEARCH_HISTORY = Environment.getExternalStorageDirectory() + "/ebuy/search/";
    public static final String SAVEAPPFILEPATH = Environment.getExternalStorageDirectory() + "/ebuy/eob.apk";


    /**
     * 性别(数据库值)
     */
    public static final String SEX_MAN = "1";           //男
    public static final String SEX_WOMAN = "2";         //女
    public static final String SEX_UNKONW = "0";        //未知

    /**
     * 阿里支付宝支付
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * 秘钥
     */
    public static final String PRIVATEKEY = "YOUR_PRIVATE_KEY";

    /**
     * 服务协议
     */
    public static final String XIEYITEXT = "已阅读并同意<font color='#2369d8'>《E购网商城平台协议》</font>";
    /**
     * XIEYITEXT holds HTML, so it needs an HTML parser such as Html.fromHtml for its font colour
     * to show. This is the agreement page that goes with it.
     */
    public static final String XIEYIURL = "http://a.shop.example/appService/n/platform/protocol";

    /**用户身份*/
    public static final String REALUSER = "1";              //真实用户
    public static final String OTHERUSER = "2";             //其余用户
    public static final String VISITORUSER = "3";           //游客
    public static final String GETCOUPONSUCCESS = "领取成功";


}
