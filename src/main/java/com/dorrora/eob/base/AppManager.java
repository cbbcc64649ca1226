/*
 * Keeps an ordered list of live activities with the most recently added at the end, and treats
 * that last element as the current one; startActivity launches from it when one exists and from
 * the application otherwise.
 */
package com.dorrora.eob.base;

import android.app.Activity;
import android.content.Intent;

import com.dorrora.eob.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：由 MyApplication 的生命周期回调维护，最后 resume 的在栈顶
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    /**
     * Lazily creates the single instance; synchronized so two threads cannot both see null and
     * create separate managers.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 加入或移到栈顶
     */
    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the list at most once and moves an existing one to
        // the end.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前(栈顶)Activity，没有时为 null
     */
    public Activity getCurrentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * 从当前 Activity 启动；没有 Activity 时从 Application 以新任务启动
     */
    public void startActivity(Intent intent) {
        Activity current = getCurrentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which
            // is why it is added only on this branch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(intent);
        }
    }
}
