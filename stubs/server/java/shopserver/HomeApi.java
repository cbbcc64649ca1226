/* Shop server stand-in: the start (boot page, version, start-up log, push relation; the splash ad
 * is a bundlePictures row of catalog 19, served by AccountApi) and the home feed (banners, decorated modules, recommended products, seckill, hot brands,
 * pop-up and floating ads, places, brand-group activities, coupons taken from the home). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.str;

class HomeApi {

    static void register(ShopServer s) {
        // Read once at registration and captured by every handler below. Routes that return its
        // members directly hand out the stored objects themselves, so a change a caller makes to a
        // reply would change later replies.
        JsonObject home = s.db.getAsJsonObject("home");
        s.route("api/n/getSystemBootPage", req -> home.getAsJsonObject("systemBootPage"));
        s.route("api/n/getAppNewVersion", req -> home.getAsJsonObject("appVersion"));
        s.route("api/n/addLoginLogByStartUp", req -> {
            if (str(req, "memberId").isEmpty()) {
                throw new ShopServer.ApiError("1001", "会员不能为空");
            }
            // The request object itself is stored as the log row.
            s.table("startUpLogs").add(req);
            JsonObject out = new JsonObject();
            // One timestamp is taken so the three returned times agree.
            long now = System.currentTimeMillis();
            out.addProperty("tranTime", now);
            out.addProperty("sysTime", now);
            out.addProperty("activitySelectionTime", now);
            return out;
        });
        s.route("api/y/addJgRelation", req -> {
            if (str(req, "memberId").isEmpty() || str(req, "registrationId").isEmpty()) {
                throw new ShopServer.ApiError("1001", "参数不完整");
            }
            s.table("jgRelations").add(req);
            return "";
        });
        s.route("api/n/getHomeCategory", req -> {
            // Deep-copied so the added currentDate and adBrandList do not alter the stored
            // homeData; adBrandList comes from its own table rather than from home.
            JsonObject out = home.getAsJsonObject("homeData").deepCopy();
            out.addProperty("currentDate", System.currentTimeMillis());
            out.add("adBrandList", s.table("adBrandList"));
            return out;
        });
        s.route("api/n/getHomeRecommendProduct", req -> {
            // A missing currentPage or pageSize means 1 or 10. Text that is not a number makes
            // parseInt throw NumberFormatException.
            int page = Integer.parseInt(str(req, "currentPage").isEmpty() ? "1" : str(req, "currentPage"));
            int size = Integer.parseInt(str(req, "pageSize").isEmpty() ? "10" : str(req, "pageSize"));
            if (page < 1 || size < 1) {
                throw new ShopServer.ApiError("1002", "分页参数错误");
            }
            String menu = str(req, "activityRecommendMenuId");   // 选了特惠推荐菜单时只给该菜单的商品
            JsonArray all = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("recommendProducts")) {
                // An empty menu id keeps every recommended product.
                if (menu.isEmpty() || menu.equals(str(e.getAsJsonObject(), "activityRecommendMenuId"))) {
                    all.add(e);
                }
            }
            // The page is handed to ShopServer.Sized together with the requested page size.
            return new ShopServer.Sized(slice(all, page, size), size);
        });
        s.route("api/n/getTopSecKillProductList", req -> {
            int page = Integer.parseInt(str(req, "currentPage").isEmpty() ? "1" : str(req, "currentPage"));
            if (page < 1) {
                throw new ShopServer.ApiError("1002", "分页参数错误");
            }
            JsonArray all = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("seckillProducts")) {
                // Only rows whose beginTime string equals the request's exactly are kept.
                if (str(e.getAsJsonObject(), "beginTime").equals(str(req, "beginTime"))) {
                    all.add(e);
                }
            }
            JsonObject out = new JsonObject();
            // This list always uses pages of 10.
            out.add("productInfoList", slice(all, page, 10));
            return out;
        });
        s.route("api/n/getDecorateSeckillInfo", req -> {
            JsonObject out = home.getAsJsonObject("seckillInfo").deepCopy();
            out.addProperty("systemCurrentTime", System.currentTimeMillis());
            return out;
        });
        s.route("api/n/findHotBrand", req -> {
            int page = Integer.parseInt(str(req, "currentPage").isEmpty() ? "1" : str(req, "currentPage"));
            JsonArray all = home.getAsJsonArray("hotBrands");
            // This is the ceiling of size over 4: 10 brands give 3 pages.
            int pages = (all.size() + 3) / 4;
            // With 3 pages, page 1 gives batch 2, page 2 gives batch 3, and page 3 wraps to batch
            // 1. With no brands, pages counts as 1, so the reply is an empty slice.
            return slice(all, page % Math.max(pages, 1) + 1, 4);   // 首页模块已显示第一批，"换一批"第1页是下一批
        });
        s.route("api/n/getIndexPopupAds", req -> {
            JsonObject out = new JsonObject();
            out.add("list", home.getAsJsonArray("popupAds"));
            // currentDate is sent as a string here, while getHomeCategory sends it as a number.
            out.addProperty("currentDate", String.valueOf(System.currentTimeMillis()));
            return out;
        });
        s.route("api/n/getFloatingWindowAd", req -> home.getAsJsonObject("floatingAd"));
        s.route("api/n/getPlace", req -> {
            JsonObject place = s.find("places", "activityAreaId", str(req, "activityAreaId"));
            if (place == null) {
                throw new ShopServer.ApiError("1004", "会场不存在");
            }
            return place;
        });
        s.route("api/n/getActivityBrandGroupActivityList", req -> {
            JsonObject group = s.find("brandGroups", "activityBrandGroupId", str(req, "activityBrandGroupId"));
            if (group == null) {
                throw new ShopServer.ApiError("1004", "品牌团不存在");
            }
            // This page is read as a number and counts from 0 (0 when missing), so slice gets page
            // + 1: page 0 gives rows 0 to 9.
            int page = req.has("currentPage") ? req.get("currentPage").getAsInt() : 0;   // 从0开始
            JsonObject out = new JsonObject();
            out.addProperty("aspectRatio", str(group, "aspectRatio"));
            out.add("activityList", slice(group.getAsJsonArray("activityList"), page + 1, 10));
            return new ShopServer.Sized(out, 10);
        });
        s.route("api/y/addReceiveCoupon", req -> {
            if (str(req, "memberId").isEmpty()) {
                throw new ShopServer.ApiError("1001", "请先登录");
            }
            JsonObject coupon = s.find("coupons", "couponId", str(req, "couponId"));
            if (coupon == null) {
                throw new ShopServer.ApiError("1003", "优惠券不存在");
            }
            JsonObject out = new JsonObject();
            JsonArray got = new JsonArray();
            // The taken marker is the memberId and couponId joined by a slash, e.g. "7/3". A
            // second call finds that row and returns mark false, an empty couponList and the
            // already-taken message.
            String key = str(req, "memberId") + "/" + str(req, "couponId");
            boolean first = s.find("receivedCoupons", "key", key) == null;
            if (first) {
                JsonObject received = new JsonObject();
                received.addProperty("key", key);
                s.table("receivedCoupons").add(received);
                got.add(coupon);
            }
            out.addProperty("mark", first);
            out.addProperty("canReceive", first);
            out.addProperty("content", first ? "领取成功" : "您已领取过该优惠券");
            out.add("couponList", got);
            return out;
        });
    }

    /** Page page (from 1) of size rows. */
    static JsonArray slice(JsonArray all, int page, int size) {
        // Copies rows (page - 1) * size up to min(size of all, page * size) - 1. For example, 23
        // rows at page 3 with size 10 give rows 20 to 22, and a page past the end gives an empty
        // array. The rows are added themselves, not copies.
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
