/*
 * Wraps OkHttpUtils so that a request is sent only when NetworkUtils reports a connection, showing
 * a no-network toast otherwise. The public post sends a JSON string body and hands the reply to
 * the given callback.
 */
package com.dorrora.eob.network.api;

import com.dorrora.eob.MyApplication;
import com.dorrora.eob.R;
import com.dorrora.eob.utils.LogUtil;
import com.dorrora.eob.utils.NetworkUtils;
import com.dorrora.eob.views.widget.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.MediaType;

public class HttpUtilsCommon {

    private static GetBuilder get() {
        return OkHttpUtils.get();
    }

    private static PostStringBuilder postString() {
        return OkHttpUtils.postString();
    }

    //okhttp get请求
    private static <T> void get(String tag, String url, Map<String, String> params, Callback<T> call) {

        if (!NetworkUtils.isConnected()) {
            ToastUtil.showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.current_internet_invalid));//暂无网络连接
            return;
        }

        get().url(url).tag(tag).params(params).build().execute(call);

    }

    //okhttp post请求
    public static <T> void post(String tag, String url, String params, Callback<T> call) {

        if (!NetworkUtils.isConnected()) {
            ToastUtil.showToast(MyApplication.getInstance(),MyApplication.getInstance().getString(R.string.current_internet_invalid));//暂无网络连接
            // Only ResponseCallback instances are told about the missing connection, through
            // onError with an empty code, an empty message and no response.
            if (call instanceof ResponseCallback) {
                ((ResponseCallback) call).onError(false, "", "", null);
            }
            return;
        }
        //网络请求的打印
        LogUtil.e(url + "请求参数" + params);
        // The body is the JSON string itself with content type application/json, and tag marks the
        // request within OkHttpUtils.
        postString().url(url).tag(tag).mediaType(MediaType.parse("application/json")).content(params).build().execute(call);

    }
}
