/*
 * Stand-in for Tencent X5's WebSettings (com.tencent.smtt), which no registry here serves: the
 * settings the app sets, passed to the platform android.webkit.WebSettings.
 */
package com.tencent.smtt.sdk;

/**
 * Passes each setter straight to the platform settings of the held web view, so none of X5's own
 * engine settings exist here.
 */
public class WebSettings {

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setMixedContentMode(int mode) {
        settings.setMixedContentMode(mode);
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        settings.setLoadsImagesAutomatically(flag);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    @SuppressWarnings("deprecation")
    public void setSavePassword(boolean save) {
        settings.setSavePassword(save);
    }

    public String getUserAgentString() {
        return settings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        settings.setUserAgentString(ua);
    }
}
