/*
 * Stand-in for ShareSDK's WechatClientNotExistException (cn.sharesdk.wechat.utils), which no
 * registry here serves: what a WeChat sign-in fails with when no WeChat app is installed (the
 * local sign-in of this stand-in never fails).
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
