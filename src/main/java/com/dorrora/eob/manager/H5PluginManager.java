/*
 * Keeps the BaseActivity given at construction in mActivity.
 */
package com.dorrora.eob.manager;

import com.dorrora.eob.activities.base.BaseActivity;

/**
 * H5调用原生的js接口，注册名"H5PluginManager"
 */
public class H5PluginManager {

    private BaseActivity mActivity;

    public H5PluginManager(BaseActivity activity) {
        this.mActivity = activity;
    }
}
