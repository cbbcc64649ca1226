/*
 * Stand-in for okhttputils' RequestCall: sends the request through okhttp3, parses the response
 * on okhttp's thread and hands the result to the Callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(Callback<T> given) {
        final Callback<T> callback = given != null ? given : (Callback<T>) Callback.CALLBACK_DEFAULT;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id passed to every callback hook is fixed at 0 in this stub, whereas okhttputils
        // passes the id set with the request builder's id(...), which defaults to 0.
        final int id = 0;
        utils.runOnMain(() -> callback.onBefore(request, id));
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(call, new IOException("Canceled!"));
                        return;
                    }
                    if (!callback.validateReponse(response, id)) {
                        fail(call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.runOnMain(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            private void fail(Call call, Exception e) {
                utils.runOnMain(() -> {
                    callback.onError(call, e, id);
                    callback.onAfter(id);
                });
            }
        });
    }
}
