/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq), which no registry here serves:
 * signs in with the local identity of Platform; its profile carries "gender" ("男").
 */
package cn.sharesdk.tencent.qq;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }

    @Override
    protected void profile(HashMap<String, Object> res, String userId, String unionId) {
        res.put("gender", "男");
    }
}
