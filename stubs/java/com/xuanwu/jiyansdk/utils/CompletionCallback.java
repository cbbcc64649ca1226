/*
 * Stand-in for the JiYan one-click sign-in SDK's CompletionCallback (com.xuanwu.jiyansdk), which no
 * registry here serves: the answer of a call; the exception is null on success.
 */
package com.xuanwu.jiyansdk.utils;

public interface CompletionCallback {
    <T> void handler(T result, JiYanException exception);
}
