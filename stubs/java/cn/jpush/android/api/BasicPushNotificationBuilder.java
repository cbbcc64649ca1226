/*
 * Stand-in for JPush's BasicPushNotificationBuilder (cn.jpush.android.api), which no registry here
 * serves: the notification style fields the app sets. No push service runs here.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
