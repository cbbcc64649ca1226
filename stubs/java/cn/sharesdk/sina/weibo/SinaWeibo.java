/*
 * Stand-in for ShareSDK's Sina Weibo platform (cn.sharesdk.sina.weibo), which no registry here
 * serves: signs in with the local identity of Platform; its profile carries "gender" ("m").
 */
package cn.sharesdk.sina.weibo;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }

    @Override
    protected void profile(HashMap<String, Object> res, String userId, String unionId) {
        res.put("gender", "m");
    }
}
