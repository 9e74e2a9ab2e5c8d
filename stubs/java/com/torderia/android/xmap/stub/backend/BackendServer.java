/*
 * STAND-IN: not the app's real backend. It stands in, on this machine, for the app's own server
 * (XMapService: auth, membership, payment, rewards; BaseRetrofitClient.serviceApk: file upload)
 * and for the Tianditu place search (BDSearchApi.searchTianDi, GET /v2/search). It keeps
 * everything in memory; its data files (vip_levels.json, places.json) lie beside it in
 * stubs/resources. The SMS gateway's place is the console: sendSms prints the code.
 * Billing answers unpaid; the activation-code licence check always refuses; nothing here grants
 * a membership.
 */
package com.torderia.android.xmap.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {

    /** The backend's path prefix: XMapService.BASE_URL ends in /api/client/. */
    private static final String API = "/api/client/";
    private static final String OK = "00000";
    private static final String BAD_REQUEST = "A0400";
    private static final String ACCOUNT_EXISTS = "A0111";
    private static final String NO_ACCOUNT = "A0201";
    private static final String WRONG_PASSWORD = "A0304";
    private static final String WRONG_CODE = "A0131";
    private static final String CODE_REFUSED = "A0402";
    private static final String SESSION_EXPIRED = "B0301";
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000;
    private static final long SMS_LIFETIME_MS = 5L * 60 * 1000;
    private static final int DIVIDE_RATE = 40;
    private static final BigDecimal MIN_WITHDRAW = new BigDecimal("50");
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String WX_PARTNER_ID = "1900000000";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final JsonArray vipLevels = readData("vip_levels.json");
    private final JsonArray places = readData("places.json");

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private long nextId = 10001;

    private static final class Account {
        long customerId;
        String account, password, createTime;
        Long inviterId;
        // Membership fields, answered by loginV2 and getAuthInfo; none until granted.
        Boolean isVip = false;
        String memberExpireTime, validEnd, vipLevelName;
        Integer vipUser;
    }

    private static final class Session { Account account; long expiresAt; }

    private static final class Sms { String code; long expiresAt; }

    private static final class Order {
        String orderId, prepayId, createTime;
        Account account;
        JsonObject level;
        int payType, status; // status 0 unpaid, 1 paid, 2 cancelled, 3 failed
    }

    private static final class Upload { String fileId, name; Account account; int size; }

    private static final class Withdrawal {
        String historyId, createTime, fileId, remark;
        Account account;
        BigDecimal amount;
        int auditStatus; // 0 waiting, 1 approved and paid out
    }

    /** An answer: an envelope {code, message, success, data} with an HTTP status. */
    private static final class Reply {
        final int status;
        final Object body;
        Reply(int status, Object body) { this.status = status; this.body = body; }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's xmap.api.url. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    /** The value for the app's xmap.search.url. */
    public String searchUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code sent to the account (what the phone would show), or null. */
    public synchronized String lastSmsCode(String account) {
        Sms s = sms.get(account);
        return s == null ? null : s.code;
    }

    /** java ... BackendServer [port]: serves until the process is ended. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend on 127.0.0.1:" + server.port());
        System.out.println("  -Dxmap.api.url=" + server.apiUrl());
        System.out.println("  -Dxmap.search.url=" + server.searchUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(exchange, body);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, envelope("B0001", "服务器内部错误", null));
        }
        byte[] out = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(HttpExchange exchange, byte[] body) {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/v2/search")) return search(exchange.getRequestURI().getRawQuery());
        if (!path.startsWith(API)) return new Reply(404, envelope(BAD_REQUEST, "接口不存在", null));
        String name = path.substring(API.length());
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (name.equals("file/upload")) {
            return upload(token, exchange.getRequestHeaders().getFirst("Content-Type"), body);
        }
        JsonObject in = json(body);
        switch (name) {
            case "auth/sendSms": return sendSms(in);
            case "auth/registerV2": return register(in);
            case "auth/forgetPassword": return forgetPassword(in);
            case "auth/loginV2": return login(in);
            case "auth/getAuthInfo": return authInfo(token);
            case "auth/resetPassword": return resetPassword(token, in);
            case "vipLevel/list": return ok(vipLevels);
            case "pay/prepareOrder": return prepareOrder(token, in);
            case "pay/queryOrder": return queryOrder(token, in);
            case "pay/activeVip": return activeVip(token);
            case "reward/url": return rewardUrl(token);
            case "reward/summary": return rewardSummary(token);
            case "reward/userList": return rewardUsers(token);
            case "reward/rechargeList": return rewardRecharges(token);
            case "reward/applyList": return applyList(token);
            case "reward/applyWithdraw": return applyWithdraw(token, in);
            default: return new Reply(404, envelope(BAD_REQUEST, "接口不存在", null));
        }
    }

    // ---- auth ----

    private Reply sendSms(JsonObject in) {
        String account = str(in, "account");
        if (!account.matches("1\\d{10}")) return fail(BAD_REQUEST, "手机号格式不正确");
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.expiresAt = System.currentTimeMillis() + SMS_LIFETIME_MS;
        sms.put(account, s);
        System.out.println("[SMS to " + account + "] 验证码 " + s.code + "，5分钟内有效");
        return ok(null);
    }

    /** Checks the account's SMS code and uses it up; null when it fits. */
    private Reply useCode(String account, String code) {
        Sms s = sms.get(account);
        if (s == null || s.expiresAt < System.currentTimeMillis() || !s.code.equals(code)) {
            return fail(WRONG_CODE, "验证码错误或已过期");
        }
        sms.remove(account);
        return null;
    }

    private Reply register(JsonObject in) {
        String account = str(in, "account"), password = str(in, "password");
        if (account.isEmpty() || password.isEmpty()) return fail(BAD_REQUEST, "账号和密码不能为空");
        if (accounts.containsKey(account)) return fail(ACCOUNT_EXISTS, "该手机号已注册");
        Reply refused = useCode(account, str(in, "code"));
        if (refused != null) return refused;
        Account a = new Account();
        a.customerId = nextId++;
        a.account = account;
        a.password = password;
        a.createTime = now();
        a.inviterId = inviter(str(in, "installData"));
        accounts.put(account, a);
        return ok(null);
    }

    /** The inviter's customerId from install data such as "userId=10001&...", if that account exists. */
    private Long inviter(String installData) {
        for (String pair : installData.split("&")) {
            if (!pair.startsWith("userId=")) continue;
            try {
                long id = Long.parseLong(pair.substring(7));
                for (Account a : accounts.values()) if (a.customerId == id) return id;
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    private Reply forgetPassword(JsonObject in) {
        String account = str(in, "account"), password = str(in, "newPassword");
        Account a = accounts.get(account);
        if (a == null) return fail(NO_ACCOUNT, "账号不存在");
        if (password.isEmpty()) return fail(BAD_REQUEST, "新密码不能为空");
        Reply refused = useCode(account, str(in, "code"));
        if (refused != null) return refused;
        a.password = password;
        return ok(null);
    }

    private Reply login(JsonObject in) {
        Account a = accounts.get(str(in, "account"));
        if (a == null || !a.password.equals(str(in, "password"))) {
            // LoginViewModel reads wrong credentials from an HTTP error body with code A0304.
            return new Reply(401, envelope(WRONG_PASSWORD, "账号或密码错误", null));
        }
        Session s = new Session();
        s.account = a;
        s.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, s);
        Map<String, Object> data = member(a);
        data.put("token", token);
        data.put("activeCode", null);
        return ok(data);
    }

    /** The signed-in account, or null for an unknown or expired token. */
    private Account user(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null && s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            s = null;
        }
        return s == null ? null : s.account;
    }

    private Reply expired() {
        return fail(SESSION_EXPIRED, "登录已过期，请重新登录");
    }

    private Map<String, Object> member(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("account", a.account);
        m.put("isVip", a.isVip);
        m.put("memberExpireTime", a.memberExpireTime);
        m.put("validEnd", a.validEnd);
        m.put("vipUser", a.vipUser);
        m.put("vipLevelName", a.vipLevelName);
        return m;
    }

    private Reply authInfo(String token) {
        Account a = user(token);
        return a == null ? expired() : ok(member(a));
    }

    private Reply resetPassword(String token, JsonObject in) {
        Account a = user(token);
        if (a == null) return expired();
        if (!a.password.equals(str(in, "oldPassword"))) return fail(WRONG_PASSWORD, "原密码错误");
        String password = str(in, "newPassword");
        if (password.isEmpty()) return fail(BAD_REQUEST, "新密码不能为空");
        a.password = password;
        return ok(null);
    }

    // ---- membership and payment ----

    private JsonObject level(String vipId) {
        for (JsonElement e : vipLevels) {
            if (e.getAsJsonObject().get("vipId").getAsString().equals(vipId)) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply prepareOrder(String token, JsonObject in) {
        Account a = user(token);
        if (a == null) return expired();
        JsonObject level = level(str(in, "productId"));
        int payType = in.has("payType") ? in.get("payType").getAsInt() : 0;
        if (!"vip".equals(str(in, "type")) || level == null || (payType != 1 && payType != 2)) {
            return fail(BAD_REQUEST, "订单参数错误");
        }
        Order o = new Order();
        o.orderId = "XM" + System.currentTimeMillis() + (nextId++);
        o.account = a;
        o.level = level;
        o.payType = payType;
        o.createTime = now();
        o.prepayId = "wx" + hex(16);
        orders.put(o.orderId, o);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", o.orderId);
        if (payType == 2) {
            // Alipay's app SDK expects an order string signed by the merchant, with fields such as
            // app_id, method and biz_content; this string holds only the trade number, amount and
            // subject, and carries no signature.
            data.put("orderInfo", "out_trade_no=" + o.orderId
                    + "&total_amount=" + level.get("vipPrice").getAsBigDecimal().toPlainString()
                    + "&subject=" + URLEncoder.encode(level.get("vipName").getAsString(), StandardCharsets.UTF_8));
        } else {
            Map<String, String> wx = new java.util.TreeMap<>();
            wx.put("appid", WX_APP_ID);
            wx.put("partnerid", WX_PARTNER_ID);
            wx.put("prepayid", o.prepayId);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", hex(16));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            wx.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
            data.put("appid", wx.get("appid"));
            data.put("partnerid", wx.get("partnerid"));
            data.put("prepayid", wx.get("prepayid"));
            data.put("packageStr", wx.get("package"));
            data.put("noncestr", wx.get("noncestr"));
            data.put("timestamp", wx.get("timestamp"));
            // WeChat Pay's app signature is an MD5 or HMAC-SHA256 digest keyed with the merchant's
            // API key. Here it is a plain SHA-256 over the sorted pairs and a fixed key, so
            // WeChat's own check would not accept it.
            data.put("sign", sha256(signed + "key=stand-in"));
        }
        return ok(data);
    }

    private Reply queryOrder(String token, JsonObject in) {
        Account a = user(token);
        if (a == null) return expired();
        Order o = orders.get(str(in, "orderId"));
        if (o == null || o.account != a) return fail(BAD_REQUEST, "订单不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("customerId", a.customerId);
        data.put("vipLevelId", o.level.get("vipId").getAsLong());
        data.put("outTradeNo", o.orderId);
        data.put("orderTitle", o.level.get("vipName").getAsString());
        data.put("rechargeAmount", o.level.get("vipPrice").getAsBigDecimal());
        data.put("rechargeStatus", o.status);
        return ok(data);
    }

    private Reply activeVip(String token) {
        if (user(token) == null) return expired();
        return fail(CODE_REFUSED, "激活码无效");
    }

    // ---- rewards ----

    private Reply rewardUrl(String token) {
        Account a = user(token);
        return a == null ? expired() : ok("http://127.0.0.1:" + port() + "/invite?userId=" + a.customerId);
    }

    private List<Account> invitees(Account a) {
        List<Account> list = new ArrayList<>();
        for (Account b : accounts.values()) if (Long.valueOf(a.customerId).equals(b.inviterId)) list.add(b);
        return list;
    }

    private BigDecimal reward(BigDecimal amount) {
        return amount.multiply(BigDecimal.valueOf(DIVIDE_RATE)).divide(BigDecimal.valueOf(100));
    }

    private BigDecimal paid(Account invitee) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : orders.values()) {
            if (o.account == invitee && o.status == 1) sum = sum.add(o.level.get("vipPrice").getAsBigDecimal());
        }
        return sum;
    }

    /** {total recharge, reward, waiting withdrawals, paid-out withdrawals} of the account. */
    private BigDecimal[] totals(Account a) {
        BigDecimal total = BigDecimal.ZERO, locked = BigDecimal.ZERO, paidOut = BigDecimal.ZERO;
        for (Account b : invitees(a)) total = total.add(paid(b));
        for (Withdrawal w : withdrawals) {
            if (w.account == a && w.auditStatus == 0) locked = locked.add(w.amount);
            if (w.account == a && w.auditStatus == 1) paidOut = paidOut.add(w.amount);
        }
        return new BigDecimal[]{total, reward(total), locked, paidOut};
    }

    private Reply rewardSummary(String token) {
        Account a = user(token);
        if (a == null) return expired();
        BigDecimal[] t = totals(a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalAmount", t[0].doubleValue());
        data.put("rewardAmount", t[1].doubleValue());
        data.put("remainRewardAmount", t[1].subtract(t[2]).subtract(t[3]).doubleValue());
        data.put("lockRewardAmount", t[2].doubleValue());
        data.put("totalRewardAmount", t[3].doubleValue());
        data.put("divideRate", DIVIDE_RATE);
        return ok(data);
    }

    private Reply rewardUsers(String token) {
        Account a = user(token);
        if (a == null) return expired();
        List<Object> list = new ArrayList<>();
        for (Account b : invitees(a)) {
            list.add(map("customerId", String.valueOf(b.customerId), "account", b.account,
                    "createTime", b.createTime, "totalRewardAmount", reward(paid(b)).toPlainString()));
        }
        return ok(list);
    }

    private Reply rewardRecharges(String token) {
        Account a = user(token);
        if (a == null) return expired();
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!Long.valueOf(a.customerId).equals(o.account.inviterId)) continue;
            BigDecimal price = o.level.get("vipPrice").getAsBigDecimal();
            list.add(map("createTime", o.createTime, "createUser", String.valueOf(o.account.customerId),
                    "updateTime", o.createTime, "updateUser", String.valueOf(o.account.customerId),
                    "historyId", o.orderId, "customerId", String.valueOf(o.account.customerId),
                    "customerAccount", o.account.account, "vipLevelId", o.level.get("vipId").getAsString(),
                    "outTradeNo", o.orderId, "prepayId", o.prepayId,
                    "orderTitle", o.level.get("vipName").getAsString(), "rechargeAmount", price.toPlainString(),
                    "promotionUserId", String.valueOf(a.customerId),
                    "promotionAmount", (o.status == 1 ? reward(price) : BigDecimal.ZERO).toPlainString(),
                    "startDateTime", "", "finishDateTime", "", "rechargeStatus", String.valueOf(o.status),
                    "rechargeStatusLabel", new String[]{"未支付", "已支付", "已取消", "支付失败"}[o.status]));
        }
        return ok(list);
    }

    private Reply applyList(String token) {
        Account a = user(token);
        if (a == null) return expired();
        List<Object> list = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.account != a) continue;
            list.add(map("createTime", w.createTime, "createUser", String.valueOf(a.customerId),
                    "updateTime", w.createTime, "updateUser", String.valueOf(a.customerId),
                    "historyId", w.historyId, "customerId", String.valueOf(a.customerId),
                    "withdrawAmount", w.amount.toPlainString(), "auditStatus", String.valueOf(w.auditStatus),
                    "auditDateTime", "", "auditRemark", "", "customerUrl", w.fileId, "customerRemark", w.remark,
                    "payUrl", "", "payStatus", "0", "payType", "", "payRemark", "", "payTime", "",
                    "payStatusLabel", "未支付", "auditStatusLabel", "待审核"));
        }
        return ok(list);
    }

    private Reply applyWithdraw(String token, JsonObject in) {
        Account a = user(token);
        if (a == null) return expired();
        Upload file = uploads.get(str(in, "customerUrl"));
        if (file == null || file.account != a) return fail(BAD_REQUEST, "请上传图片");
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(in, "withdrawAmount"));
        } catch (NumberFormatException e) {
            return fail(BAD_REQUEST, "提现金额格式不正确");
        }
        BigDecimal[] t = totals(a);
        if (amount.compareTo(MIN_WITHDRAW) < 0) return fail(BAD_REQUEST, "提现金额不能小于50元");
        if (amount.compareTo(t[1].subtract(t[2]).subtract(t[3])) > 0) return fail(BAD_REQUEST, "可提现金额不足");
        Withdrawal w = new Withdrawal();
        w.historyId = String.valueOf(nextId++);
        w.account = a;
        w.amount = amount;
        w.fileId = file.fileId;
        w.remark = str(in, "customerRemark");
        w.createTime = now();
        withdrawals.add(w);
        return ok(null);
    }

    // ---- file upload (multipart/form-data, part "file") ----

    private Reply upload(String token, String contentType, byte[] body) {
        Account a = user(token);
        if (a == null) return expired();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return fail(BAD_REQUEST, "请上传文件");
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            if (!headers.contains("name=\"file\"")) continue;
            int f = headers.indexOf("filename=\"");
            String name = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10));
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Upload u = new Upload();
            u.fileId = String.valueOf(nextId++);
            u.account = a;
            u.name = new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            u.size = content.length();
            uploads.put(u.fileId, u);
            int dot = u.name.lastIndexOf('.');
            String suffix = dot < 0 ? "" : u.name.substring(dot + 1);
            return ok(map("fileId", u.fileId, "fileCode", u.fileId, "fileVersion", "1", "fileStatus", "1",
                    "fileSuffix", suffix, "fileSizeKb", String.valueOf((u.size + 1023) / 1024),
                    "fileSizeInfo", u.size + " B", "secretFlag", "N", "fileBytes", new ArrayList<String>(),
                    "fileObjectName", u.fileId + (suffix.isEmpty() ? "" : "." + suffix), "fileLocation", "1",
                    "fileBucket", "", "fileOriginName", u.name, "filePath", "", "fileUrl", ""));
        }
        return fail(BAD_REQUEST, "请上传文件");
    }

    // ---- Tianditu place search: GET /v2/search?postStr={...}&type=query&tk=... ----

    private Reply search(String rawQuery) {
        // The tk key is parsed along with the other parameters but never checked, whereas
        // Tianditu's web service answers only requests that carry a valid key.
        Map<String, String> q = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject post = q.containsKey("postStr") ? JsonParser.parseString(q.get("postStr")).getAsJsonObject() : new JsonObject();
        String keyWord = str(post, "keyWord");
        String[] bound = (post.has("mapBound") ? str(post, "mapBound") : "-180,-90,180,90").split(",");
        int start = post.has("start") ? Integer.parseInt(str(post, "start")) : 0;
        int count = post.has("count") ? Integer.parseInt(str(post, "count")) : 10;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            String[] ll = p.get("lonlat").getAsString().split(",");
            double lon = Double.parseDouble(ll[0]), lat = Double.parseDouble(ll[1]);
            boolean inBound = lon >= Double.parseDouble(bound[0]) && lat >= Double.parseDouble(bound[1])
                    && lon <= Double.parseDouble(bound[2]) && lat <= Double.parseDouble(bound[3]);
            if (!keyWord.isEmpty() && inBound && (str(p, "name").contains(keyWord) || str(p, "address").contains(keyWord))) {
                JsonObject poi = p.deepCopy();
                poi.addProperty("poiType", 101);
                hits.add(poi);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resultType", 1);
        result.put("count", hits.size());
        result.put("keyWord", keyWord);
        result.put("pois", hits.subList(Math.min(start, hits.size()), Math.min(start + count, hits.size())));
        result.put("status", map("infocode", 1000, "cndesc", "服务正常"));
        return new Reply(200, result);
    }

    // ---- helpers ----

    private static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("success", OK.equals(code));
        m.put("data", data);
        return m;
    }

    private static Reply ok(Object data) {
        return new Reply(200, envelope(OK, "成功", data));
    }

    private static Reply fail(String code, String message) {
        return new Reply(200, envelope(code, message, null));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray readData(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
