package com.dorrora.eob.interfaces;

/**
 * 网络请求回调：成功时拿到 returnData（按 T 解析），失败时拿到 returnCode 和 returnMsg
 */
public interface ResponseResultListener<T> {

    void success(T data);

    void fialed(String code, String msg);
}
