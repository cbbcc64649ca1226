/*
 * Holds the process-wide Application object. It exposes itself through a static getter and counts
 * started activities to tell whether the app is in the foreground. It mirrors each activity's
 * create, resume and destroy into AppManager, and keeps a flag for the home pop-up ad. The
 * third-party SDKs are not started in onCreate; they wait until checkInitSdk is called.
 */
package com.dorrora.eob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorrora.eob.base.AppManager;
import com.dorrora.eob.constants.Constant;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null if called before the Application has been
     * created.
     */
    private static MyApplication instance;

    /**
     * 已启动(onStart 未 onStop)的 activity 数，大于 0 即前台
     */
    private int startedCount = 0;

    /**
     * 本次启动首页弹窗广告是否已显示
     */
    private boolean isCustomDialog = false;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Started and stopped calls come in pairs, which keeps the count balanced. Moving
                // from activity A to B starts B before A stops, so the count goes 1→2→1 and never
                // reaches 0 during the switch.
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }

    /**
     * 用户同意隐私政策后才初始化的第三方 SDK
     */
    public void checkInitSdk() {
        CrashReport.initCrashReport(getApplicationContext(), Constant.APP_ID_BUGLY, false);
        JPushInterface.init(this);
        MobSDK.init(this);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public boolean getIsCustomDialog() {
        return isCustomDialog;
    }

    public void setIsCustomDialog(boolean isCustomDialog) {
        this.isCustomDialog = isCustomDialog;
    }
}
