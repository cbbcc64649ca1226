/*
 * Persists the app's user and configuration state in one private SharedPreferences file through a
 * lazily created singleton that keeps no fields of its own. Objects are stored as Gson JSON and
 * read back through getObject. When nothing is stored, getObject builds a fresh instance, so
 * callers can chain getters without null checks. Saving a login response also writes its token
 * under a separate key, which getToken reads. The device id is the one value read from
 * SecurePreferences instead.
 */
package com.dorrora.eob.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrora.eob.MyApplication;
import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.models.JpushResistIdModel;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;
import com.dorrora.eob.network.models.responses.LoginResponse;
import com.dorrora.eob.network.models.responses.SysConfigResponse;
import com.dorrora.eob.network.models.responses.SystemBootPagesResponse;
import com.dorrora.eob.network.models.responses.UserInfoResponse;
import com.dorrora.eob.utils.GsonInstance;
import com.dorrora.eob.utils.SecurePreferences;

/**
 * 用户本地存储(SharedPreferences)；对象以JSON保存，取对象时不返回null
 */
public class UserSpreManager {

    /**
     * Name of the preferences file; every key in this class except the device id lives in this one
     * file.
     */
    private static final String PREFS_NAME = "user_spre";
    private static final String LOGIN_RESPONSE = "LOGINRESPONSE";               //登录信息
    private static final String USERINFO_RESPONSE = "USERINFORESPONSE";         //用户信息
    private static final String SYSCONFIG_RESPONSE = "SYSCONFIGRESPONSE";       //系统配置
    private static final String SYSTEM_BOOT_DATA = "SYSTEMBOOTDATA";            //系统启动数据
    private static final String REGISTRATION_ID = "REGISTRATIONID";             //极光注册id
    /**
     * Used as a prefix: the caller's type is appended, so type "1" is stored under
     * INDEXPOPUPADSTIME1.
     */
    private static final String INDEX_POPUP_ADS_TIME = "INDEXPOPUPADSTIME";     //首页弹窗显示时间(按类型)
    private static final String MINE_LOOKUP_TASK = "MINELOOKUPTASK";            //浏览商品任务(按用户+日期)
    private static final String SIGN_URL = "SIGNURL";
    private static final String SIGN_TIME = "SIGNTIME";
    private static final String HOME_TOP_LOCAL_PICTURE = "HOMETOPLOCALPICTURE";
    private static final String TOKEN = "TOKEN";

    /**
     * Holds no data itself; all state sits in preferences, so the instance only routes calls.
     */
    private static UserSpreManager instance;

    private UserSpreManager() {
    }

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized UserSpreManager getInstance() {
        if (instance == null) {
            instance = new UserSpreManager();
        }
        return instance;
    }

    /**
     * Looked up on every access rather than kept in a field; Android hands back the same
     * SharedPreferences object for the same name, and MyApplication must already exist.
     */
    private SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following read sees the new value, but a process kill right after may lose it.
        preferences().edit().putString(key, value).apply();
    }

    private String getString(String key) {
        // A missing key reads as "" rather than null.
        return preferences().getString(key, "");
    }

    private void putObject(String key, Object value) {
        // null is saved as an empty string, which getObject later treats the same as a missing
        // key.
        putString(key, value == null ? "" : GsonInstance.getInstance().toJson(value));
    }

    private <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key);
        // Empty or missing JSON skips parsing; a parse that yields null also falls through to the
        // default below.
        T value = TextUtils.isEmpty(json) ? null : GsonInstance.getInstance().fromJson(json, clazz);
        if (value == null) {
            try {
                // Uses the type's no-argument constructor; a type without an accessible one ends
                // in IllegalStateException rather than a null return.
                value = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    /*登录信息*/
    public LoginResponse getLoginResponseCache() {
        return getObject(LOGIN_RESPONSE, LoginResponse.class);
    }

    public void setLoginResponseCache(LoginResponse loginResponse) {
        putObject(LOGIN_RESPONSE, loginResponse);
        // The token is copied to its own key so that getToken needs no JSON parsing; passing null
        // clears both the cached login and the token to "".
        putString(TOKEN, loginResponse == null || loginResponse.getToken() == null ? "" : loginResponse.getToken());
    }

    public String getUserId() {
        // Relies on getObject never returning null; with no login saved, the id comes from a
        // default LoginResponse, and a null id becomes "".
        String memberId = getLoginResponseCache().getMemberId();
        return memberId == null ? "" : memberId;
    }

    public String getMemberType() {
        String type = getLoginResponseCache().getType();
        return type == null ? "" : type;
    }

    public String getToken() {
        return getString(TOKEN);
    }

    public boolean isLoginConnect() {
        // Defaults to false until setLoginConnect writes a value.
        return preferences().getBoolean(Constant.LOGIN_LOGINCONNECT, false);
    }

    public void setLoginConnect(boolean loginConnect) {
        preferences().edit().putBoolean(Constant.LOGIN_LOGINCONNECT, loginConnect).apply();
    }

    public String getUserTelePhone() {
        return getString(Constant.LOGIN_USERTELEHONE);
    }

    public void setUserTelePhone(String telePhone) {
        putString(Constant.LOGIN_USERTELEHONE, telePhone);
    }

    public String getUserPasswd() {
        return getString(Constant.LOGIN_USERPASSWORD);
    }

    public void setUserPasswd(String passwd) {
        putString(Constant.LOGIN_USERPASSWORD, passwd);
    }

    /** 设备串码：唯一存放在SecurePreferences */
    public String getDeviceId() {
        // Reads from SecurePreferences, not the user_spre file, and falls back to "" when absent.
        return SecurePreferences.getInstance().getString(Constant.LOGIN_DEVICEID, "");
    }

    public String getSex() {
        return getString(Constant.SELECTLIKE_SEX);
    }

    /*用户信息*/
    public UserInfoResponse getUserInfoResponseCache() {
        return getObject(USERINFO_RESPONSE, UserInfoResponse.class);
    }

    public void setUserInfoResponseCache(UserInfoResponse userInfoResponse) {
        putObject(USERINFO_RESPONSE, userInfoResponse);
    }

    /*系统配置*/
    public SysConfigResponse getSysconfigResponseCache() {
        return getObject(SYSCONFIG_RESPONSE, SysConfigResponse.class);
    }

    public void setSysconfigResponseCache(SysConfigResponse sysConfigResponse) {
        putObject(SYSCONFIG_RESPONSE, sysConfigResponse);
    }

    /*系统启动数据，以下字段均取自上次保存的启动数据*/
    public void setSystemBootData(SystemBootPagesResponse response) {
        putObject(SYSTEM_BOOT_DATA, response);
    }

    private SystemBootPagesResponse getSystemBootData() {
        return getObject(SYSTEM_BOOT_DATA, SystemBootPagesResponse.class);
    }

    public String getPrivacyPolicyUrl() {
        // Unlike getClearAppCache, this and the following getters return the stored field
        // unchanged, so a field absent from the saved JSON can come back null.
        return getSystemBootData().getPrivacyPolicyUrl();
    }

    public String getClearAppCache() {
        // Normalises a missing clear-cache version to "" so callers can compare strings directly.
        String version = getSystemBootData().getAppClearVersion();
        return version == null ? "" : version;
    }

    public String getAppealMobile() {
        return getSystemBootData().getAppealMobile();
    }

    public String getAppealServiceWorkTime() {
        return getSystemBootData().getAppealServiceWorkTime();
    }

    public String getAppealContent() {
        return getSystemBootData().getAppealContent();
    }

    public String getIntellectualPropertyRightUrl() {
        return getSystemBootData().getIntellectualPropertyRightUrl();
    }

    public String getCustomerServiceMobile() {
        return getSystemBootData().getCustomerServiceMobile();
    }

    public String getCustomerServiceWorkTime() {
        return getSystemBootData().getCustomerServiceWorkTime();
    }

    /** true：尚未同意隐私政策 */
    public boolean isAPPLYPermission() {
        // Defaults to true, so before any value is written the app treats the policy as not yet
        // accepted.
        return preferences().getBoolean(Constant.APPLY_PERMISSION, true);
    }

    public void setAPPLYPermission(boolean applyPermission) {
        preferences().edit().putBoolean(Constant.APPLY_PERMISSION, applyPermission).apply();
    }

    public void setChannel(String channel) {
        putString(Constant.CHANELNAME, channel);
    }

    /*启动页图片*/
    public BundlePictureResponse getFlashNewPicture() {
        // The key comes from Constant rather than this class, but it is still stored in the same
        // user_spre file.
        return getObject(Constant.FLASH_NEW_PICTURE, BundlePictureResponse.class);
    }

    public void setFlashNewPicture(BundlePictureResponse picture) {
        putObject(Constant.FLASH_NEW_PICTURE, picture);
    }

    /*极光推送*/
    public JpushResistIdModel getRegistrationId() {
        // Returns a default model, never null, when no registration id has been saved.
        return getObject(REGISTRATION_ID, JpushResistIdModel.class);
    }

    public void setRegistrationId(JpushResistIdModel model) {
        putObject(REGISTRATION_ID, model);
    }

    /*首页弹窗*/
    public String getIndexPopupAdsIsShowTime(String type) {
        // Returns "" when this type has never been recorded.
        return getString(INDEX_POPUP_ADS_TIME + type);
    }

    public void setIndexPopupAdsIsShowTime(String type, String timestamp) {
        putString(INDEX_POPUP_ADS_TIME + type, timestamp);
    }

    public boolean isStartMineLookuptask(String key) {
        // The key is appended to the prefix, so each distinct key has its own flag, and that flag
        // reads false until set.
        return preferences().getBoolean(MINE_LOOKUP_TASK + key, false);
    }

    public void setStartMineLookuptask(String key, boolean start) {
        preferences().edit().putBoolean(MINE_LOOKUP_TASK + key, start).apply();
    }

    /*消息时间*/
    public void setTranTime(long tranTime) {
        preferences().edit().putLong(Constant.SYSTEM_TRANTIME, tranTime).apply();
    }

    public void setSystemTime(long systemTime) {
        preferences().edit().putLong(Constant.SYSTEM_SYSTEMTIME, systemTime).apply();
    }

    public void setSelectedActivitiesTime(long selectedActivitiesTime) {
        preferences().edit().putLong(Constant.SYSTEM_SELECTEDACTIVITIESTIME, selectedActivitiesTime).apply();
    }

    /**
     * Three separate apply() edits made in the given order, each value going to its own Constant
     * key.
     */
    public void setMessageTime(long tranTime, long sysTime, long activitySelectionTime) {
        setTranTime(tranTime);
        setSystemTime(sysTime);
        setSelectedActivitiesTime(activitySelectionTime);
    }

    /*签到*/
    public void setSignUrl(String signUrl) {
        putString(SIGN_URL, signUrl);
    }

    public void setSignTime(long signTime) {
        preferences().edit().putLong(SIGN_TIME, signTime).apply();
    }

    public void setHomeTopLocalPicture(String picture) {
        putString(HOME_TOP_LOCAL_PICTURE, picture);
    }

    /*红包雨*/
    public void setIsShowRedRain(boolean showRedRain) {
        preferences().edit().putBoolean(Constant.SHOW_RED_RAIN, showRedRain).apply();
    }

    public boolean getRedPacketgameAgainAble() {
        // Reads false until setRedPacketgameAgainAble stores a value.
        return preferences().getBoolean(Constant.REDPACKET_GAME_AGAIN_ABLE, false);
    }

    public void setRedPacketgameAgainAble(boolean againAble) {
        preferences().edit().putBoolean(Constant.REDPACKET_GAME_AGAIN_ABLE, againAble).apply();
    }
}
