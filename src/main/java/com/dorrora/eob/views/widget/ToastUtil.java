/*
 * Shows short toasts through the application context; the one-argument form uses
 * MyApplication.getInstance().
 */
package com.dorrora.eob.views.widget;

import android.content.Context;
import android.widget.Toast;

import com.dorrora.eob.MyApplication;

public class ToastUtil {

    public static void showToast(String msg) {
        showToast(MyApplication.getInstance(), msg);
    }

    public static void showToast(Context context, String msg) {
        // A null context or message shows nothing and Toast is never called.
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
