/*
 * Lists the status codes as strings: 0000 marks success, checkHttpException produces 0003 to 0007
 * and 9999 on the client, and ResponseCallback matches 4006 against server replies.
 */
package com.dorrora.eob.network.api;

/**
 * Codes are compared with String.equals, so a server returnCode of 0 instead of 0000 is not
 * treated as success.
 */
public class ResponseCodeCommonManager {

    //描述：成功
    public static final String SUCCESS="0000";

    //描述：未知错误
    public static final String DEFAULT="0001";

    //描述：无网络链接
    public static final String DEFAULT_NETWORK_NOTCONNECT="0002";

    //描述：网络异常
    public static final String DEFAULT_UNKNOWHOST="0003";

    //描述：数据异常
    public static final String DEFAULT_JSONSYNTAXEX="0004";

    //描述：网络连接超时
    public static final String DEFAULT_SOCKETTIMEOUT="0005";

    //描述：网络异常
    public static final String DEFAULT_CONNECTEX="0006";

    //描述：非空判空异常
    public static final String DEFAULT_NULLPOINT="0007";

    //描述：按钮双击重复提交
    public static final String DEFAULT_DOUBLECLICK="0009";




    //描述：未登录
    public static final String DEFAULT_NOTLOGIN="1001";

    //描述：token已过期
    public static final String DEFAULT_TOKENOUTOFDATE="1002";

    //描述：未知异常
    public static final String DEFAULT_UNKNOW="9999";

    //------------服务器返回的自定义命令------------
    //4004:弹框提示
    public static final String DEFAULT_SHOWTOAST="4004";
    //4006:黑名单
    public static final String DEFAULT_BLACKUSER="4006";
}
