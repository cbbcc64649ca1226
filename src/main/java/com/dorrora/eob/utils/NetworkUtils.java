/*
 * Connectivity check that takes no context argument, using the application instance as NetUtil's
 * context.
 */
package com.dorrora.eob.utils;

import com.dorrora.eob.MyApplication;

public class NetworkUtils {

    public static boolean isConnected() {
        return NetUtil.getIsHasNetWorkState(MyApplication.getInstance());
    }
}
