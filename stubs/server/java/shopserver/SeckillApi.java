/* Shop server stand-in: the seckill page (the seckill brand groups of a category, each with the first
 * of its products, and the home's categories for the page's menu) and a brand group's second level
 * (banner, time row, all its products with their sold-out state). */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.ShopServer.str;

class SeckillApi {

    /** How many of a group's products the seckill page shows. */
    static final int PREVIEW_SIZE = 3;

    static void register(ShopServer s) {
        s.route("api/n/getSeckillBrandGroupList", req -> {
            String category = str(req, "mainCategoryId");
            JsonArray groups = new JsonArray();
            for (JsonElement e : s.table("seckillBrandGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (category.isEmpty() || category.equals(str(group, "categoryId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("brandGroupId", str(group, "brandGroupId"));
                    row.addProperty("brandGroupName", str(group, "brandGroupName"));
                    row.add("productInfoList", HomeApi.slice(group.getAsJsonArray("productList"), 1, PREVIEW_SIZE));
                    groups.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("categoryList", s.db.getAsJsonObject("home").getAsJsonObject("homeData").get("categoryList"));
            out.add("brandGroupList", groups);
            return out;
        });
        s.route("api/n/getBrandGroupSecondLevel", req -> {
            JsonObject group = s.find("seckillBrandGroups", "brandGroupId", str(req, "productType2Ids"));
            if (group == null) {
                throw new ShopServer.ApiError("1004", "品牌团不存在");
            }
            return group;
        });
    }
}
