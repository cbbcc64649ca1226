/*
 * Builds javascript: URLs that call functions in the loaded page, with each value placed inside a
 * single-quoted string argument.
 */
package com.dorrora.eob.manager;

/**
 * 调用H5页面的js方法(返回给WebView.loadUrl的javascript:地址)
 */
public class H5IntenfaceManager {

    /** 通知H5页面原生页已滚动到底部 */
    public static String getPageBottom(int scrollY) {
        // The int is turned into text, so scrollY 240 gives javascript:pageBottom('240').
        return "javascript:pageBottom('" + scrollY + "')";
    }

    /** 向H5页面传递登录信息 */
    public static String getMemberId(String memberId, String token, String system, String client) {
        // A null memberId or token becomes an empty string, while system and client are
        // concatenated as given, so a null there appears as null.
        return "javascript:getMemberId('" + (memberId == null ? "" : memberId) + "','" + (token == null ? "" : token)
                + "','" + system + "','" + client + "')";
    }
}
