/*
 * Stand-in for the JiYan one-click sign-in SDK's InitState (com.xuanwu.jiyansdk), which no
 * registry here serves. SUCCESSED is never reached here.
 */
package com.xuanwu.jiyansdk;

public enum InitState {
    NONE,
    FAILED,
    SUCCESSED
}
