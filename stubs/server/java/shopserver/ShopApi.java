/* Shop server stand-in: the shop page (a shop of the seed's "shops": its info with the member's collect
 * and verify flags, collecting it, its story, and its filter conditions: the brands and categories of
 * its products, which are the home.recommendProducts rows it sells, and its own featured classes) and
 * the video area (the columns of "videoColumns", a column's "videos", a video with its products from
 * the "products" catalogue, and the reports members make of a video). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static shopserver.ShopServer.str;

class ShopApi {

    /** Story entries of one page; a shop with fewer shows no more pages. */
    static final int STORY_PAGE_SIZE = 10;

    static void register(ShopServer s) {
        s.route("api/n/getMchtShopInfo", req -> {
            JsonObject info = shop(s, req).deepCopy();
            JsonObject member = s.find("members", "memberId", str(req, "memberId"));
            info.addProperty("collectuonShop", member != null && collect(s, str(member, "memberId"), str(info, "mchtId")) != null);
            info.addProperty("mVerfiyFlag", member != null && !str(member, "mobile").isEmpty() ? "1" : "0");
            return info;
        });
        s.route("api/y/collectionShop", req -> {
            String memberId = str(s.member(req), "memberId");
            String mchtId = str(shop(s, req), "mchtId");
            JsonObject row = collect(s, memberId, mchtId);
            if (str(req, "collect").equals("1") && row == null) {
                row = new JsonObject();
                row.addProperty("memberId", memberId);
                row.addProperty("mchtId", mchtId);
                s.table("shopCollects").add(row);
            } else if (str(req, "collect").equals("0")) {
                s.table("shopCollects").remove(row);
            }
            return "";
        });
        s.route("api/n/getShopStoryDetail", req -> {
            JsonObject shop = shop(s, req);
            JsonObject out = new JsonObject();
            out.addProperty("storyIntroduction", str(shop, "storyIntroduction"));
            out.add("detailList", shop.getAsJsonArray("stories"));
            return new ShopServer.Sized(out, STORY_PAGE_SIZE);
        });
        s.route("api/n/getShopProductScreeningConditions", req -> {
            String mchtId = str(shop(s, req), "mchtId");
            JsonArray brands = new JsonArray();
            JsonArray categories = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : s.db.getAsJsonObject("home").getAsJsonArray("recommendProducts")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject full = s.find("products", "productId", str(p, "productId"));
                String owner = p.has("mchtId") || full == null ? str(p, "mchtId") : str(full, "mchtId");
                if (owner.equals(mchtId)) {
                    ListApi.option(brands, seen, str(p, "brandId"), str(p, "brandName"));
                    ListApi.option(categories, seen, str(p, "productTypeId"), str(p, "productTypeName"));
                }
            }
            JsonObject out = new JsonObject();
            out.add("brandList", group(brands));
            out.add("classList", group(shop(s, req).getAsJsonArray("classes")));
            out.add("categoryList", group(categories));
            return out;
        });
        s.route("api/n/getVideoColumnMenu", req -> s.table("videoColumns"));
        s.route("api/n/getVideoList", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("videos")) {
                if (str(e.getAsJsonObject(), "columnId").equals(str(req, "columnId"))) {
                    out.add(e);
                }
            }
            return out;
        });
        s.route("api/n/getVideoPlayDetail", req -> {
            JsonObject out = video(s, str(req, "videoId")).deepCopy();
            JsonArray products = new JsonArray();
            for (JsonElement id : out.getAsJsonArray("productIds")) {
                JsonObject p = s.find("products", "productId", id.getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("productId", str(p, "productId"));
                row.addProperty("mainImg", p.getAsJsonArray("pics").get(0).getAsString());
                row.addProperty("name", str(p, "name"));
                row.addProperty("mallPrice", str(p, "salePrice"));
                row.addProperty("status", str(p, "auditStatus").equals("1") ? "0" : "1");   // 下架的为 "0"
                products.add(row);
            }
            out.add("productList", products);
            return out;
        });
        s.route("api/y/videoTipOff", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("memberId", str(s.member(req), "memberId"));
            row.addProperty("videoId", str(video(s, str(req, "videoId")), "videoId"));
            if (!Arrays.asList("1", "2", "3", "4", "5").contains(str(req, "type"))) {
                throw new ShopServer.ApiError("4002", "请选择举报原因");
            }
            if (str(req, "imgs").isEmpty()) {
                throw new ShopServer.ApiError("4003", "请上传视频截图");
            }
            for (String key : new String[]{"type", "imgs", "description"}) {
                row.addProperty(key, str(req, key));
            }
            s.table("videoTipOffs").add(row);
            return "";
        });
    }

    private static JsonObject shop(ShopServer s, JsonObject req) throws ShopServer.ApiError {
        JsonObject shop = s.find("shops", "mchtId", str(req, "mchtId"));
        if (shop == null) {
            throw new ShopServer.ApiError("4001", "店铺不存在");
        }
        return shop;
    }

    private static JsonObject video(ShopServer s, String videoId) throws ShopServer.ApiError {
        JsonObject video = s.find("videos", "videoId", videoId);
        if (video == null) {
            throw new ShopServer.ApiError("4001", "视频不存在");
        }
        return video;
    }

    private static JsonObject collect(ShopServer s, String memberId, String mchtId) {
        for (JsonElement e : s.table("shopCollects")) {
            if (str(e.getAsJsonObject(), "memberId").equals(memberId) && str(e.getAsJsonObject(), "mchtId").equals(mchtId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One condition group (MechatListModel) of the options, or none when there are none. */
    private static JsonArray group(JsonArray options) {
        JsonArray groups = new JsonArray();
        if (options.size() > 0) {
            JsonObject group = new JsonObject();
            group.add("dataList", options);
            groups.add(group);
        }
        return groups;
    }
}
