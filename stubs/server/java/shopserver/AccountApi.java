/* Shop server stand-in: sign-in by phone and password (UserManager.login) and the advert pictures (getBundlePicture). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.str;

class AccountApi {

    /**
     * Adds the sign-in and advert-picture routes; each handler gets the request as a JsonObject,
     * and the value it returns or the ApiError it throws becomes the answer.
     */
    static void register(ShopServer s) {
        s.route("api/n/login", req -> {
            String mobile = str(req, "mobile");
            if (!ShopServer.isPhone(mobile)) {
                throw new ShopServer.ApiError("1003", "手机号格式不正确");
            }
            JsonObject member = s.find("members", "mobile", mobile);
            // The phone format is checked before the lookup, so a malformed number gives 1003. An
            // unknown phone and a wrong password both give the same 1004 error, so the caller
            // cannot tell them apart.
            if (member == null || !str(member, "password").equals(str(req, "password"))) {
                throw new ShopServer.ApiError("1004", "账号或密码错误");
            }
            // Building the signed-in reply for the matched member row is left to
            // LoginAccountApi.login.
            return LoginAccountApi.login(s, member);
        });
        // 广告图：按请求给出的 type、catalog、position 过滤
        s.route("api/n/getBundlePicture", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("bundlePictures")) {
                JsonObject pic = e.getAsJsonObject();
                // A picture is kept only when all three keys match, so a request naming only
                // catalog 19 gets every catalog-19 row whatever its type and position.
                if (matches(pic, req, "type") && matches(pic, req, "catalog") && matches(pic, req, "position")) {
                    out.add(pic);
                }
            }
            return out;
        });
    }

    /**
     * True when the request leaves the key empty or gives the same string as the row; for example,
     * position "" matches any row, while position "2" matches only rows whose position is "2".
     */
    private static boolean matches(JsonObject row, JsonObject req, String key) {
        return str(req, key).isEmpty() || str(req, key).equals(str(row, key));
    }
}
