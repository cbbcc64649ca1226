package com.dorrora.eob.interfaces;

/**
 * 网络请求回调（扩展）：成功时除 returnData 外还带 returnSize（第一个字符串，分页时为总数），
 * 失败时拿到 returnCode 和 returnMsg
 */
public interface ResponseResultExtendListener<T> {

    void success(T data, String returnSize, String extra1, String extra2);

    void fialed(String code, String msg);
}
