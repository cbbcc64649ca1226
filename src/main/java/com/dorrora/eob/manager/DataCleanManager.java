/*
 * Clears WebView and app cache data. Each public method picks the directories, and deleteDir
 * removes each tree depth first, deleting children before their parent.
 */
package com.dorrora.eob.manager;

import android.content.Context;
import android.os.Environment;
import android.webkit.WebView;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /** 清除WebView缓存(app_webview目录及WebView自身缓存) */
    public static void clearWebViewCache(Context context) {
        try {
            // A throwaway WebView exists only to clear the cache; any exception is ignored so that
            // the directory below is still deleted.
            new WebView(context).clearCache(true);
        } catch (Exception e) {
            // 系统WebView不可用时只删目录
        }
        // app_webview sits next to the files directory, inside the app's data directory.
        deleteDir(new File(context.getFilesDir().getParent(), "app_webview"));
    }

    /** 清除内部与外部缓存目录 */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The external cache is touched only while external storage is mounted.
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            // A null or missing path counts as success, so clearing twice does no harm.
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // Stops at the first child that can't be deleted and returns false, leaving
                    // the remaining entries in place.
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        // For a directory, this succeeds only once all its children are gone.
        return dir.delete();
    }
}
