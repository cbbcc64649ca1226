/* Stand-in for okhttputils' PostStringBuilder: a POST whose body is the given text. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {
    private String url;
    private Object tag;
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        // A null content is sent here as an empty body, whereas okhttputils throws
        // IllegalArgumentException.
        return new RequestCall(new Request.Builder().url(url).tag(tag)
                .post(RequestBody.create(mediaType, content == null ? "" : content)).build());
    }
}
