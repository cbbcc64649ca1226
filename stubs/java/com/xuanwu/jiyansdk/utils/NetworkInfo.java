/*
 * Stand-in for the JiYan one-click sign-in SDK's NetworkInfo (com.xuanwu.jiyansdk), which no
 * registry here serves: the phone carrier of the mobile network; none here.
 */
package com.xuanwu.jiyansdk.utils;

public class NetworkInfo {

    public static int getOperatorType() {
        return OperatorType.UNKNOWN;
    }
}
