/* Shop server stand-in: the product lists (the mall list with its search, category, brand and price
 * filters and its sorts, the filter panel's conditions), the products of an activity venue, and a
 * member's browsing history (the footprints table, joined with the product rows). Products are the
 * rows of home.recommendProducts. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static shopserver.ShopServer.str;

class ListApi {

    /** Rows of a mall list page; the app takes a shorter page as the last. */
    static final int MALL_PAGE_SIZE = 20;

    static void register(ShopServer s) {
        s.route("api/n/getShoppingMallProductList", req -> {
            int page = Integer.parseInt(str(req, "currentPage").isEmpty() ? "0" : str(req, "currentPage"));
            boolean forbidden = false;
            for (JsonElement word : s.table("listForbiddenWords")) {
                forbidden |= str(req, "searchName").contains(word.getAsString());
            }
            List<JsonObject> found = forbidden ? new ArrayList<>() : products(s, req);
            Comparator<JsonObject> price = Comparator.comparingDouble(p -> Double.parseDouble(str(p, "salePrice")));
            if (str(req, "salePriceSorf").equals("asc")) {
                found.sort(price);
            } else if (str(req, "salePriceSorf").equals("desc")) {
                found.sort(price.reversed());
            } else if (str(req, "saleWeightSorf").equals("desc")) {
                found.sort(Comparator.comparingInt((JsonObject p) -> p.get("saleCount").getAsInt()).reversed());
            }
            JsonArray rows = new JsonArray();
            for (JsonObject p : found) {
                rows.add(row(p));
            }
            JsonObject out = new JsonObject();
            out.add("dataList", HomeApi.slice(rows, page + 1, MALL_PAGE_SIZE));
            out.addProperty("forbidden", forbidden ? "1" : "0");
            return new ShopServer.Sized(out, MALL_PAGE_SIZE);
        });
        s.route("api/n/getShoppingMallScreeningConditions", req -> {
            JsonObject out = new JsonObject();
            out.add("categoryList", new JsonArray());
            out.add("brandList", new JsonArray());
            Set<String> seen = new HashSet<>();
            for (JsonObject p : products(s, req)) {
                option(out.getAsJsonArray("categoryList"), seen, str(p, "productTypeId"), str(p, "productTypeName"));
                option(out.getAsJsonArray("brandList"), seen, str(p, "brandId"), str(p, "brandName"));
            }
            return out;
        });
        s.route("api/n/getActivityProductList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.db.getAsJsonObject("home").getAsJsonArray("recommendProducts")) {
                if (str(e.getAsJsonObject(), "activityId").equals(str(req, "activityId"))) {
                    rows.add(row(e.getAsJsonObject()));
                }
            }
            return ShopServer.page(rows, req);
        });
        s.route("api/y/getMemberFootprintList", req -> {
            String memberId = str(s.member(req), "memberId");
            JsonArray footprints = s.table("footprints");
            JsonArray rows = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (int i = footprints.size() - 1; i >= 0; i--) {   // 最近浏览的在前，同一商品只列一次
                JsonObject f = footprints.get(i).getAsJsonObject();
                JsonObject p = product(s, str(f, "productId"));
                if (str(f, "memberId").equals(memberId) && p != null && seen.add(str(p, "productId"))) {
                    rows.add(row(p));
                }
            }
            return rows;
        });
    }

    /** The products matching the request's keyword (in the name or the brand), category, brand and price range. */
    private static List<JsonObject> products(ShopServer s, JsonObject req) throws ShopServer.ApiError {
        double min;
        double max;
        try {
            min = str(req, "priceMin").isEmpty() ? 0 : Double.parseDouble(str(req, "priceMin"));
            max = str(req, "priceMax").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(str(req, "priceMax"));
        } catch (NumberFormatException e) {
            throw new ShopServer.ApiError("1003", "价格区间不正确");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonObject("home").getAsJsonArray("recommendProducts")) {
            JsonObject p = e.getAsJsonObject();
            double price = Double.parseDouble(str(p, "salePrice"));
            if ((str(p, "productName").contains(str(req, "searchName")) || str(p, "brandName").contains(str(req, "searchName")))
                    && (str(req, "productTypeId").isEmpty() || str(req, "productTypeId").equals(str(p, "productTypeId")))
                    && (str(req, "brandId").isEmpty() || str(req, "brandId").equals(str(p, "brandId")))
                    && price >= min && price <= max) {
                found.add(p);
            }
        }
        return found;
    }

    private static JsonObject product(ShopServer s, String productId) {
        for (JsonElement e : s.db.getAsJsonObject("home").getAsJsonArray("recommendProducts")) {
            if (str(e.getAsJsonObject(), "productId").equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject p = s.find("products", "productId", productId);   // 商品目录里的其他商品(秒杀等)
        if (p == null) {
            return null;
        }
        JsonObject row = p.deepCopy();
        row.addProperty("productName", str(p, "name"));
        row.addProperty("pic", p.has("pics") && p.getAsJsonArray("pics").size() > 0 ? p.getAsJsonArray("pics").get(0).getAsString() : "");
        return row;
    }

    /** A product as a list row (ShoppingMallDataMode). */
    private static JsonObject row(JsonObject p) {
        JsonObject row = new JsonObject();
        row.addProperty("name", str(p, "productName"));
        for (String key : new String[]{"productId", "pic", "salePrice", "brandName", "activityType", "activityId", "mchtId"}) {
            row.addProperty(key, str(p, key));
        }
        return row;
    }

    /** Adds an {id, name} option once. */
    static void option(JsonArray options, Set<String> seen, String id, String name) {
        if (seen.add(id)) {
            JsonObject option = new JsonObject();
            option.addProperty("id", id);
            option.addProperty("name", name);
            options.add(option);
        }
    }
}
