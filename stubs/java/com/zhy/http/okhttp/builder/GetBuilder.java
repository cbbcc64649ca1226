/* Stand-in for okhttputils' GetBuilder: a GET with query parameters. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {
    private String url;
    private Object tag;
    private Map<String, String> params;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(new Request.Builder().url(builder.build()).tag(tag).get().build());
    }
}
