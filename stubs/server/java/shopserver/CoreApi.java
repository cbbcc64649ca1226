/* Shop server stand-in: the start-up paths (system configuration, phone registration check). */
package shopserver;

import com.google.gson.JsonObject;

import static shopserver.ShopServer.str;

class CoreApi {

    static void register(ShopServer s) {
        s.route("api/n/getSysConfig", req -> {
            // The stored configuration is deep-copied, so adding websocketUrl to this reply leaves
            // s.db unchanged; the URL is asked of MineApi on every call.
            JsonObject config = s.db.getAsJsonObject("sysConfig").deepCopy();
            config.addProperty("websocketUrl", MineApi.websocketUrl());
            return config;
        });
        s.route("api/n/mobileIsReg", req -> {
            String mobile = str(req, "mobile");
            if (!ShopServer.isPhone(mobile)) {
                throw new ShopServer.ApiError("1003", "手机号格式不正确");
            }
            // The answer is the string "1" when a member row has this mobile, else "0".
            return s.find("members", "mobile", mobile) != null ? "1" : "0";
        });
    }
}
