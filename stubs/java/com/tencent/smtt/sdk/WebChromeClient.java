/*
 * Stand-in for Tencent X5's WebChromeClient (com.tencent.smtt), which no registry here serves: the
 * callbacks the app overrides; the X5 WebView stand-in calls them from the platform client.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
