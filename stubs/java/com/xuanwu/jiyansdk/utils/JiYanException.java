/*
 * Stand-in for the JiYan one-click sign-in SDK's JiYanException (com.xuanwu.jiyansdk), which no
 * registry here serves.
 */
package com.xuanwu.jiyansdk.utils;

public class JiYanException extends Exception {

    public JiYanException(String message) {
        super(message);
    }
}
