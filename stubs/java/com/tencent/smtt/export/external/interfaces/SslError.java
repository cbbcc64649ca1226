/*
 * Stand-in for Tencent X5's SslError (com.tencent.smtt), which no registry here serves: the
 * platform android.net.http.SslError it wraps.
 */
package com.tencent.smtt.export.external.interfaces;

public class SslError {

    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }
}
