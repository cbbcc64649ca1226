/*
 * Runtime-permission helpers: a plain check, a check that also requests whatever is missing, and a
 * dialog leading to the app's settings page. The requesting check returns false at once, and the
 * grant result comes later through onRequestPermissionsResult with REQUEST_CODE, so callers must
 * act there rather than on the return value.
 */
package com.dorrora.eob.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtili {

    /** 申请权限的请求码(BaseFragment、MainActivity 的 onRequestPermissionsResult 处理) */
    public static final int REQUEST_CODE = 123;

    /** 只检查：全部已授权时返回 true */
    public static boolean checkPermission(Context context, String[] permissions) {
        // An empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 检查，未全部授权时申请(需要说明时先弹出 title/rationale 提示)，返回是否已全部授权 */
    public static boolean checkPermission(final Activity activity, String[] permissions, String title, String rationale) {
        final List<String> denied = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // One permission that needs an explanation is enough to show the dialog for the
                // whole batch.
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        // Only the permissions not yet granted are requested: if the camera is granted and storage
        // is not, the request asks for storage alone.
        final String[] request = denied.toArray(new String[0]);
        if (showRationale) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request is made only on confirm; cancel just closes the dialog,
                            // so no result callback arrives.
                            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            // No dialog is shown when the system reports that no explanation is needed, which
            // includes the very first request and a permission set to "don't ask again".
            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
        }
        return false;
    }

    /** 权限被拒绝后引导到应用设置页 */
    public static void askForPermission(final Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(msg)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI opens this app's own details screen, where the user can
                        // grant permissions by hand.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
