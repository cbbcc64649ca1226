/*
 * Stand-in for the JiYan one-click sign-in SDK's InitStateObserver (com.xuanwu.jiyansdk), which no
 * registry here serves: the SDK's set-up state (NONE until the first set-up, then FAILED).
 */
package com.xuanwu.jiyansdk;

public class InitStateObserver {

    static InitState state = InitState.NONE;

    public static InitState getState() {
        return state;
    }
}
