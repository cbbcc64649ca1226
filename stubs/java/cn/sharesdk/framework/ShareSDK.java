/*
 * Stand-in for ShareSDK (cn.sharesdk.framework), which no registry here serves: hands out the
 * sign-in platforms the app names (Wechat, QQ, SinaWeibo, Douyin); any other name gives null.
 */
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (Douyin.NAME.equals(name)) {
            return new Douyin();
        }
        return null;
    }

    /** The activity a platform answers to (Douyin); no platform answers here. */
    public static void setActivity(Activity a) {
    }
}
