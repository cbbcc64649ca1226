/*
 * Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends), which no registry here
 * serves: signs in with the local identity of Platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
