/*
 * Shop server stand-in: the mine tab and its account screens (user info and order counts, today's
 * task and sign-in, fans, income and coupon details, recharge and agent recharge, withdrawal and
 * payout accounts, real-name check, column products, picture upload, pay types) and the customer
 * chat, whose websocket runs here on its own loopback port (Java-WebSocket's WebSocketServer).
 * Seed data is under the "mine…" keys of seed.json; what the app saves stays in memory.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static shopserver.ShopServer.str;

public class MineApi {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static ChatSocket socket;

    /** The chat websocket's address, as getSysConfig hands it out. */
    static String websocketUrl() {
        return "ws://127.0.0.1:" + socket.getPort() + "/ws";
    }

    /** How many chat clients are connected to the socket now. */
    public static int chatConnections() {
        return socket.getConnections().size();
    }

    static void register(ShopServer s) {
        startSocket(s);

        // ---- 我的页 ----
        s.route("api/y/getUserInfo", req -> {
            JsonObject member = s.member(req);
            JsonObject account = account(s, member);
            JsonObject config = config(s);
            JsonObject out = new JsonObject();
            out.addProperty("memberId", str(member, "memberId"));
            out.addProperty("nick", str(member, "nickName"));
            out.addProperty("pic", str(member, "headImg"));
            out.addProperty("mobile", str(member, "mobile"));
            out.addProperty("invitationCode", str(member, "invitationCode"));
            out.addProperty("sexType", str(member, "sex"));
            for (String key : new String[]{"birthday", "regArea", "province", "city"}) {
                out.addProperty(key, str(member, key));
            }
            out.add("integralBalance", account.get("integralBalance"));
            out.add("couponBalance", account.get("couponBalance"));
            out.addProperty("agentLevel", str(account, "agentLevel"));
            for (String key : new String[]{"customerServiceMobile", "customerServiceWorkTime", "brandSettledMobile", "jmMobile"}) {
                out.addProperty(key, str(config, key));
            }
            return out;
        });
        s.route("api/y/getUserOrderCount", req -> {
            JsonObject member = s.member(req);
            return OrderApi.orderCounts(s, str(member, "memberId"));
        });
        s.route("api/y/task/getMemberTaskInfo", req -> task(s, s.member(req)));
        s.route("api/y/task/memberSignIn", req -> {
            JsonObject task = task(s, s.member(req));
            if (task.get("signIn").getAsBoolean()) {
                throw new ShopServer.ApiError("5001", "今日已签到");
            }
            task.addProperty("signIn", true);
            return "";
        });

        // ---- 粉丝 ----
        s.route("api/y/agent/memberIndex", req -> {
            String memberId = str(s.member(req), "memberId");
            JsonObject out = new JsonObject();
            out.addProperty("agentCount", fans(s, memberId, "1").size());
            out.addProperty("memberCount", fans(s, memberId, "0").size());
            return out;
        });
        s.route("api/y/agent/downAgentList", req -> page(fans(s, str(s.member(req), "memberId"), "1"), req, 10));
        s.route("api/y/agent/memberList", req -> page(fans(s, str(s.member(req), "memberId"), str(req, "queryIsAgent")), req, 10));

        // ---- 收入明细 ----
        s.route("api/y/agent/gainInfo", req -> {
            String memberId = str(s.member(req), "memberId");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("mineGainTypes")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject row : rows(s, "mineIntegralDtl", memberId)) {
                    if (str(row, "bizType").equals(str(type, "bizType"))) {
                        sum = sum.add(new BigDecimal(str(row, "integral")));
                    }
                }
                type.addProperty("title", sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
                out.add(type);
            }
            return out;
        });
        s.route("api/y/agent/integralBalanceDtlList", req -> {
            String memberId = str(s.member(req), "memberId");
            Date begin = day(str(req, "queryCreateDateBegin"));
            Date end = day(str(req, "queryCreateDateEnd"));
            if (begin != null && end != null && end.before(begin)) {
                throw new ShopServer.ApiError("1003", "结束时间不能小于开始时间");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : rows(s, "mineIntegralDtl", memberId)) {
                Date at = day(str(row, "createDate"));
                if ((str(req, "queryBizType").isEmpty() || str(req, "queryBizType").equals(str(row, "bizType")))
                        && (begin == null || !at.before(begin)) && (end == null || !at.after(end))) {
                    out.add(row);
                }
            }
            return page(out, req, 10);
        });

        // ---- 优惠券余额 ----
        s.route("api/y/couponBalanceDtlList", req -> page(rows(s, "mineCouponDtl", str(s.member(req), "memberId")), req, 10));
        s.route("api/y/rechargeCouponBalance", req -> {
            JsonObject member = s.member(req);
            BigDecimal money = money(str(req, "money"));
            if (money == null || money.signum() <= 0) {
                throw new ShopServer.ApiError("1003", "请输入正确的金额");
            }
            String paymentId = str(req, "paymentId");
            if (!paymentId.equals("1") && !paymentId.equals("2")) {
                throw new ShopServer.ApiError("1003", "不支持的支付方式");
            }
            return payOrder(s, "mineRechargeOrders", member, money, paymentId);
        });

        // ---- 代理商充值 ----
        s.route("api/y/agent/recharge", req -> {
            JsonObject account = account(s, s.member(req));
            JsonObject out = new JsonObject();
            out.addProperty("isAgent", str(account, "agentLevel").isEmpty() ? 0 : 1);
            out.add("agentLevelList", s.table("mineAgentLevels"));
            return out;
        });
        s.route("api/y/agent/calOrderMoney", req -> {
            s.member(req);
            JsonObject out = new JsonObject();
            out.addProperty("orderMoney", str(level(s, str(req, "agentLevel")), "agentLevelPrice"));
            return out;
        });
        s.route("api/y/agent/rechargeCommit", req -> {
            JsonObject member = s.member(req);
            JsonObject level = level(s, str(req, "agentLevel"));
            if (str(account(s, member), "agentLevel").isEmpty()) {
                String mobile = str(req, "upMemberMobile");
                if (!ShopServer.isPhone(mobile)) {
                    throw new ShopServer.ApiError("1003", "请输入正确的手机号码");
                }
                if (s.find("members", "mobile", mobile) == null) {
                    throw new ShopServer.ApiError("1005", "邀请人不存在");
                }
            }
            String paymentId = str(req, "paymentId");
            if (find(s.table("minePayTypes"), "payId", paymentId) == null) {
                throw new ShopServer.ApiError("1003", "不支持的支付方式");
            }
            JsonObject pay = payOrder(s, "mineAgentOrders", member, new BigDecimal(str(level, "agentLevelPrice")), paymentId);
            if (paymentId.equals("9")) {
                pay.addProperty("payUrl", s.baseUrl() + "h5/pay?orderId=" + str(pay, "orderId"));
            }
            return pay;
        });
        s.route("api/n/getPayType", req -> s.table("minePayTypes"));

        // ---- 提取补贴 ----
        s.route("api/y/agent/getWithdrawConfig", req -> {
            JsonObject out = new JsonObject();
            out.add("withdrawRate", config(s).get("withdrawRate"));
            out.add("integralBalance", account(s, s.member(req)).get("integralBalance"));
            return out;
        });
        s.route("api/y/agent/memberBankList", req -> {
            JsonArray out = new JsonArray();
            rows(s, "mineMemberBanks", str(s.member(req), "memberId")).forEach(out::add);
            return out;
        });
        s.route("api/n/bankList", req -> s.table("mineBanks"));
        s.route("api/y/agent/saveMemberBank", req -> {
            String memberId = str(s.member(req), "memberId");
            String bankType = str(req, "bankType");
            if (str(req, "accountName").isEmpty()) {
                throw new ShopServer.ApiError("1003", "请输入姓名");
            }
            if (str(req, "accountNo").isEmpty()) {
                throw new ShopServer.ApiError("1003", "请输入账号");
            }
            String title;
            if (bankType.equals("1")) {
                title = "支付宝";
            } else if (bankType.equals("3")) {
                JsonObject bank = find(s.table("mineBanks"), "id", str(req, "bankId"));
                if (bank == null) {
                    throw new ShopServer.ApiError("1003", "请选择银行卡");
                }
                title = str(bank, "name");
            } else {
                throw new ShopServer.ApiError("1003", "不支持的账户类型");
            }
            JsonObject row;
            if (str(req, "id").isEmpty()) {
                row = new JsonObject();
                row.addProperty("id", s.nextId());
                row.addProperty("memberId", memberId);
                s.table("mineMemberBanks").add(row);
            } else {
                row = memberBank(s, memberId, str(req, "id"));
            }
            row.addProperty("bankType", Integer.parseInt(bankType));
            row.addProperty("bankId", bankType.equals("3") ? str(req, "bankId") : "");
            row.addProperty("title", title);
            row.addProperty("accountName", str(req, "accountName"));
            row.addProperty("accountNo", str(req, "accountNo"));
            return "";
        });
        s.route("api/y/agent/deleteMemberBank", req -> {
            JsonObject row = memberBank(s, str(s.member(req), "memberId"), str(req, "id"));
            s.table("mineMemberBanks").remove(row);
            return "";
        });
        s.route("api/y/agent/saveWithdrawOrder", req -> {
            JsonObject member = s.member(req);
            JsonObject account = account(s, member);
            JsonObject bank = memberBank(s, str(member, "memberId"), str(req, "memberBankId"));
            BigDecimal money = money(str(req, "money"));
            if (money == null || money.signum() <= 0) {
                throw new ShopServer.ApiError("1003", "请输入正确的金额");
            }
            BigDecimal balance = account.get("integralBalance").getAsBigDecimal();
            if (money.compareTo(balance) > 0) {
                throw new ShopServer.ApiError("1003", "可提取补贴金额不足");
            }
            BigDecimal commission = money.multiply(config(s).get("withdrawRate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
            if (commission.compareTo(new BigDecimal("0.01")) < 0) {
                commission = BigDecimal.ZERO;
            }
            account.addProperty("integralBalance", balance.subtract(money));
            JsonObject record = new JsonObject();
            record.addProperty("id", s.nextId());
            record.addProperty("memberId", str(member, "memberId"));
            record.addProperty("titile", str(bank, "title"));
            record.addProperty("accountNo", str(bank, "accountNo"));
            record.addProperty("statusStr", "审核中");
            record.addProperty("commitTime", new SimpleDateFormat(TIME, Locale.CHINA).format(new Date()));
            record.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
            record.addProperty("commission", commission.setScale(2, RoundingMode.HALF_UP).toPlainString());
            s.table("mineWithdrawRecords").add(record);
            return "";
        });
        s.route("api/y/agent/withdrawList", req -> {
            List<JsonObject> out = rows(s, "mineWithdrawRecords", str(s.member(req), "memberId"));
            java.util.Collections.reverse(out);
            return page(out, req, 10);
        });

        // ---- 实名认证 ----
        s.route("api/y/getAuthenticationInfo", req -> {
            JsonObject row = s.find("mineAuthentications", "memberId", str(s.member(req), "memberId"));
            if (row != null) {
                return row;
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", "0");
            return out;
        });
        s.route("api/y/memberAuthentication", req -> {
            String memberId = str(s.member(req), "memberId");
            for (String key : new String[]{"idcardFrontPic", "idcardBackPic", "handIdcardPic"}) {
                if (str(req, key).isEmpty()) {
                    throw new ShopServer.ApiError("1003", "请上传身份证照片");
                }
            }
            JsonObject row = s.find("mineAuthentications", "memberId", memberId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("memberId", memberId);
                s.table("mineAuthentications").add(row);
            } else if (str(row, "status").equals("1") || str(row, "status").equals("2")) {
                throw new ShopServer.ApiError("1006", "认证信息审核中，请勿重复提交");
            }
            for (String key : new String[]{"idcardFrontPic", "idcardBackPic", "handIdcardPic"}) {
                row.addProperty(key, str(req, key));
            }
            row.addProperty("status", "1");
            row.addProperty("rejectReason", "");
            return "";
        });
        s.route("api/y/uploadPic", req -> {
            s.member(req);
            if (str(req, "picData").isEmpty()) {
                throw new ShopServer.ApiError("1003", "图片损毁，请重新选择图片");
            }
            String url = s.baseUrl() + "pic/" + s.nextId() + "_" + str(req, "fileName");
            JsonObject pic = new JsonObject();
            pic.addProperty("url", url);
            pic.addProperty("picData", str(req, "picData"));
            s.table("pictures").add(pic);
            return url;
        });

        // ---- 客服聊天 ----
        s.route("api/y/chat/getChatInfo", req -> {
            JsonObject member = s.member(req);
            JsonObject chat = chat(s, str(member, "memberId"), str(req, "mchtId"));
            JsonObject out = new JsonObject();
            out.addProperty("chatId", str(chat, "chatId"));
            out.addProperty("memberPic", str(member, "headImg"));
            out.addProperty("mchtPic", str(config(s), "mchtPic"));
            return out;
        });
        s.route("api/y/chat/getChatDtlList", req -> {
            JsonObject chat = chat(s, str(s.member(req), "memberId"), str(req, "mchtId"));
            String lastId = str(req, "lastId");
            int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 10;
            JsonArray out = new JsonArray();
            synchronized (s.db) {
                JsonArray all = s.table("mineChatMessages");
                for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
                    JsonObject m = all.get(i).getAsJsonObject();
                    if (str(m, "chatId").equals(str(chat, "chatId"))
                            && (lastId.isEmpty() || lastId.equals("0") || Long.parseLong(str(m, "id")) < Long.parseLong(lastId))) {
                        out.add(m);
                    }
                }
            }
            return out;
        });

        // ---- 栏目商品 ----
        s.route("api/n/getColumnProduct", req -> {
            JsonObject column = s.find("mineColumns", "columnId", str(req, "columnId"));
            if (column == null) {
                throw new ShopServer.ApiError("1007", "栏目不存在");
            }
            List<JsonObject> products = new ArrayList<>();
            column.getAsJsonArray("productList").forEach(e -> products.add(e.getAsJsonObject()));
            JsonObject out = new JsonObject();
            out.addProperty("columnName", str(column, "columnName"));
            out.add("productList", (JsonArray) page(products, req, 20).data);
            return out;
        });
    }

    // ---- helpers ----

    /** The signed-in member the request names, or code 1001 (login needed). */
    private static JsonObject config(ShopServer s) {
        return s.db.getAsJsonObject("mineConfig");
    }

    /** The member's balances and agent level (a new member starts at zero, not an agent). */
    private static JsonObject account(ShopServer s, JsonObject member) {
        JsonObject account = s.find("mineAccounts", "memberId", str(member, "memberId"));
        if (account == null) {
            account = new JsonObject();
            account.addProperty("memberId", str(member, "memberId"));
            account.addProperty("integralBalance", 0);
            account.addProperty("couponBalance", 0);
            account.addProperty("agentLevel", "");
            s.table("mineAccounts").add(account);
        }
        return account;
    }

    static JsonObject task(ShopServer s, JsonObject member) {
        JsonObject task = s.find("mineTasks", "memberId", str(member, "memberId"));
        if (task == null) {
            task = new JsonObject();
            task.addProperty("memberId", str(member, "memberId"));
            task.addProperty("mustViewProductNum", 5);
            task.addProperty("todayWiewProductCount", 0);
            task.addProperty("taskGainAmount", "0.00");
            task.addProperty("signIn", false);
            s.table("mineTasks").add(task);
        }
        return task;
    }

    private static List<JsonObject> fans(ShopServer s, String memberId, String isAgent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("mineFans")) {
            JsonObject fan = e.getAsJsonObject();
            if (str(fan, "upMemberId").equals(memberId) && str(fan, "isAgent").equals(isAgent)) {
                out.add(fan);
            }
        }
        return out;
    }

    /** A member's rows of a table, newest first; rows seeded with daysAgo get their createDate here. */
    private static List<JsonObject> rows(ShopServer s, String table, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has("daysAgo") && !row.has("createDate")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -row.get("daysAgo").getAsInt());
                row.addProperty("createDate", new SimpleDateFormat(TIME, Locale.CHINA).format(c.getTime()));
            }
            if (str(row, "memberId").equals(memberId)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One page by currentPage (from 1) and pageSize (the given default when not sent). */
    private static ShopServer.Sized page(List<JsonObject> all, JsonObject req, int defaultSize) {
        int num = Math.max(1, req.has("currentPage") ? req.get("currentPage").getAsInt() : 1);
        int size = req.has("pageSize") && req.get("pageSize").getAsInt() > 0 ? req.get("pageSize").getAsInt() : defaultSize;
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            out.add(all.get(i));
        }
        return new ShopServer.Sized(out, all.size());
    }

    private static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject level(ShopServer s, String agentLevel) throws ShopServer.ApiError {
        JsonObject level = find(s.table("mineAgentLevels"), "agentLevel", agentLevel);
        if (level == null) {
            throw new ShopServer.ApiError("1003", "请选择需要购买的代理商");
        }
        return level;
    }

    private static JsonObject memberBank(ShopServer s, String memberId, String id) throws ShopServer.ApiError {
        JsonObject row = find(s.table("mineMemberBanks"), "id", id);
        if (row == null || !str(row, "memberId").equals(memberId)) {
            throw new ShopServer.ApiError("1008", "提取补贴账户不存在");
        }
        return row;
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "yyyy-M-d" or "yyyy-MM-dd[ HH:mm:ss]" as the start of that day; null when empty. */
    private static Date day(String text) throws ShopServer.ApiError {
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(text.split(" ")[0]);
        } catch (ParseException e) {
            throw new ShopServer.ApiError("1003", "日期格式不正确");
        }
    }

    /** Stores an unpaid payment order and answers what the chosen way of paying needs. */
    private static JsonObject payOrder(ShopServer s, String table, JsonObject member, BigDecimal money, String paymentId) {
        String orderId = s.nextId();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("memberId", str(member, "memberId"));
        order.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("paymentId", paymentId);
        order.addProperty("status", "0");
        s.table(table).add(order);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", orderId);
        // Unlike a real payment backend, which returns parameters issued and signed by the payment
        // provider, these answers are fixed text built from the order id: the order string carries
        // no signature, and the prepay id and nonce are only "prepay" or "n" in front of the order
        // id.
        if (paymentId.equals("1")) {
            out.addProperty("orderStr", "app_id=stand-in&out_trade_no=" + orderId + "&total_amount=" + str(order, "money"));
        } else if (paymentId.equals("2")) {
            out.addProperty("appid", "wx-stand-in");
            out.addProperty("partnerId", "stand-in");
            out.addProperty("prepayId", "prepay" + orderId);
            out.addProperty("packageName", "Sign=WXPay");
            out.addProperty("nonceStr", "n" + orderId);
            out.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("sign", "stand-in");
        }
        return out;
    }

    private static JsonObject chat(ShopServer s, String memberId, String mchtId) {
        synchronized (s.db) {
            for (JsonElement e : s.table("mineChats")) {
                JsonObject chat = e.getAsJsonObject();
                if (str(chat, "memberId").equals(memberId) && str(chat, "mchtId").equals(mchtId)) {
                    return chat;
                }
            }
            JsonObject chat = new JsonObject();
            chat.addProperty("chatId", "c" + s.nextId());
            chat.addProperty("memberId", memberId);
            chat.addProperty("mchtId", mchtId);
            s.table("mineChats").add(chat);
            return chat;
        }
    }

    private static JsonObject message(ShopServer s, JsonObject chat, String sayerType, String contentType, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId());
        m.addProperty("chatId", str(chat, "chatId"));
        m.addProperty("mchtId", str(chat, "mchtId"));
        m.addProperty("sayerType", sayerType);
        m.addProperty("contentType", contentType);
        m.addProperty("content", content);
        m.addProperty("createDate", new SimpleDateFormat(TIME, Locale.CHINA).format(new Date()));
        s.table("mineChatMessages").add(m);
        return m;
    }

    private static void startSocket(ShopServer s) {
        if (socket != null) {
            socket.shop = s;
            return;
        }
        int port;
        try (ServerSocket probe = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ChatSocket chatSocket = new ChatSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        chatSocket.shop = s;
        chatSocket.setDaemon(true);
        chatSocket.setReuseAddr(true);
        chatSocket.start();
        try {
            if (!chatSocket.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat websocket did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        socket = chatSocket;
    }

    /**
     * The chat socket. A client connects at /ws/2/{memberId}/{random} and sends ChatListEntity
     * JSON; each message is kept in the chat's history and the stand-in's customer service answers
     * it with its fixed reply (mineConfig.chatAutoReply), kept too and sent back over the socket.
     */
    static class ChatSocket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile ShopServer shop;

        ChatSocket(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String[] parts = handshake.getResourceDescriptor().split("/");
            // "", "ws", "2", memberId, random
            conn.setAttachment(parts.length > 3 ? parts[3] : "");
            System.out.println("[shop] websocket open " + handshake.getResourceDescriptor());
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            ShopServer s = shop;
            JsonObject in = JsonParser.parseString(text).getAsJsonObject();
            String memberId = conn.getAttachment();
            JsonObject reply;
            synchronized (s.db) {
                JsonObject chat = find(s.table("mineChats"), "chatId", str(in, "chatId"));
                if (chat == null || !str(chat, "memberId").equals(memberId)) {
                    System.out.println("[shop] websocket message for an unknown chat dropped: " + text);
                    return;
                }
                message(s, chat, "2", str(in, "contentType"), str(in, "content"));
                reply = message(s, chat, "1", "1", str(config(s), "chatAutoReply"));
            }
            System.out.println("[shop] websocket " + text + " -> " + reply);
            conn.send(reply.toString());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            System.out.println("[shop] websocket error " + ex);
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
