/*
 * Stand-in for Tencent X5's WebResourceError (com.tencent.smtt), which no registry here serves: the
 * platform android.webkit.WebResourceError it wraps.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceError {

    private final android.webkit.WebResourceError error;

    public WebResourceError(android.webkit.WebResourceError error) {
        this.error = error;
    }
}
