/*
 * Stand-in for Tencent X5's WebView (com.tencent.smtt), which no registry here serves: a
 * FrameLayout holding a platform android.webkit.WebView that does the work; the X5 settings and
 * clients the app sets are passed on to it. Only the members the app calls.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * Passes each call to one platform WebView that fills the frame, so pages always load in the
 * system WebView; X5 runs its own browser core when that core is available.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView webView;
    private WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        if (settings == null) {
            settings = new WebSettings(webView.getSettings());
        }
        return settings;
    }

    @android.annotation.SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    /**
     * Only these seven platform callbacks reach the app's client, so any other WebViewClient
     * method the app overrides is never called here. X5 calls those methods from its own engine.
     */
    public void setWebViewClient(final WebViewClient client) {
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler,
                                           android.net.http.SslError error) {
                client.onReceivedSslError(WebView.this, new SslErrorHandler(handler), new SslError(error));
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceError error) {
                client.onReceivedError(WebView.this, new WebResourceRequest(request), new WebResourceError(error));
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    @SuppressWarnings("deprecation")
    public void clearView() {
        webView.clearView();
    }

    public void destroy() {
        webView.destroy();
    }
}
