/* Shop server stand-in: the product page and what it opens. The catalogue is the "products" table
 * of seed.json (one row a product: name, prices, stock, pictures, specs and their SKUs, parameters,
 * services, coupons, and the activity it is in, with times in seconds from now); each page is built
 * from its row, from the member's collects (a collected product is also its sale reminder), from
 * "comments" and from the coupons taken. The cart, footprints, collects, orders and coupon-rain
 * records the app makes are kept in memory; the next coupon-rain session ("couponRains") starts
 * beginIn seconds after a member first asks for it. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static shopserver.ShopServer.str;

class ProductApi {

    /** Comments on one page of the comment list. */
    static final int COMMENT_PAGE_SIZE = 10;

    static void register(ShopServer s) {
        s.route("api/n/getProductInfoList", req -> productInfo(s, product(s, str(req, "productId")), str(req, "memberId")));
        s.route("api/n/getProductDetail", req -> {
            JsonObject p = product(s, str(req, "productId"));
            JsonObject out = new JsonObject();
            out.add("productDetailPics", list(p, p.has("detailPics") ? "detailPics" : "pics"));
            out.add("productVideos", list(p, "videos"));
            return out;
        });
        s.route("api/n/getProductItemsById", req -> sku(s, product(s, str(req, "productId")), str(req, "positionValues")));
        s.route("api/y/addMemberFootprint", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("memberId", str(s.member(req), "memberId"));
            row.addProperty("productId", str(product(s, str(req, "productId")), "productId"));
            s.table("footprints").add(row);
            return "";
        });
        s.route("api/y/addRemindSale", req -> {
            String memberId = str(s.member(req), "memberId");
            String productId = str(product(s, str(req, "productId")), "productId");
            if (collect(s, memberId, productId) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("memberId", memberId);
                row.addProperty("productId", productId);
                s.table("collects").add(row);
            }
            return "";
        });
        s.route("api/y/deleteRemindSale", req -> {
            s.table("collects").remove(collect(s, str(s.member(req), "memberId"), str(req, "productId")));
            return "";
        });
        s.route("api/y/getCollectProductList", req -> {
            String memberId = str(s.member(req), "memberId");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("collects")) {
                if (str(e.getAsJsonObject(), "memberId").equals(memberId)) {
                    JsonObject p = s.find("products", "productId", str(e.getAsJsonObject(), "productId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("productId", str(p, "productId"));
                    row.addProperty("productName", str(p, "name"));
                    row.addProperty("pic", first(p, "pics"));
                    row.addProperty("salePrice", str(p, "salePrice"));
                    out.add(row);
                }
            }
            return out;
        });
        s.route("api/y/addShoppingCart", req -> addCart(s, req));
        s.route("api/y/getShoppingCartList", req -> cart(s, str(s.member(req), "memberId"), null));
        s.route("api/y/getPayOrderInfo", req -> {
            String ids = str(req, "shoppingCartIds").isEmpty() ? str(req, "productItemId") : str(req, "shoppingCartIds");
            JsonArray rows = cart(s, str(s.member(req), "memberId"), Arrays.asList(ids.split(",")));
            if (rows.size() == 0) {
                throw new ShopServer.ApiError("1003", "请选择要购买的商品");
            }
            JsonArray products = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                JsonObject line = new JsonObject();
                for (String key : new String[]{"productId", "productItemId", "productName", "pic"}) {
                    line.addProperty(key, str(row, key));
                }
                line.addProperty("salePrice", new BigDecimal(str(row, "salePrice")));
                line.addProperty("quantity", row.get("quantity").getAsInt());
                products.add(line);
                total = total.add(new BigDecimal(str(row, "salePrice")).multiply(new BigDecimal(row.get("quantity").getAsInt())));
            }
            JsonObject out = new JsonObject();
            out.add("rows", new JsonObject());
            out.getAsJsonObject("rows").add("productMapList", products);
            out.addProperty("totalAmount", money(total));
            return out;
        });
        s.route("api/y/getPayDepositOrderInfo", req -> {
            s.member(req);
            JsonObject p = product(s, str(req, "productId"));
            if (!p.has("deposit")) {
                throw new ShopServer.ApiError("1003", "该商品没有预售订金");
            }
            JsonObject out = new JsonObject();
            out.addProperty("productId", str(p, "productId"));
            out.addProperty("productName", str(p, "name"));
            out.addProperty("pic", first(p, "pics"));
            out.addProperty("deposit", str(p, "deposit"));
            out.addProperty("deductAmount", str(p, "deductAmount"));
            out.addProperty("payAmount", money(new BigDecimal(str(p, "deposit")).multiply(new BigDecimal(quantity(req)))));
            return out;
        });
        s.route("api/y/submitOrder", req -> submitOrder(s, req));
        s.route("api/n/getProductRelativeCouponInfo", req -> coupons(s, product(s, str(req, "id")), str(req, "memberId")));
        s.route("api/y/addCouponAndView", req -> {
            String key = str(s.member(req), "memberId") + "/newUser";
            if (s.find("receivedCoupons", "key", key) != null) {
                return new JsonArray();
            }
            JsonObject taken = new JsonObject();
            taken.addProperty("key", key);
            s.table("receivedCoupons").add(taken);
            return s.table("newUserCoupons");
        });
        s.route("api/y/getCouponRainInfo", req -> {
            s.member(req);
            JsonObject rain = s.table("couponRains").get(0).getAsJsonObject();
            long now = System.currentTimeMillis();
            if (!rain.has("beginTime") || rain.get("endTime").getAsLong() <= now) {
                rain.addProperty("beginTime", now + rain.get("beginIn").getAsLong() * 1000);
                rain.addProperty("endTime", now + rain.get("endIn").getAsLong() * 1000);
            }
            return rain;
        });
        s.route("api/y/couponRainParticipate", req -> {
            String memberId = str(s.member(req), "memberId");
            JsonObject rain = s.find("couponRains", "id", str(req, "couponRainId"));
            long now = System.currentTimeMillis();
            if (rain == null || !rain.has("beginTime") || now < rain.get("beginTime").getAsLong()) {
                throw new ShopServer.ApiError("1003", "红包雨还没开始");
            }
            if (now >= rain.get("endTime").getAsLong()) {
                throw new ShopServer.ApiError("1003", "本场红包雨已结束");
            }
            JsonObject record = new JsonObject();
            record.addProperty("recordId", s.nextId());
            record.addProperty("memberId", memberId);
            record.addProperty("couponRainId", str(rain, "id"));
            record.addProperty("rainType", str(rain, "rainType"));
            s.table("couponRainRecords").add(record);
            return record;
        });
        s.route("api/y/task/memberViewProduct", req -> {
            JsonObject task = MineApi.task(s, s.member(req));
            product(s, str(req, "productId"));
            task.addProperty("todayWiewProductCount", task.get("todayWiewProductCount").getAsInt() + 1);
            return "";
        });
        s.route("api/n/getUserProductAllComment", req -> {
            List<String> given = new ArrayList<>();
            if (req.has("commentIdList")) {
                for (JsonElement e : req.getAsJsonArray("commentIdList")) {
                    given.add(e.getAsString());
                }
            }
            JsonArray page = new JsonArray();
            JsonArray ids = new JsonArray();
            given.forEach(ids::add);
            for (JsonObject c : comments(s, str(req, "productId"))) {
                if (page.size() < COMMENT_PAGE_SIZE && !given.contains(str(c, "commentId"))) {
                    page.add(c);
                    ids.add(str(c, "commentId"));
                }
            }
            JsonObject out = new JsonObject();
            out.add("dataList", page);
            out.add("commentIdList", ids);
            return new ShopServer.Sized(out, COMMENT_PAGE_SIZE);
        });
    }

    static JsonObject product(ShopServer s, String productId) throws ShopServer.ApiError {
        JsonObject p = s.find("products", "productId", productId);
        if (p == null) {
            throw new ShopServer.ApiError("1004", "商品不存在");
        }
        return p;
    }

    private static JsonObject collect(ShopServer s, String memberId, String productId) {
        for (JsonElement e : s.table("collects")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "memberId").equals(memberId) && str(row, "productId").equals(productId)) {
                return row;
            }
        }
        return null;
    }

    /** The product page: the catalogue row in the shape ProductinfolistResponse reads. */
    private static JsonObject productInfo(ShopServer s, JsonObject p, String memberId) {
        long now = System.currentTimeMillis() / 1000;
        long begin = p.has("begin") ? p.get("begin").getAsLong() : now + seconds(p, "beginIn", -86400);
        long end = p.has("end") ? p.get("end").getAsLong() : now + seconds(p, "endIn", 30 * 86400);
        JsonObject out = new JsonObject();
        out.addProperty("activityType", p.has("activityType") ? str(p, "activityType") : "0");
        out.addProperty("jumpFlow", p.has("jumpFlow") ? str(p, "jumpFlow") : "0");
        out.addProperty("saleType", "1");
        out.addProperty("activityAreaId", str(p, "activityAreaId"));
        out.addProperty("activityId", str(p, "activityId"));
        out.addProperty("singleProductActivityId", "");
        out.addProperty("exist", collect(s, memberId, str(p, "productId")) != null);
        out.addProperty("auditStatus", p.has("auditStatus") ? str(p, "auditStatus") : "0");
        out.addProperty("auditMsg", str(p, "auditMsg"));
        out.addProperty("redictUrl", str(p, "redictUrl"));
        out.addProperty("currentTime", String.valueOf(now));
        out.addProperty("activityBeginTime", String.valueOf(begin));
        out.addProperty("activityEndTime", String.valueOf(end));
        out.addProperty("preheatTime", String.valueOf(p.has("preheatIn") ? now + seconds(p, "preheatIn", 0) : begin));
        out.addProperty("productWkPic", str(p, "productWkPic"));
        out.addProperty("productWkPosition", 2);
        out.addProperty("productWkLinkId", str(p, "productWkLinkId"));
        out.addProperty("jumpType", "0");
        out.addProperty("deductibleAmount", str(p, "deductibleAmount"));
        JsonObject dataMap = new JsonObject();
        dataMap.addProperty("id", Integer.parseInt(str(p, "productId")));
        for (String key : new String[]{"name", "mchtId", "salePrice", "stock", "deposit", "deductAmount", "limitErrorMsg"}) {
            dataMap.addProperty(key, str(p, key));
        }
        String tagPrice = p.has("tagPrice") ? str(p, "tagPrice") : str(p, "salePrice");
        dataMap.addProperty("tagPrice", tagPrice);
        dataMap.addProperty("discount", discount(str(p, "salePrice"), tagPrice));
        dataMap.addProperty("activityPrice", p.has("activityPrice") ? str(p, "activityPrice") : str(p, "salePrice"));
        dataMap.addProperty("arrivalPrice", p.has("deposit") ? money(new BigDecimal(str(p, "salePrice"))
                .subtract(new BigDecimal(str(p, "deductAmount"))).add(new BigDecimal(str(p, "deposit")))) : str(p, "salePrice"));
        dataMap.addProperty("isSingleProp", list(p, "specs").size() == 0 ? "1" : "0");
        dataMap.addProperty("preSellAuditStatus", p.has("preSellAuditStatus") ? str(p, "preSellAuditStatus") : "0");
        dataMap.addProperty("skuPic", first(p, "pics"));
        out.add("dataMap", dataMap);
        JsonArray pics = new JsonArray();
        for (JsonElement pic : list(p, "pics")) {
            JsonObject picture = new JsonObject();
            picture.add("pic", pic);
            pics.add(picture);
        }
        out.add("picMapList", pics);
        out.add("productVideos", list(p, "videos"));
        out.add("standardMap", specs(p, null));
        JsonObject preferential = new JsonObject();
        preferential.addProperty("preferentialType", "1");
        out.add("preferentialInfoMap", preferential);
        JsonObject couponMap = new JsonObject();
        couponMap.addProperty("hasProductCoupon", list(p, "productCoupons").size() > 0);
        couponMap.addProperty("tips", "以下优惠券下单时可用");
        couponMap.add("productCouponList", list(p, "productCoupons"));
        out.add("productCouponMap", couponMap);
        List<JsonObject> comments = comments(s, str(p, "productId"));
        int good = 0;
        JsonArray firstComment = new JsonArray();
        for (JsonObject c : comments) {
            good += c.get("productScore").getAsFloat() >= 4 ? 1 : 0;
            if (firstComment.size() == 0) {
                firstComment.add(c);
            }
        }
        out.addProperty("commentCount", String.valueOf(comments.size()));
        out.addProperty("goodProductScore", comments.isEmpty() ? "100%" : good * 100 / comments.size() + "%");
        out.addProperty("productSaleQuantity", p.has("saleCount") ? str(p, "saleCount") : "0");
        out.add("commentInfoList", firstComment);
        JsonArray params = new JsonArray();
        StringBuilder html = new StringBuilder();
        for (JsonElement param : list(p, "params")) {
            JsonObject row = new JsonObject();
            row.add("content", param);
            params.add(row);
            html.append("<p>").append(param.getAsString()).append("</p>");
        }
        out.add("productParamList", params);
        out.addProperty("productParams", html.toString());
        out.add("productServiceList", list(p, "services"));
        List<String> services = new ArrayList<>();
        list(p, "services").forEach(e -> services.add(e.getAsString()));
        out.addProperty("serviceDec", String.join(" · ", services));
        out.addProperty("source", p.has("source") ? str(p, "source") : "0");
        out.addProperty("platformPreferential", "0");
        JsonObject shop = s.find("shops", "mchtId", str(p, "mchtId"));
        out.addProperty("customerServiceSoftType", shop == null ? "1" : str(shop, "customerServiceSoftType"));
        out.addProperty("shareTitle", str(p, "name"));
        out.addProperty("shareMainTitle", str(p, "name"));
        out.addProperty("shareUrl", "http://www.mall.example/product/" + str(p, "productId") + ".htm");
        out.addProperty("originalId", "gh_mall");
        out.addProperty("wxPath", "pages/product/product?id=" + str(p, "productId"));
        out.addProperty("xcxShareType", 0);
        out.addProperty("isOpenShop", !p.has("isOpenShop") || p.get("isOpenShop").getAsBoolean());
        return out;
    }

    /**
     * The SKU of the chosen values (propValIds): a whole choice gives its SKU, a part choice the
     * product's own prices and the stock left across the SKUs that fit it; standardMapList holds
     * the values that still lead to a SKU in stock beside the other specs' choices.
     */
    private static JsonObject sku(ShopServer s, JsonObject p, String positionValues) {
        List<String> chosen = new ArrayList<>();
        for (String v : positionValues.split(",")) {
            if (!v.isEmpty()) {
                chosen.add(v);
            }
        }
        JsonObject out = new JsonObject();
        JsonObject whole = null;
        int stock = 0;
        for (JsonElement e : list(p, "skus")) {
            JsonObject sku = e.getAsJsonObject();
            if (fits(sku, chosen)) {
                stock += Integer.parseInt(str(sku, "stock"));
                whole = chosen.size() == list(p, "specs").size() ? sku : null;
            }
        }
        String salePrice = whole != null ? str(whole, "salePrice") : str(p, "salePrice");
        String tagPrice = p.has("tagPrice") ? str(p, "tagPrice") : str(p, "salePrice");
        out.addProperty("skuId", whole != null ? str(whole, "skuId") : "");
        String pic = whole != null && whole.has("pic") ? str(whole, "pic") : first(p, "pics");
        out.addProperty("skuPic", pic);
        out.addProperty("skuPic_S", pic);
        out.addProperty("salePrice", salePrice);
        out.addProperty("tagPrice", tagPrice);
        out.addProperty("discount", discount(salePrice, tagPrice));
        out.addProperty("activityPrice", salePrice);
        out.addProperty("stock", list(p, "skus").size() == 0 ? str(p, "stock") : String.valueOf(stock));
        out.add("standardMapList", specs(p, chosen));
        return out;
    }

    private static boolean fits(JsonObject sku, List<String> chosen) {
        List<String> values = new ArrayList<>();
        sku.getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
        return values.containsAll(chosen);
    }

    /** The specs with their values; with a choice, only the values a SKU in stock still offers. */
    private static JsonArray specs(JsonObject p, List<String> chosen) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(p, "specs")) {
            JsonObject spec = e.getAsJsonObject().deepCopy();
            JsonArray values = new JsonArray();
            for (JsonElement v : spec.getAsJsonArray("values")) {
                JsonObject value = v.getAsJsonObject();
                if (chosen == null || offered(p, spec, str(value, "propValId"), chosen)) {
                    value.addProperty("status", true);
                    values.add(value);
                }
            }
            spec.remove("values");
            spec.add("propValueMapList", values);
            out.add(spec);
        }
        return out;
    }

    private static boolean offered(JsonObject p, JsonObject spec, String valueId, List<String> chosen) {
        List<String> others = new ArrayList<>(chosen);
        for (JsonElement v : spec.getAsJsonArray("values")) {
            others.remove(str(v.getAsJsonObject(), "propValId"));
        }
        others.add(valueId);
        for (JsonElement e : list(p, "skus")) {
            if (fits(e.getAsJsonObject(), others) && Integer.parseInt(str(e.getAsJsonObject(), "stock")) > 0) {
                return true;
            }
        }
        return false;
    }

    private static String addCart(ShopServer s, JsonObject req) throws ShopServer.ApiError {
        String memberId = str(s.member(req), "memberId");
        JsonObject p = product(s, str(req, "productId"));
        JsonObject sku = null;
        for (JsonElement e : list(p, "skus")) {
            sku = str(e.getAsJsonObject(), "skuId").equals(str(req, "productItemId")) ? e.getAsJsonObject() : sku;
        }
        if (sku == null && list(p, "skus").size() > 0) {
            throw new ShopServer.ApiError("1003", "请选择商品规格");
        }
        int quantity = quantity(req);
        int stock = Integer.parseInt(str(sku != null ? sku : p, "stock"));
        if (quantity > stock) {
            throw new ShopServer.ApiError("4005", "库存不足，该商品仅剩" + stock + "件");
        }
        String itemId = sku != null ? str(sku, "skuId") : "";
        for (JsonElement e : s.table("carts")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "memberId").equals(memberId) && str(row, "productId").equals(str(p, "productId"))
                    && str(row, "productItemId").equals(itemId)) {
                row.addProperty("quantity", row.get("quantity").getAsInt() + quantity);
                return str(row, "id");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId());
        row.addProperty("memberId", memberId);
        row.addProperty("productId", str(p, "productId"));
        row.addProperty("productItemId", itemId);
        row.addProperty("quantity", quantity);
        s.table("carts").add(row);
        return str(row, "id");
    }

    /** The member's cart rows (only the ids given, when given), with the product shown. */
    private static JsonArray cart(ShopServer s, String memberId, List<String> ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("carts")) {
            JsonObject row = e.getAsJsonObject();
            if (!str(row, "memberId").equals(memberId) || ids != null && !ids.contains(str(row, "id"))) {
                continue;
            }
            JsonObject p = s.find("products", "productId", str(row, "productId"));
            JsonObject item = row.deepCopy();
            item.addProperty("productName", str(p, "name"));
            item.addProperty("pic", first(p, "pics"));
            item.addProperty("salePrice", str(p, "salePrice"));
            List<String> names = new ArrayList<>();
            for (JsonElement sku : list(p, "skus")) {
                if (str(sku.getAsJsonObject(), "skuId").equals(str(row, "productItemId"))) {
                    item.addProperty("salePrice", str(sku.getAsJsonObject(), "salePrice"));
                    for (JsonElement spec : list(p, "specs")) {
                        for (JsonElement v : spec.getAsJsonObject().getAsJsonArray("values")) {
                            if (fits(sku.getAsJsonObject(), Arrays.asList(str(v.getAsJsonObject(), "propValId")))) {
                                names.add(str(v.getAsJsonObject(), "propValue"));
                            }
                        }
                    }
                }
            }
            item.addProperty("propDesc", String.join(" ", names));
            out.add(item);
        }
        return out;
    }

    /**
     * A new unpaid order in the orders table (the order list's shape): the chosen cart rows
     * (orderType "1", which leave the cart) or a presale deposit (orderType "2"); its payment is
     * left to the billing service, so the answer is only the order string it is handed.
     */
    private static JsonObject submitOrder(ShopServer s, JsonObject req) throws ShopServer.ApiError {
        String memberId = str(s.member(req), "memberId");
        JsonArray lines = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        String orderId = s.nextId();
        if ("2".equals(str(req, "orderType"))) {
            JsonObject p = product(s, str(req, "productId"));
            JsonObject line = new JsonObject();
            line.addProperty("productId", str(p, "productId"));
            line.addProperty("productItemId", str(req, "productItemId"));
            line.addProperty("productName", str(p, "name"));
            line.addProperty("pic", first(p, "pics"));
            line.addProperty("salePrice", str(p, "deposit"));
            line.addProperty("quantity", quantity(req));
            lines.add(line);
        } else {
            List<String> ids = Arrays.asList(str(req, "shoppingCartIds").split(","));
            lines = cart(s, memberId, ids);
            for (JsonElement e : lines) {
                s.table("carts").remove(s.find("carts", "id", str(e.getAsJsonObject(), "id")));
            }
        }
        if (lines.size() == 0) {
            throw new ShopServer.ApiError("1003", "请选择要购买的商品");
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            line.addProperty("subOrderId", orderId);
            line.addProperty("combineOrderId", orderId);
            line.addProperty("orderDtlId", s.nextId());
            line.addProperty("skuPic", str(line, "pic"));
            line.addProperty("productPropDesc", str(line, "propDesc"));
            amount = amount.add(new BigDecimal(str(line, "salePrice")).multiply(new BigDecimal(line.get("quantity").getAsInt())));
        }
        JsonObject order = new JsonObject();
        order.addProperty("memberId", memberId);
        order.addProperty("subOrderId", orderId);
        order.addProperty("subOrderCode", "SO" + orderId);
        order.addProperty("combineOrderId", orderId);
        order.addProperty("subOrderStatus", "1");   // 待付款, as OrderApi numbers the states
        order.addProperty("mchtId", str(product(s, str(lines.get(0).getAsJsonObject(), "productId")), "mchtId"));
        order.addProperty("mchtName", "");
        order.addProperty("depositStatus", "2".equals(str(req, "orderType")) ? "1" : "");
        order.addProperty("expressName", "");
        order.addProperty("expressNo", "");
        order.addProperty("totalAmount", money(amount));
        order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.add("data", lines);
        s.table("orders").add(order);
        JsonObject out = new JsonObject();
        out.addProperty("orderStr", "out_trade_no=" + orderId + "&total_amount=" + money(amount));
        return out;
    }

    /** The product's coupons, each taken or to take for this member, the activity and the new-user gate. */
    private static JsonObject coupons(ShopServer s, JsonObject p, String memberId) {
        JsonObject out = new JsonObject();
        JsonArray receiveAble = new JsonArray();
        JsonArray received = new JsonArray();
        for (JsonElement id : list(p, "couponIds")) {
            JsonObject coupon = s.find("coupons", "couponId", id.getAsString());
            JsonObject view = new JsonObject();
            view.addProperty("id", str(coupon, "couponId"));
            view.addProperty("name", str(coupon, "name"));
            boolean taken = s.find("receivedCoupons", "key", memberId + "/" + id.getAsString()) != null;
            (taken ? received : receiveAble).add(view);
        }
        out.addProperty("showFlag", p.has("preferentialInfo") ? "1" : "0");
        out.addProperty("activityType", p.has("activityType") ? str(p, "activityType") : "0");
        out.addProperty("preferentialInfo", str(p, "preferentialInfo"));
        out.addProperty("preferentialTypeDesc", "满减");
        out.add("receiveAbleCouponList", receiveAble);
        out.add("receivedCouponList", received);
        boolean newUser = s.find("receivedCoupons", "key", memberId + "/newUser") == null;
        out.addProperty("showRedReceiveGate", newUser);
        out.addProperty("redReceiveContent", "新人专享大礼包，点击领取");
        return out;
    }

    /** A product's comments in the order they were made. */
    private static List<JsonObject> comments(ShopServer s, String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("comments")) {
            if (str(e.getAsJsonObject(), "productId").equals(productId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static int quantity(JsonObject req) throws ShopServer.ApiError {
        try {
            int quantity = Integer.parseInt(str(req, "quantity"));
            if (quantity > 0) {
                return quantity;
            }
        } catch (NumberFormatException e) {
            // handled below
        }
        throw new ShopServer.ApiError("1003", "购买数量不正确");
    }

    private static JsonArray list(JsonObject p, String key) {
        return p.has(key) ? p.getAsJsonArray(key) : new JsonArray();
    }

    private static String first(JsonObject p, String key) {
        return list(p, key).size() > 0 ? list(p, key).get(0).getAsString() : "";
    }

    private static long seconds(JsonObject p, String key, long otherwise) {
        return p.has(key) ? p.get(key).getAsLong() : otherwise;
    }

    private static String discount(String salePrice, String tagPrice) {
        return new BigDecimal(salePrice).divide(new BigDecimal(tagPrice), 2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
