/*
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which no registry here serves: the
 * signed-in third-party identity of a Platform.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, String> values = new HashMap<>();

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }
}
