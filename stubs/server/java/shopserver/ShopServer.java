/*
 * Stand-in for the shop's server (APICommon.BASE_URL), which can't be had here: a small HTTP server
 * on 127.0.0.1 built on the JDK's com.sun.net.httpserver. It takes the app's POSTed ResquestParent
 * body, answers in the app's envelope (returnCode "0000" on success, returnMsg, returnSize,
 * returnData; success/errorMsg/mobile where the app reads them), starts from stubs/server/seed.json
 * and keeps in memory what later calls save. Each area of the app registers its paths in its own
 * class beside this one.
 *
 * Run on its own: java -cp <classes and gson> shopserver.ShopServer [port]
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class ShopServer {

    public static final String CONTEXT = "/appService/";
    public static final String SUCCESS = "0000";

    /** One server path: takes requestParameter, gives returnData or throws ApiError. */
    public interface Api {
        Object handle(JsonObject req) throws ApiError;
    }

    /** A non-"0000" answer. */
    public static class ApiError extends Exception {
        public final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** returnData with a returnSize of its own (a page with the total count, or a flag). */
    public static class Sized {
        final Object data;
        final String size;

        public Sized(Object data, Object size) {
            this.data = data;
            this.size = String.valueOf(size);
        }
    }

    public final Gson gson = new Gson();
    public final JsonObject db;
    private final Map<String, Api> routes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    /** How many app requests the server has answered. */
    public final AtomicLong served = new AtomicLong();
    /** How many requests the server is answering right now. */
    public final AtomicLong active = new AtomicLong();
    private HttpServer http;

    public ShopServer() throws IOException {
        File seed = new File(System.getProperty("shop.seed", "stubs/server/seed.json"));
        db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        CoreApi.register(this);
        HomeApi.register(this);
        AccountApi.register(this);
        MineApi.register(this);
        LoginAccountApi.register(this);
        SeckillApi.register(this);
        ListApi.register(this);
        ProductApi.register(this);
        OrderApi.register(this);
        ShopApi.register(this);
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    public Api api(String path) {
        return routes.get(path);
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** What a path answers: the envelope as a JSON object. */
    public JsonObject answer(String path, JsonObject req) {
        JsonObject out = new JsonObject();
        Api api = routes.get(path);
        try {
            if (api == null) {
                throw new ApiError("4040", "接口不存在:" + path);
            }
            JsonObject black = blacklisted(req);
            if (black != null) {
                out.addProperty("returnCode", "4006");
                out.addProperty("returnMsg", "账号异常");
                out.addProperty("success", "false");
                out.addProperty("errorMsg", black.get("blackMsg").getAsString());
                out.addProperty("mobile", db.getAsJsonObject("sysConfig").get("serviceMobile").getAsString());
                return out;
            }
            Object data = api.handle(req);
            String size = "";
            if (data instanceof Sized) {
                size = ((Sized) data).size;
                data = ((Sized) data).data;
            } else if (data instanceof JsonArray) {
                size = String.valueOf(((JsonArray) data).size());
            }
            out.addProperty("returnCode", SUCCESS);
            out.addProperty("returnMsg", "成功");
            out.addProperty("returnSize", size);
            out.add("returnData", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (ApiError e) {
            out.addProperty("returnCode", e.code);
            out.addProperty("returnMsg", e.getMessage());
        }
        return out;
    }

    private JsonObject blacklisted(JsonObject req) {
        for (JsonElement e : db.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("blackMsg") && (same(m, req, "memberId") || same(m, req, "mobile"))) {
                return m;
            }
        }
        return null;
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        return a.has(key) && b.has(key) && !b.get(key).isJsonNull() && a.get(key).getAsString().equals(b.get(key).getAsString());
    }

    private void serve(HttpExchange ex) throws IOException {
        active.incrementAndGet();
        try {
            answerExchange(ex);
        } finally {
            active.decrementAndGet();
        }
    }

    private void answerExchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        String type = "application/json;charset=utf-8";
        try {
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject pic = path.startsWith(CONTEXT + "pic/") ? find("pictures", "url", baseUrl() + path.substring(CONTEXT.length())) : null;
            if (pic != null) {   // 上传过的图片(uploadPic 存下的 picData)
                body = java.util.Base64.getMimeDecoder().decode(pic.get("picData").getAsString());
                type = "image/jpeg";
            } else if (path.startsWith(CONTEXT)) {
                JsonObject req = new JsonObject();
                if (!text.trim().isEmpty()) {
                    JsonElement p = JsonParser.parseString(text).getAsJsonObject().get("requestParameter");
                    if (p != null && p.isJsonObject()) {
                        req = p.getAsJsonObject();
                    }
                }
                String name = path.substring(CONTEXT.length());
                JsonObject out = answer(name, req);
                served.incrementAndGet();
                System.out.println("[shop] " + name + " " + req + " -> " + out.get("returnCode").getAsString());
                body = out.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/files/") && !path.contains("..")
                    && new File(seedDir(), path.substring(1)).isFile()) {   // 下载文件(新版本安装包)
                body = Files.readAllBytes(new File(seedDir(), path.substring(1)).toPath());
                type = "application/octet-stream";
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = ("bad request: " + e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers for the area classes ----

    public static String str(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The row of a table whose key equals value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The signed-in member that a request names by memberId. */
    public JsonObject member(JsonObject req) throws ApiError {
        JsonObject member = find("members", "memberId", str(req, "memberId"));
        if (member == null) {
            throw new ApiError("1001", "请先登录");
        }
        return member;
    }

    /** One page of a list: pageNum counts from 1; returnSize is the whole count. */
    public static Sized page(JsonArray all, JsonObject req) {
        int num = Math.max(1, req.has("pageNum") ? req.get("pageNum").getAsInt() : 1);
        int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 10;
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) {
            out.add(all.get(i));
        }
        return new Sized(out, all.size());
    }

    /** The folder of the seed file; its files/ are served under /files/. */
    static File seedDir() {
        return new File(System.getProperty("shop.seed", "stubs/server/seed.json")).getAbsoluteFile().getParentFile();
    }

    public static void main(String[] args) throws Exception {
        ShopServer server = new ShopServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("shop server stand-in at " + server.baseUrl());
    }
}
