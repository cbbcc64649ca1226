/*
 * Stand-in for the JiYan one-click sign-in SDK's GlobalAuthInfo (com.xuanwu.jiyansdk), which no
 * registry here serves: no carrier answers here, so there is no masked phone number and no carrier.
 */
package com.xuanwu.jiyansdk;

public class GlobalAuthInfo {

    public static String getSecurityPhone() {
        return "";
    }

    public static String getInitOpType() {
        return "";
    }
}
