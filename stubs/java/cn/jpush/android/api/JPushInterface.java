/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api), which no registry here serves: no push
 * service runs here. The registration id is a local one, made once per install and kept in the
 * app's preferences, so the app's "tell the server my push id" path runs; aliases are only noted.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            id = "local" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("registrationId", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("alias").apply();
    }

    /** Called once after privacy consent (MyApplication.checkInitSdk); no push service to start here. */
    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }
}
