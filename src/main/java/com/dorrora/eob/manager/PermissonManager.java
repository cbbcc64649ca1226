/*
 * Keeps the Activity given at construction in mActivity.
 */
package com.dorrora.eob.manager;

import android.app.Activity;

/**
 * 权限管理：持有当前页面，权限的检查与申请见 utils.PermissionUtili
 */
public class PermissonManager {

    private Activity mActivity;

    public PermissonManager(Activity activity) {
        this.mActivity = activity;
    }
}
