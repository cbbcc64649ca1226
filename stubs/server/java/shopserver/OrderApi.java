/*
 * Shop server stand-in: my orders (list by status, detail, pay, cancel, remind, confirm receipt),
 * after-sale (dictionary, amount, apply and change, list, detail, return shipment), platform
 * intervention, complaints, comments, messages and addresses. What the app sends is kept in the
 * seed tables below, so later reads show it.
 *
 * orders: one row per sub-order, in the shape of the order list's MyorderResponse plus memberId:
 *   subOrderId, subOrderCode, combineOrderId, subOrderStatus (1 待付款, 2 待发货, 3 待收货, 4 待评价,
 *   5 已完成, 6 已取消), mchtId, mchtName, totalAmount, depositStatus ("1" for a deposit order),
 *   expressName, expressNo, data: [{combineOrderId, subOrderId, orderDtlId, productId, productName,
 *   skuPic, productPropDesc, salePrice, quantity}]. getOrder lists them newest (last) first.
 * comments: one row per commented product: commentId, productId, memberId, subOrderId, orderDtlId,
 *   memberNick, memberPic, isSvip, productScore (number), productName, productPropDesc, skuPic,
 *   content, commentPics [], createDate, appendContent, appendPics [], appendDate.
 * serviceOrders, interventions, complaints, messages (type "1" system, "2" trade; linkType and
 * linkId say what a tap opens), addresses; dataDic (lists keyed "table.field[.type]") and
 * expressNames are read only.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static shopserver.ShopServer.str;

class OrderApi {

    private static final String[] STATUS = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};
    private static final int PAGE_SIZE = 10;

    static void register(ShopServer s) {
        // ---- 我的订单 ----
        s.route("api/y/getOrder", req -> {
            String status = str(req, "status").equals("未完成") ? "待收货" : str(req, "status");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject order : rows(s, "orders", memberId(s, req))) {
                if (status.isEmpty() || STATUS[order.get("subOrderStatus").getAsInt()].equals(status)) {
                    all.add(0, order);
                }
            }
            JsonObject out = new JsonObject();
            out.add("dataList", page(all, req));
            out.addProperty("spoofingPic", "");
            return new ShopServer.Sized(out, PAGE_SIZE);
        });
        s.route("api/y/getOrderDetail", req -> order(s, req, 0));
        s.route("api/y/payOrder", req -> {
            JsonObject order = order(s, req, 1);
            if (!str(req, "paymentId").equals("1")) {
                throw new ShopServer.ApiError("1003", "不支持的支付方式");
            }
            JsonObject out = new JsonObject();
            out.addProperty("orderStr", "app_id=stand-in&out_trade_no=" + str(order, "subOrderCode") + "&total_amount=" + str(order, "totalAmount"));
            return out;
        });
        s.route("api/y/cancelOrder", req -> setStatus(order(s, req, 1), 6));
        s.route("api/y/confirmReceiptOrderById", req -> setStatus(order(s, req, 3), 4));
        s.route("api/y/addRemindDelivery", req -> {
            JsonObject order = order(s, req, 2);
            long now = System.currentTimeMillis();
            if (order.has("remindTime") && now - order.get("remindTime").getAsLong() < 60_000) {
                throw new ShopServer.ApiError("1009", "每隔一分钟可提醒一次");
            }
            order.addProperty("remindTime", now);
            return true;
        });

        // ---- 数据字典、快递公司 ----
        s.route("api/n/getDataDic", req -> {
            String key = str(req, "tableName") + "." + str(req, "fieldName") + (str(req, "type").isEmpty() ? "" : "." + str(req, "type"));
            JsonObject dic = s.db.getAsJsonObject("dataDic");
            return dic.has(key) ? dic.get(key) : new JsonArray();
        });
        s.route("api/n/getExpressNames", req -> s.table("expressNames"));

        // ---- 售后 ----
        s.route("api/y/getCustomerServiceAmount", req -> {
            JsonObject item = item(s, memberId(s, req), str(req, "orderDtlId"));
            return amount(item, str(req, "serviceType"), quantity(item, req));
        });
        s.route("api/y/addCustomerService", req -> {
            String memberId = memberId(s, req);
            JsonObject order = order(s, req, 0);
            int status = order.get("subOrderStatus").getAsInt();
            if (status < 2 || status > 5 || (status == 2 && !str(req, "serviceType").equals("A"))) {
                throw new ShopServer.ApiError("1010", "该订单当前不能申请" + (status == 2 ? "退货或换货" : "售后"));
            }
            JsonObject item = item(s, memberId, str(req, "orderDtlId"));
            for (JsonObject open : rows(s, "serviceOrders", memberId)) {
                if (str(open, "orderDtlId").equals(str(item, "orderDtlId"))) {
                    throw new ShopServer.ApiError("1011", "该商品已申请售后");
                }
            }
            JsonObject service = new JsonObject();
            service.addProperty("serviceOrderId", s.nextId());
            service.addProperty("memberId", memberId);
            service.addProperty("subOrderId", str(order, "subOrderId"));
            service.addProperty("subOrderCode", str(order, "subOrderCode"));
            service.addProperty("orderDtlId", str(item, "orderDtlId"));
            service.addProperty("buyQuantity", str(item, "quantity"));
            service.addProperty("pic", str(item, "skuPic"));
            service.addProperty("depositStatus", str(order, "depositStatus"));
            service.addProperty("depositAmount", "0");
            fillService(s, service, item, req);
            s.table("serviceOrders").add(service);
            message(s, memberId, "售后申请已提交", str(item, "productName") + "的" + str(service, "serviceTypeDesc") + "申请已提交，等待商家处理", 2, str(service, "serviceOrderId"));
            return new JsonArray();
        });
        s.route("api/y/updateCustomerService", req -> {
            String memberId = memberId(s, req);
            JsonObject service = service(s, memberId, str(req, "serviceOrderId"));
            fillService(s, service, item(s, memberId, str(service, "orderDtlId")), req);
            return new JsonArray();
        });
        s.route("api/y/getCustomerServiceInfo", req -> {
            JsonObject service = service(s, memberId(s, req), str(req, "serviceOrderId")).deepCopy();
            String type = str(req, "serviceType").isEmpty() ? str(service, "serviceType") : str(req, "serviceType");
            JsonObject item = item(s, str(service, "memberId"), str(service, "orderDtlId"));
            service.addProperty("payAmount", amount(item, type, item.get("quantity").getAsInt()));
            return service;
        });
        s.route("api/y/getCustomerServiceList", req -> {
            List<JsonObject> all = rows(s, "serviceOrders", memberId(s, req));
            Collections.reverse(all);
            JsonObject first = new JsonObject();
            first.addProperty("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            first.add("dataMapList", page(all, req));
            JsonArray out = new JsonArray();
            out.add(first);
            return out;
        });
        s.route("api/y/addReturnInformation", req -> {
            JsonObject service = service(s, memberId(s, req), str(req, "serviceOrderId"));
            if (str(service, "serviceType").equals("A")) {
                throw new ShopServer.ApiError("1010", "仅退款无需退货");
            }
            if (str(req, "expressCompany").isEmpty() || str(req, "expressNo").isEmpty()) {
                throw new ShopServer.ApiError("1003", "请填写物流公司和物流单号");
            }
            service.addProperty("memberExpressCompany", str(req, "expressCompany"));
            service.addProperty("memberExpressNo", str(req, "expressNo"));
            service.addProperty("statusDesc", "待商家收货");
            return "";
        });

        // ---- 平台介入 ----
        s.route("api/y/addInterventionOrder", req -> {
            String memberId = memberId(s, req);
            JsonObject service = service(s, memberId, str(req, "serviceOrderId"));
            if (!str(service, "interventionOrderId").isEmpty()) {
                throw new ShopServer.ApiError("1011", "该售后单已申请平台介入");
            }
            JsonObject intervention = new JsonObject();
            intervention.addProperty("interventionOrderId", s.nextId());
            intervention.addProperty("memberId", memberId);
            intervention.addProperty("serviceOrderId", str(service, "serviceOrderId"));
            intervention.addProperty("statusDesc", "平台处理中");
            fillIntervention(s, intervention, req);
            s.table("interventions").add(intervention);
            service.addProperty("interventionOrderId", str(intervention, "interventionOrderId"));
            message(s, memberId, "平台介入已受理", "售后单" + str(service, "serviceOrderId") + "的介入申请已受理", 8, str(intervention, "interventionOrderId"));
            return "";
        });
        s.route("api/y/updateInterventionOrder", req -> {
            fillIntervention(s, own(s, "interventions", "interventionOrderId", str(req, "interventionOrderId"), memberId(s, req), "介入单不存在"), req);
            return "";
        });
        s.route("api/y/getInterventionOrder", req -> own(s, "interventions", "interventionOrderId", str(req, "interventionOrderId"), memberId(s, req), "介入单不存在"));

        // ---- 投诉 ----
        s.route("api/y/addComplaint", req -> {
            String memberId = memberId(s, req);
            JsonObject order = order(s, req, 0);
            String type = desc(s, "BU_APPEAL_ORDER.APPEAL_TYPE", str(req, "appealType"), "请选择投诉类型");
            if (str(req, "contactPerson").isEmpty() || !ShopServer.isPhone(str(req, "tel")) || str(req, "message").isEmpty()) {
                throw new ShopServer.ApiError("1003", "请填写联系人、正确的手机号码和投诉留言");
            }
            if (str(req, "pics").isEmpty()) {
                throw new ShopServer.ApiError("1003", "请上传图片");
            }
            JsonObject appeal = new JsonObject();
            appeal.addProperty("appealOrderId", s.nextId());
            appeal.addProperty("memberId", memberId);
            for (String key : new String[]{"mchtId", "orderDtlId", "appealType", "contactPerson", "tel", "message", "pics"}) {
                appeal.addProperty(key, str(req, key));
            }
            appeal.addProperty("subOrderId", str(order, "subOrderId"));
            appeal.addProperty("appealTypeDesc", type);
            appeal.addProperty("statusDesc", "处理中");
            s.table("complaints").add(appeal);
            message(s, memberId, "投诉已提交", "您对订单" + str(order, "subOrderCode") + "的投诉已提交", 3, str(appeal, "appealOrderId"));
            return "";
        });
        s.route("api/y/getAppealOrder", req -> own(s, "complaints", "appealOrderId", str(req, "appealOrderId"), memberId(s, req), "投诉单不存在"));

        // ---- 评价 ----
        s.route("api/y/addMemberComment", req -> {
            JsonObject member = s.member(req);
            String memberId = str(member, "memberId");
            JsonArray list = req.has("dataList") ? req.getAsJsonArray("dataList") : new JsonArray();
            if (list.size() == 0) {
                throw new ShopServer.ApiError("1003", "请选择要评价的商品");
            }
            if (str(req, "type").equals("2")) {
                for (JsonElement e : list) {
                    JsonObject comment = comment(s, memberId, str(e.getAsJsonObject(), "orderDtlId"));
                    if (!str(comment, "appendContent").isEmpty()) {
                        throw new ShopServer.ApiError("1011", "该商品已追加评论");
                    }
                    comment.addProperty("appendContent", content(e.getAsJsonObject()));
                    comment.add("appendPics", pics(str(e.getAsJsonObject(), "pics")));
                    comment.addProperty("appendDate", now());
                }
                return new JsonObject();
            }
            JsonObject order = order(s, req, 4);
            for (JsonElement e : list) {
                JsonObject in = e.getAsJsonObject();
                JsonObject item = item(s, memberId, str(in, "orderDtlId"));
                JsonObject comment = new JsonObject();
                comment.addProperty("commentId", s.nextId());
                comment.addProperty("memberId", memberId);
                comment.addProperty("subOrderId", str(order, "subOrderId"));
                for (String key : new String[]{"orderDtlId", "productId", "productName", "productPropDesc", "skuPic"}) {
                    comment.addProperty(key, str(item, key));
                }
                comment.addProperty("memberNick", str(member, "nickName"));
                comment.addProperty("memberPic", str(member, "headImg"));
                comment.addProperty("isSvip", false);
                comment.addProperty("productScore", str(in, "productScore").isEmpty() ? 5 : Math.round(Float.parseFloat(str(in, "productScore"))));
                comment.addProperty("content", content(in));
                comment.add("commentPics", pics(str(in, "pics")));
                comment.addProperty("createDate", now());
                comment.addProperty("mchtScore", str(req, "mchtScore"));
                comment.addProperty("wuliuScore", str(req, "wuliuScore"));
                s.table("comments").add(comment);
            }
            setStatus(order, 5);
            return new JsonObject();
        });
        s.route("api/y/getAppendCommentProduct", req -> comment(s, memberId(s, req), str(req, "orderDtlId")));
        s.route("api/y/getMemberComment", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject comment : rows(s, "comments", memberId(s, req))) {
                if (str(comment, "subOrderId").equals(str(req, "subOrderId"))) {
                    out.add(comment);
                }
            }
            return out;
        });

        // ---- 消息 ----
        s.route("api/y/getAppMemberMessageByType", req -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : rows(s, "messages", memberId(s, req))) {
                if (str(m, "type").equals(str(req, "type"))) {
                    all.add(0, m);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            out.add("sysAppMessage", page(all, req));
            return out;
        });
        s.route("api/y/deleteAppMessageByType", req -> {
            for (JsonObject m : rows(s, "messages", memberId(s, req))) {
                if (str(m, "type").equals(str(req, "type"))) {
                    s.table("messages").remove(m);
                }
            }
            return "";
        });

        // ---- 收货地址 ----
        s.route("api/y/getAddressList", req -> {
            JsonArray out = new JsonArray();
            rows(s, "addresses", memberId(s, req)).forEach(out::add);
            return out;
        });
        s.route("api/y/saveAddress", req -> {
            String memberId = memberId(s, req);
            if (str(req, "recipient").isEmpty()) {
                throw new ShopServer.ApiError("1003", "请输入收货人");
            }
            if (!ShopServer.isPhone(str(req, "phone"))) {
                throw new ShopServer.ApiError("1003", "请输入正确的手机号码");
            }
            if (str(req, "provinceName").isEmpty() || str(req, "cityName").isEmpty() || str(req, "address").isEmpty()) {
                throw new ShopServer.ApiError("1003", "请填写完整的收货地址");
            }
            JsonObject address;
            if (str(req, "addressId").isEmpty()) {
                address = new JsonObject();
                address.addProperty("addressId", s.nextId());
                address.addProperty("memberId", memberId);
                address.addProperty("isPrimary", rows(s, "addresses", memberId).isEmpty() ? "Y" : "N");
                s.table("addresses").add(address);
            } else {
                address = own(s, "addresses", "addressId", str(req, "addressId"), memberId, "地址不存在");
            }
            for (String key : new String[]{"recipient", "phone", "provinceName", "cityName", "countyName", "address"}) {
                address.addProperty(key, str(req, key));
            }
            return "";
        });
        s.route("api/y/setPrimaryAddress", req -> {
            String memberId = memberId(s, req);
            JsonObject primary = own(s, "addresses", "addressId", str(req, "addressId"), memberId, "地址不存在");
            for (JsonObject address : rows(s, "addresses", memberId)) {
                address.addProperty("isPrimary", address == primary ? "Y" : "N");
            }
            return "";
        });
        s.route("api/y/deleteAddress", req -> {
            String memberId = memberId(s, req);
            JsonObject address = own(s, "addresses", "addressId", str(req, "addressId"), memberId, "地址不存在");
            s.table("addresses").remove(address);
            List<JsonObject> rest = rows(s, "addresses", memberId);
            if (str(address, "isPrimary").equals("Y") && !rest.isEmpty()) {
                rest.get(0).addProperty("isPrimary", "Y");
            }
            return "";
        });
    }

    /** The mine tab's order badges counted from the member's orders. */
    static JsonObject orderCounts(ShopServer s, String memberId) {
        List<JsonObject> orders = rows(s, "orders", memberId);
        int[] count = new int[STATUS.length];
        orders.forEach(order -> count[order.get("subOrderStatus").getAsInt()]++);
        JsonObject out = new JsonObject();
        out.addProperty("unpaidCount", count[1]);
        out.addProperty("shipmentPendingCount", count[2]);
        out.addProperty("afterReceivingCount", count[3]);
        return out;
    }

    // ---- helpers ----

    private static String memberId(ShopServer s, JsonObject req) throws ShopServer.ApiError {
        return str(s.member(req), "memberId");
    }

    private static List<JsonObject> rows(ShopServer s, String table, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (str(e.getAsJsonObject(), "memberId").equals(memberId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The member's row of a table whose key equals value, or code 1008 with the message. */
    private static JsonObject own(ShopServer s, String table, String key, String value, String memberId, String missing) throws ShopServer.ApiError {
        for (JsonObject row : rows(s, table, memberId)) {
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        throw new ShopServer.ApiError("1008", missing);
    }

    /** The member's sub-order the request names; status 0 takes any, else it must be that status. */
    private static JsonObject order(ShopServer s, JsonObject req, int status) throws ShopServer.ApiError {
        JsonObject order = own(s, "orders", "subOrderId", str(req, "subOrderId"), memberId(s, req), "订单不存在");
        if (status != 0 && order.get("subOrderStatus").getAsInt() != status) {
            throw new ShopServer.ApiError("1010", "订单状态已变更，请刷新");
        }
        return order;
    }

    private static String setStatus(JsonObject order, int status) {
        order.addProperty("subOrderStatus", String.valueOf(status));
        return "";
    }

    /** The member's ordered product by orderDtlId. */
    private static JsonObject item(ShopServer s, String memberId, String orderDtlId) throws ShopServer.ApiError {
        for (JsonObject order : rows(s, "orders", memberId)) {
            for (JsonElement e : order.getAsJsonArray("data")) {
                if (str(e.getAsJsonObject(), "orderDtlId").equals(orderDtlId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ShopServer.ApiError("1008", "订单商品不存在");
    }

    private static JsonObject service(ShopServer s, String memberId, String serviceOrderId) throws ShopServer.ApiError {
        return own(s, "serviceOrders", "serviceOrderId", serviceOrderId, memberId, "售后单不存在");
    }

    private static JsonObject comment(ShopServer s, String memberId, String orderDtlId) throws ShopServer.ApiError {
        return own(s, "comments", "orderDtlId", orderDtlId, memberId, "该商品还没有评价");
    }

    /** The requested count: a whole number from 1 to the bought quantity. */
    private static int quantity(JsonObject item, JsonObject req) throws ShopServer.ApiError {
        int bought = item.get("quantity").getAsInt();
        int quantity;
        try {
            quantity = Integer.parseInt(str(req, "quantity"));
        } catch (NumberFormatException e) {
            throw new ShopServer.ApiError("1003", "请填写正确的数量");
        }
        if (quantity < 1 || quantity > bought) {
            throw new ShopServer.ApiError("1003", "申请数量不能大于购买数量" + bought);
        }
        return quantity;
    }

    /** Refund amount of quantity pieces; an exchange ("C") refunds nothing. */
    private static String amount(JsonObject item, String serviceType, int quantity) {
        BigDecimal amount = serviceType.equals("C") ? BigDecimal.ZERO : new BigDecimal(str(item, "salePrice")).multiply(BigDecimal.valueOf(quantity));
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Text of a dictionary value, or code 1003 with the message when the value is not in the list. */
    private static String desc(ShopServer s, String key, String value, String missing) throws ShopServer.ApiError {
        JsonObject dic = s.db.getAsJsonObject("dataDic");
        for (JsonElement e : dic.has(key) ? dic.getAsJsonArray(key) : new JsonArray()) {
            if (str(e.getAsJsonObject(), "statusValue").equals(value) && !value.isEmpty()) {
                return str(e.getAsJsonObject(), "statusDesc");
            }
        }
        throw new ShopServer.ApiError("1003", missing);
    }

    /** Checks and stores an after-sale application's type, reason, count, phone, remarks and pictures. */
    private static void fillService(ShopServer s, JsonObject service, JsonObject item, JsonObject req) throws ShopServer.ApiError {
        String type = str(req, "serviceType");
        String typeDesc = desc(s, "BU_CUSTOMER_SERVICE_ORDER.SERVICE_TYPE", type, "请选择售后类型");
        String reasonDesc = desc(s, "BU_CUSTOMER_SERVICE_ORDER.REASON." + type, str(req, "reason"), "请选择理由");
        if (str(req, "reason").equals("A7") && !str(service, "depositStatus").equals("1")) {
            throw new ShopServer.ApiError("1003", "请选择理由");
        }
        int quantity = quantity(item, req);
        if (!ShopServer.isPhone(str(req, "phone"))) {
            throw new ShopServer.ApiError("1003", "请输入正确的手机号");
        }
        if (pics(str(req, "pics")).size() > 3) {
            throw new ShopServer.ApiError("1003", "最多上传3张图片");
        }
        service.addProperty("serviceType", type);
        service.addProperty("proStatu", type);
        service.addProperty("serviceTypeDesc", typeDesc);
        service.addProperty("reason", str(req, "reason"));
        service.addProperty("reasonDesc", reasonDesc);
        service.addProperty("quantity", String.valueOf(quantity));
        service.addProperty("amount", amount(item, type, quantity));
        service.addProperty("phone", str(req, "phone"));
        service.addProperty("remarks", str(req, "remarks"));
        service.add("pics", pics(str(req, "pics")));
        service.addProperty("isAllowMchtModify", str(req, "isAllowMchtModify"));
        service.addProperty("status", "1");
        service.addProperty("statusDesc", "待商家处理");
    }

    private static void fillIntervention(ShopServer s, JsonObject intervention, JsonObject req) throws ShopServer.ApiError {
        String reason = desc(s, "BU_INTERVENTION_ORDER.REASON", str(req, "reason"), "请选择介入原因");
        if (str(req, "contacts").isEmpty() || !ShopServer.isPhone(str(req, "tel")) || str(req, "message").isEmpty()) {
            throw new ShopServer.ApiError("1003", "请填写联系人、正确的手机号码和介入留言");
        }
        intervention.addProperty("reason", str(req, "reason"));
        intervention.addProperty("reasonStr", reason);
        for (String key : new String[]{"contacts", "tel", "message"}) {
            intervention.addProperty(key, str(req, key));
        }
        intervention.add("picList", pics(str(req, "pics")));
    }

    /** A comment's text: required, at most 200 characters. */
    private static String content(JsonObject in) throws ShopServer.ApiError {
        String content = str(in, "content");
        if (content.trim().isEmpty() || content.length() > 200) {
            throw new ShopServer.ApiError("1003", content.trim().isEmpty() ? "请输入评价内容" : "评价内容最多200个字");
        }
        return content;
    }

    private static JsonArray pics(String csv) {
        JsonArray out = new JsonArray();
        for (String pic : csv.split(",")) {
            if (!pic.isEmpty()) {
                out.add(pic);
            }
        }
        return out;
    }

    /** One page by currentPage, counted from 0. */
    private static JsonArray page(List<JsonObject> all, JsonObject req) {
        int from = Math.max(0, req.has("currentPage") ? req.get("currentPage").getAsInt() : 0) * PAGE_SIZE;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A trade message to the member about something it just did. */
    private static void message(ShopServer s, String memberId, String title, String content, int linkType, String linkId) {
        JsonObject m = new JsonObject();
        m.addProperty("memberId", memberId);
        m.addProperty("type", "2");
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createDate", now());
        m.addProperty("linkType", linkType);
        m.addProperty("linkId", Long.parseLong(linkId));
        s.table("messages").add(m);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
