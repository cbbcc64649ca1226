/*
 * Stand-in for the JiYan one-click sign-in SDK's OperatorType (com.xuanwu.jiyansdk), which no
 * registry here serves: the carrier's name for a carrier type ("" for none).
 */
package com.xuanwu.jiyansdk.utils;

public class OperatorType {

    public static final int UNKNOWN = 0;

    public static String getString(int type) {
        return "";
    }
}
