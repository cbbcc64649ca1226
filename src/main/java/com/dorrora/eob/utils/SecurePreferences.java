/*
 * Keeps one lazily created instance that reads strings from the private preferences file named by
 * PREFS_NAME. Every read first makes sure a device code is stored there; on first access it writes
 * a random UUID with its dashes removed, so later reads of Constant.LOGIN_DEVICEID return that
 * same value.
 */
package com.dorrora.eob.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrora.eob.MyApplication;
import com.dorrora.eob.constants.Constant;

import java.util.UUID;

/**
 * 设备相关的安全存储；设备串码(Constant.LOGIN_DEVICEID)首次使用时生成并写入，之后只读
 */
public class SecurePreferences {

    private static final String PREFS_NAME = "secure_prefs";
    private static SecurePreferences instance;

    private SecurePreferences() {
    }

    private SharedPreferences preferences() {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!preferences.contains(Constant.LOGIN_DEVICEID)) {
            // apply() writes to disk in the background, but the in-memory preferences hold the
            // value at once, so the getString that follows already sees it.
            preferences.edit().putString(Constant.LOGIN_DEVICEID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        return preferences;
    }

    /**
     * Synchronized, so threads calling this at the same moment cannot create two instances.
     */
    public static synchronized SecurePreferences getInstance() {
        if (instance == null) {
            instance = new SecurePreferences();
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
