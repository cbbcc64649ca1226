/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry here serves. No
 * third-party app or server can be reached here, so showUser signs in with a local identity of the
 * platform (the same on every run: user id "local-<name>-user", union id "local-<name>-union",
 * nickname "<name>用户", no picture) and reports it to the listener's onComplete on the main
 * thread, with the profile entries the app reads (QQ and SinaWeibo: "gender"; Douyin: "data" with
 * "union_id" and "avatar"), so third-party sign-in can go on to the shop's server.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in with the local identity and reports it (the account argument is not used). */
    public void showUser(String account) {
        String key = name.toLowerCase();
        final String userId = "local-" + key + "-user";
        final String unionId = "local-" + key + "-union";
        db.put("userID", userId);
        db.put("unionid", unionId);
        db.put("nickname", name + "用户");
        db.put("icon", "");
        final HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", name + "用户");
        profile(res, userId, unionId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }

    /** The platform's own profile entries; none for a plain platform. */
    protected void profile(HashMap<String, Object> res, String userId, String unionId) {
    }
}
