/*
 * Stand-in for ShareSDK's Douyin platform (cn.sharesdk.douyin), which no registry here serves:
 * signs in with the local identity of Platform; its profile nests "union_id" and "avatar" under
 * "data".
 */
package cn.sharesdk.douyin;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class Douyin extends Platform {

    public static final String NAME = "Douyin";

    public Douyin() {
        super(NAME);
    }

    @Override
    protected void profile(HashMap<String, Object> res, String userId, String unionId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("union_id", unionId);
        data.put("avatar", "");
        res.put("data", data);
    }
}
