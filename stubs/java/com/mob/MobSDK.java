/*
 * Stand-in for MobSDK (com.mob), which no registry here serves: the privacy-consent report the app
 * makes before using ShareSDK; nothing is sent.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    /** Called once after privacy consent (MyApplication.checkInitSdk); nothing to start here. */
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
