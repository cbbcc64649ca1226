/*
 * Stand-in for Tencent X5's WebResourceRequest (com.tencent.smtt), which no registry here serves:
 * the platform android.webkit.WebResourceRequest it wraps.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {

    private final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }

    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }
}
