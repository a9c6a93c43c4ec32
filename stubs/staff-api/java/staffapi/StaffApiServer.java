/**
 * Stand-in for the staff API server (the house-staff backend behind Api.BASE_URL): a small JDK
 * HTTP server answering POST /api.php the way HttpUtils and ImageCodeUtils send it (form fields
 * API, TOKEN, REGISTER_ID, data = JSON text; multipart file "face" for update_face) with
 * {"error","message","data"}. State lives in memory, a fresh copy of staff-api-seed.json per
 * start: accounts, tokens, SMS and image codes, profile, duty and remind status, positions,
 * cities, orders and reviews. It also serves the uploaded and seeded images (/files/), the web
 * pages its answers link to (/page/) and the price-difference pay page (/pay/).
 */
package staffapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StaffApiServer implements HttpHandler {

    /** Orders per page of staff/house/order/index; tests may lower it. */
    public volatile int pageSize = 10;
    /** A second SMS for the same number within this time needs an image code. */
    static final long SMS_INTERVAL_MS = 60000;
    static final long SMS_VALID_MS = 600000;
    static final String[][] LABELS = {{"-1", "已取消"}, {"0", "待接单"}, {"1", "已接单"}, {"3", "服务中"},
            {"4", "待确认"}, {"5", "待补差价"}, {"6", "待付款"}, {"8", "已完成"}};

    private final HttpServer server;
    private final JsonObject db;
    /** token -> staff_id */
    private final Map<String, String> tokens = new HashMap<>();
    /** mobile -> {code, sent at ms} */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    /** The code of the last image drawn by magic/verify; used once. */
    private String imageCode;

    private StaffApiServer(HttpServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with fresh state from the seed. */
    public static StaffApiServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                    StaffApiServer.class.getResourceAsStream("/staff-api-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            StaffApiServer s = new StaffApiServer(http, seed);
            s.load();
            http.createContext("/", s);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return url("/api.php");
    }

    public void stop() {
        server.stop(0);
    }

    /** The code on the image magic/verify drew last (what a user reads off it); for tests. */
    public synchronized String imageCode() {
        return imageCode;
    }

    /** A field of the staff account with this mobile as the server holds it now (e.g. lat, face); for tests. */
    public synchronized String staff(String mobile, String key) {
        return s(find("staff", "mobile", mobile), key);
    }

    /** The live SMS code sent to mobile (what the user reads off the SMS), or null; for tests. */
    public synchronized String smsCode(String mobile) {
        String[] c = smsCodes.get(mobile);
        return c == null ? null : c[0];
    }

    public static void main(String[] args) {
        StaffApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    /** Turns the seed's relative times into real ones and draws the seeded images. */
    private void load() {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("pay_time", String.valueOf(now - o.get("pay_hours_ago").getAsLong() * 3600));
            o.addProperty("service_time", time(now + o.get("service_hours").getAsLong() * 3600, "yyyy-MM-dd HH:00"));
            if (o.has("complaint")) {
                JsonObject c = o.getAsJsonObject("complaint");
                c.addProperty("dateline", time(now - c.get("hours_ago").getAsLong() * 3600, "yyyy-MM-dd HH:mm"));
            }
        }
        for (JsonElement e : db.getAsJsonArray("images")) {
            files.put(e.getAsString(), png(120, 120, e.getAsString().replace(".png", ""), false));
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.equals("/api.php")) {
            Map<String, String> form = new HashMap<>();
            byte[] face = parseForm(ex.getRequestHeaders().getFirst("Content-Type"), body, form);
            String api = form.getOrDefault("API", "");
            if (api.equals("magic/verify")) {
                imageCode = "";
                for (int i = 0; i < 4; i++) {
                    imageCode += "ABCDEFGHJKLMNPQRSTUVWXY3456789".charAt(random.nextInt(30));
                }
                send(ex, 200, "image/png", png(100, 40, imageCode, true));
                return;
            }
            String data = form.getOrDefault("data", "");
            JsonObject d = data.trim().startsWith("{") ? JsonParser.parseString(data).getAsJsonObject() : new JsonObject();
            send(ex, 200, "application/json; charset=utf-8", call(api, form, d, face).toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", files.get(path.substring(7)));
        } else if (path.startsWith("/page/") && db.getAsJsonObject("pages").has(path.substring(6))) {
            String title = s(db.getAsJsonObject("pages"), path.substring(6));
            String text = path.equals("/page/privacy") ? s(db, "privacy_text") : "";
            sendPage(ex, title, text);
        } else if (path.startsWith("/pay/") && order(path.substring(5)) != null) {
            JsonObject o = order(path.substring(5));
            sendPage(ex, "差价支付", "订单 " + s(o, "order_id") + " 差价 ￥" + s(o, "spread")
                    + (o.has("spread_paid") && o.get("spread_paid").getAsBoolean() ? " 已支付" : " 待支付"));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers one API action; staff/house/account|order, position and bind calls need a live token. */
    JsonObject call(String api, Map<String, String> form, JsonObject d, byte[] face) {
        JsonObject me = find("staff", "staff_id", tokens.get(form.getOrDefault("TOKEN", "")));
        if (me == null && (api.matches("staff/house/(account|order)/.*") || api.equals("staff/house/passport/position")
                || api.equals("staff/bind/bind") || api.equals("staff/staff/check_verify"))) {
            return reply("101", "请先登录", null);
        }
        JsonObject data = new JsonObject();
        switch (api) {
            case "magic/sendsms":
                return sendSms(s(d, "mobile"), s(d, "img_code"));
            case "staff/house/passport/login": {
                JsonObject st = find("staff", "mobile", s(d, "mobile"));
                if (st == null || !s(st, "passwd").equals(s(d, "passwd"))) {
                    return reply("1", "手机号或密码错误", null);
                }
                st.addProperty("register_id", s(d, "register_id").isEmpty() ? form.getOrDefault("REGISTER_ID", "") : s(d, "register_id"));
                data.addProperty("token", newToken(st));
                return reply("0", "登录成功", data);
            }
            case "staff/house/passport/signup": {
                String mobile = s(d, "mobile");
                if (s(d, "uname").trim().isEmpty()) {
                    return reply("1", "用户名不能为空", null);
                } else if (!mobile.matches("1\\d{10}")) {
                    return reply("1", "手机号不合法", null);
                } else if (find("staff", "mobile", mobile) != null) {
                    return reply("1", "该手机号已注册", null);
                } else if (s(d, "passwd").isEmpty() || !s(d, "passwd").equals(s(d, "repasswd"))) {
                    return reply("1", "两次密码不一致", null);
                } else if (find("cities", "city_id", s(d, "city_id")) == null) {
                    return reply("1", "请选择城市", null);
                } else if (!checkSms(mobile, s(d, "sms_code"))) {
                    return reply("1", "短信验证码错误", null);
                }
                JsonArray staff = db.getAsJsonArray("staff");
                JsonObject st = new JsonObject();
                String id = String.valueOf(Integer.parseInt(s(staff.get(staff.size() - 1).getAsJsonObject(), "staff_id")) + 1);
                String[][] fields = {{"staff_id", id}, {"mobile", mobile}, {"passwd", s(d, "passwd")}, {"name", s(d, "uname").trim()},
                        {"face", "face" + id + ".png"}, {"intro", ""}, {"sex", "0"}, {"age", "0"}, {"city_id", s(d, "city_id")},
                        {"cate_name", "保洁师"}, {"verify_name", "3"}, {"company_title", ""}, {"status", "0"},
                        {"remind_status", "1"}, {"register_id", s(d, "register_id")}};
                for (String[] f : fields) {
                    st.addProperty(f[0], f[1]);
                }
                files.put("face" + id + ".png", png(120, 120, "S" + id, false));
                staff.add(st);
                data.addProperty("token", newToken(st));
                return reply("0", "注册成功", data);
            }
            case "staff/house/passport/forget": {
                JsonObject st = find("staff", "mobile", s(d, "mobile"));
                if (st == null) {
                    return reply("1", "该手机号未注册", null);
                }
                return setPasswd(st, d);
            }
            case "staff/house/passport/position":
                data.addProperty("lat", s(d, "lat"));
                data.addProperty("lng", s(d, "lng"));
                data.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
                if (!me.has("positions")) {
                    me.add("positions", new JsonArray());
                }
                me.getAsJsonArray("positions").add(data);
                me.addProperty("lat", s(d, "lat"));
                me.addProperty("lng", s(d, "lng"));
                return reply("0", "位置已更新", data);
            case "staff/house/passport/loginout":
                if (me != null) {
                    me.addProperty("register_id", "");
                }
                tokens.remove(form.getOrDefault("TOKEN", ""));
                return reply("0", "已退出登录", null);
            case "staff/bind/bind":
                me.addProperty("register_id", form.getOrDefault("REGISTER_ID", ""));
                return reply("0", "绑定成功", null);
            case "staff/staff/check_verify":
                data.addProperty("verify_name", s(me, "verify_name"));
                return reply("0", "", data);
            case "staff/house/data/city": {
                TreeMap<String, JsonArray> groups = new TreeMap<>();
                for (JsonElement c : db.getAsJsonArray("cities")) {
                    String py = s(c.getAsJsonObject(), "py");
                    if (!groups.containsKey(py)) {
                        groups.put(py, new JsonArray());
                    }
                    groups.get(py).add(c);
                }
                for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                    data.add(g.getKey(), g.getValue());
                }
                return reply("0", "", data);
            }
            case "staff/house/account/index":
                return reply("0", "", account(me));
            case "staff/house/account/update_name":
                if (s(d, "name").trim().isEmpty()) {
                    return reply("1", "姓名不能为空", null);
                }
                me.addProperty("name", s(d, "name").trim());
                return reply("0", "修改成功", null);
            case "staff/house/account/update_intro":
                me.addProperty("intro", s(d, "intro"));
                return reply("0", "修改成功", null);
            case "staff/house/account/update_mobile": {
                String mobile = s(d, "mobile");
                if (!mobile.matches("1\\d{10}")) {
                    return reply("1", "手机号不合法", null);
                } else if (find("staff", "mobile", mobile) != null) {
                    return reply("1", "该手机号已被使用", null);
                } else if (!checkSms(mobile, s(d, "sms_code"))) {
                    return reply("1", "短信验证码错误", null);
                }
                me.addProperty("mobile", mobile);
                dropTokens(me);
                return reply("0", "手机号已更换，请重新登录", null);
            }
            case "staff/house/account/update_passwd":
                if (!s(me, "mobile").equals(s(d, "mobile"))) {
                    return reply("1", "手机号与当前账号不符", null);
                }
                return setPasswd(me, d);
            case "staff/house/account/update_face": {
                if (face == null || face.length == 0) {
                    return reply("1", "请选择头像", null);
                }
                String name = "face" + s(me, "staff_id") + "_" + System.currentTimeMillis() + (face[0] == (byte) 0x89 ? ".png" : ".jpg");
                files.put(name, face);
                me.addProperty("face", name);
                data.addProperty("face", url("/files/" + name));
                return reply("0", "修改成功", data);
            }
            case "staff/house/account/set_status":
            case "staff/house/account/set_remind": {
                JsonElement e = d.get("status");
                boolean on = e != null && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : !e.getAsString().equals("0"));
                if (on && api.endsWith("set_status") && !s(me, "verify_name").equals("1")) {
                    return reply("1", "实名认证通过后才能上岗接单", null);
                }
                me.addProperty(api.endsWith("set_status") ? "status" : "remind_status", on ? "1" : "0");
                data.addProperty("status", on ? "1" : "0");
                JsonObject r = reply("0", on ? "已开启" : "已关闭", data);
                r.addProperty("status", on ? "1" : "0");
                return r;
            }
            case "staff/house/order/index":
                return reply("0", "", orderList(me, d));
            case "magic/privacy":
                data.addProperty("protocol", url("/page/protocol"));
                data.addProperty("privacy_protocol", url("/page/privacy"));
                data.addProperty("privacy_policy", url("/page/privacy"));
                data.addProperty("privacy_protocol_content", s(db, "privacy_text"));
                return reply("0", "", data);
            case "client/app/info": {
                JsonObject pages = new JsonObject();
                for (String p : new String[]{"msg", "bills", "tongji", "comment", "suggest", "service", "verify", "identity"}) {
                    pages.addProperty(p + "_url", url("/page/" + p));
                }
                data.addProperty("siteurl", url("/"));
                data.addProperty("attachurl", url("/files/"));
                data.add("staff_house_url", pages);
                return reply("0", "", data);
            }
            case "magic/appver":
                data = db.getAsJsonObject("app").deepCopy();
                data.addProperty("staff_download", url("/page/download"));
                return reply("0", "", data);
        }
        if (api.startsWith("staff/house/order/")) {
            return orderAction(api.substring(18), me, d);
        }
        return reply("1", "未知接口：" + api, null);
    }

    /** Issues an SMS code; the same number again within SMS_INTERVAL_MS first needs the image code. */
    private JsonObject sendSms(String mobile, String imgCode) {
        if (!mobile.matches("1\\d{10}")) {
            return reply("1", "手机号不合法", null);
        }
        JsonObject data = new JsonObject();
        String[] last = smsCodes.get(mobile);
        if (!imgCode.isEmpty()) {
            if (imageCode == null || !imgCode.equalsIgnoreCase(imageCode)) {
                return reply("1", "图片验证码错误", null);
            }
            imageCode = null;
        } else if (last != null && System.currentTimeMillis() - Long.parseLong(last[1]) < SMS_INTERVAL_MS) {
            data.addProperty("sms_code", "1");
            return reply("0", "请输入图片验证码", data);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        data.addProperty("sms_code", "0");
        data.addProperty("code", code);
        return reply("0", "验证码已发送", data);
    }

    /** True when code is the live SMS code of mobile; a matching code is used up. */
    private boolean checkSms(String mobile, String code) {
        String[] c = smsCodes.get(mobile);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > SMS_VALID_MS) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    /** Sets a new password after the SMS check and drops the account's tokens. */
    private JsonObject setPasswd(JsonObject st, JsonObject d) {
        if (s(d, "passwd").isEmpty()) {
            return reply("1", "密码不能为空", null);
        } else if (!checkSms(s(st, "mobile"), s(d, "sms_code"))) {
            return reply("1", "短信验证码错误", null);
        }
        st.addProperty("passwd", s(d, "passwd"));
        dropTokens(st);
        return reply("0", "密码已修改，请重新登录", null);
    }

    private void dropTokens(JsonObject st) {
        tokens.values().removeAll(Collections.singleton(s(st, "staff_id")));
    }

    private String newToken(JsonObject st) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(st, "staff_id"));
        return token;
    }

    /** The account summary; counts and score come from the staff's orders and reviews. */
    private JsonObject account(JsonObject me) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"name", "mobile", "intro", "sex", "age", "cate_name", "verify_name", "company_title", "status", "remind_status"}) {
            u.addProperty(k, s(me, k));
        }
        int done = 0, praise = 0, complaints = 0, reviews = 0, score = 0;
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!s(o, "staff_id").equals(s(me, "staff_id"))) {
                continue;
            }
            done += s(o, "order_status").equals("8") ? 1 : 0;
            complaints += s(o, "complaint_status").equals("1") ? 1 : 0;
            JsonObject r = find("reviews", "order_id", s(o, "order_id"));
            if (r != null) {
                reviews++;
                score += Integer.parseInt(s(r, "score"));
                praise += Integer.parseInt(s(r, "score")) >= 4 ? 1 : 0;
            }
        }
        u.addProperty("face", url("/files/" + s(me, "face")));
        u.addProperty("city_name", s(find("cities", "city_id", s(me, "city_id")), "city_name"));
        u.addProperty("company_url", s(me, "company_title").isEmpty() ? "" : url("/page/company"));
        u.addProperty("kefu_phone", s(db, "kefu_phone"));
        u.addProperty("orders", String.valueOf(done));
        u.addProperty("praise_num", String.valueOf(praise));
        u.addProperty("complaints", String.valueOf(complaints));
        u.addProperty("avg_score", String.format(Locale.US, "%.1f", reviews == 0 ? 0f : (float) score / reviews));
        return u;
    }

    /**
     * One page of the staff's orders for the app's status: 1 to accept (dispatched to the staff or
     * open in the staff's city), 2 to handle, 3 complained, 4 history; filters so (order id,
     * contact or phone), pay_time week|month, bg_time/end_time (unix seconds) on the pay time.
     */
    private JsonObject orderList(JsonObject me, JsonObject d) {
        String status = s(d, "status");
        int page = Math.max(1, s(d, "page").isEmpty() ? 1 : Integer.parseInt(s(d, "page")));
        long from = 0, to = Long.MAX_VALUE;
        ZoneId zone = ZoneId.systemDefault();
        if (s(d, "pay_time").equals("week")) {
            from = LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(zone).toEpochSecond();
        } else if (s(d, "pay_time").equals("month")) {
            from = LocalDate.now().withDayOfMonth(1).atStartOfDay(zone).toEpochSecond();
        }
        if (!s(d, "bg_time").isEmpty()) {
            from = Long.parseLong(s(d, "bg_time"));
        }
        if (!s(d, "end_time").isEmpty()) {
            to = Long.parseLong(s(d, "end_time"));
        }
        String so = s(d, "so");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            String st = s(o, "order_status");
            boolean mine = s(o, "staff_id").equals(s(me, "staff_id"));
            boolean in = status.equals("1") ? st.equals("0") && visible(o, me)
                    : status.equals("2") ? mine && Arrays.asList("1", "3", "4", "5", "6").contains(st)
                    : status.equals("3") ? mine && s(o, "complaint_status").equals("1")
                    : status.equals("4") && mine && (st.equals("-1") || st.equals("8"));
            long paid = Long.parseLong(s(o, "pay_time"));
            if (in && paid >= from && paid < to && (so.isEmpty() || s(o, "order_id").contains(so)
                    || s(o, "contact").contains(so) || s(o, "mobile").contains(so))) {
                found.add(o);
            }
        }
        found.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(s(b, "pay_time")), Long.parseLong(s(a, "pay_time")));
            }
        });
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            items.add(orderJson(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", String.valueOf(found.size()));
        return data;
    }

    /** Order actions that move an order's status: qiang, cancel, startwork, set_spread, codepay, finished; and detail, seecomment. */
    private JsonObject orderAction(String action, JsonObject me, JsonObject d) {
        JsonObject o = order(s(d, "order_id"));
        if (o == null || !visible(o, me)) {
            return reply("1", "订单不存在", null);
        }
        String st = s(o, "order_status");
        boolean pool = s(o, "staff_id").equals("0");
        switch (action) {
            case "detail":
                return reply("0", "", orderJson(o));
            case "seecomment": {
                JsonObject r = find("reviews", "order_id", s(o, "order_id"));
                if (r == null) {
                    return reply("1", "该订单暂无评价", null);
                }
                JsonObject data = new JsonObject();
                JsonObject user = new JsonObject();
                user.addProperty("nickname", s(r, "nickname"));
                user.addProperty("face", url("/files/" + s(r, "face")));
                data.addProperty("score", s(r, "score"));
                data.addProperty("content", s(r, "content"));
                data.add("user", user);
                return reply("0", "", data);
            }
            case "qiang":
                if (!st.equals("0")) {
                    return reply("1", "订单已被接走或已取消", null);
                }
                o.addProperty("staff_id", s(me, "staff_id"));
                return move(o, "1", "接单成功");
            case "cancel":
                if (pool) {
                    return reply("1", "抢单订单不能拒绝", null);
                }
                return st.equals("0") || st.equals("1") ? move(o, "-1", "订单已取消") : reply("1", "订单当前状态不能取消", null);
            case "startwork":
                return st.equals("1") ? move(o, "3", "开始服务") : reply("1", "订单当前状态不能开始服务", null);
            case "finished":
                if (st.equals("6")) {
                    return reply("1", "差价未支付，请先收款", null);
                } else if (!st.equals("3") && !st.equals("4")) {
                    return reply("1", "订单当前状态不能完成", null);
                }
                o.addProperty("finished", true);
                return move(o, "8", "服务完成");
            case "set_spread": {
                double spread;
                try {
                    spread = Double.parseDouble(s(d, "spread"));
                } catch (NumberFormatException e) {
                    spread = 0;
                }
                if (!st.equals("3") && !st.equals("5")) {
                    return reply("1", "订单当前状态不能补差价", null);
                } else if (spread <= 0) {
                    return reply("1", "请输入正确的金额", null);
                }
                o.addProperty("spread", String.format(Locale.US, "%.2f", spread));
                o.addProperty("spread_paid", false);
                JsonObject data = new JsonObject();
                data.addProperty("service_cj", s(o, "spread"));
                data.addProperty("spread_link", url("/pay/" + s(o, "order_id")));
                JsonObject r = move(o, "6", "差价已提交");
                r.add("data", data);
                return r;
            }
            case "codepay":
                if (!st.equals("6")) {
                    return reply("1", "该订单无待付差价", null);
                } else if (!s(d, "auth_code").matches("\\d{10,24}")) {
                    return reply("1", "付款码无效", null);
                }
                o.addProperty("spread_paid", true);
                return move(o, o.has("finished") && o.get("finished").getAsBoolean() ? "8" : "3", "支付成功");
        }
        return reply("1", "未知接口：staff/house/order/" + action, null);
    }

    private JsonObject move(JsonObject o, String status, String message) {
        o.addProperty("order_status", status);
        return reply("0", message, null);
    }

    /** The staff's own orders, and open orders of the staff's city still to grab. */
    private boolean visible(JsonObject o, JsonObject me) {
        return s(o, "staff_id").equals(s(me, "staff_id"))
                || s(o, "staff_id").equals("0") && s(o, "order_status").equals("0") && s(o, "city_id").equals(s(me, "city_id"));
    }

    /** An order as the list and the detail answer it: stored fields plus labels, money and links. */
    private JsonObject orderJson(JsonObject o) {
        JsonObject j = o.deepCopy();
        String id = s(o, "order_id");
        boolean paidan = s(o, "is_paidan").equals("1");
        for (String[] l : LABELS) {
            if (l[0].equals(s(o, "order_status"))) {
                j.addProperty("order_status_label", l[1]);
            }
        }
        j.addProperty("type_label", paidan ? "派单" : "抢单");
        j.addProperty("type_msg", paidan ? "平台派单，请按时上门服务" : "抢单订单，接单后请尽快联系客户");
        j.addProperty("total_price", s(o, "amount"));
        j.addProperty("service_cj", s(o, "spread").isEmpty() ? "0.00" : s(o, "spread"));
        j.addProperty("spread_link", s(o, "spread").isEmpty() ? "" : url("/pay/" + id));
        j.addProperty("comment_status", find("reviews", "order_id", id) == null ? "0" : "1");
        if (o.has("complaint")) {
            JsonArray photos = new JsonArray();
            for (JsonElement p : o.getAsJsonObject("complaint").getAsJsonArray("photos")) {
                photos.add(url("/files/" + p.getAsString()));
            }
            j.getAsJsonObject("complaint").add("photos", photos);
        }
        return j;
    }

    private JsonObject order(String id) {
        return find("orders", "order_id", id);
    }

    /** The first object of the named seed array whose key equals value. */
    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(array)) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static JsonObject reply(String error, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("error", error);
        r.addProperty("message", message);
        r.add("data", data);
        return r;
    }

    static String time(long seconds, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** Reads url-encoded or multipart fields into form; returns the bytes of a file part, if any. */
    static byte[] parseForm(String type, byte[] body, Map<String, String> form) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split(Pattern.quote(boundary))) {
                int i = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("(?:^|[ ;])name=\"([^\"]*)\"").matcher(i < 0 ? "" : part.substring(0, i));
                if (!m.find()) {
                    continue;
                }
                String value = part.substring(i + 4, Math.max(i + 4, part.length() - 2));
                if (part.substring(0, i).contains("filename=")) {
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    form.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return file;
    }

    /** A PNG with the text centred; noise adds the crossing lines of an image code. */
    byte[] png(int w, int h, String text, boolean noise) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(noise ? new Color(235, 240, 245) : new Color(Color.HSBtoRGB((text.hashCode() & 255) / 255f, 0.4f, 0.9f)));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(2));
        for (int i = 0; noise && i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, noise ? 24 : 20));
        g.drawString(text, (w - g.getFontMetrics().stringWidth(text)) / 2, (h + g.getFontMetrics().getAscent()) / 2 - 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void sendPage(HttpExchange ex, String title, String text) throws IOException {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
