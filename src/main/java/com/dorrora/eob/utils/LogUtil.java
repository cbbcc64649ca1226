/*
 * Writes error-level lines to Logcat under the fixed tag eob or a given tag; e and E with a tag do
 * the same, and String.valueOf turns a null message into "null".
 */
package com.dorrora.eob.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "eob";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
