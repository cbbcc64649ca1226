package com.dorrora.eob.interfaces;

/**
 * InterfaceManager 的回调：成功时带 returnSize（第一个字符串），
 * 失败时 flag 为 true 表示服务器给出的提示（可直接展示），false 表示网络或解析异常
 */
public interface ResultResponseListener<T> {

    void success(T data, String returnSize, String extra1, String extra2);

    void fialed(String code, String msg, boolean flag);
}
