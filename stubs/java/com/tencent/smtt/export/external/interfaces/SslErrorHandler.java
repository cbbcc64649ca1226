/*
 * Stand-in for Tencent X5's SslErrorHandler (com.tencent.smtt), which no registry here serves: the
 * platform android.webkit.SslErrorHandler it wraps.
 */
package com.tencent.smtt.export.external.interfaces;

public class SslErrorHandler {

    private final android.webkit.SslErrorHandler handler;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void cancel() {
        handler.cancel();
    }
}
