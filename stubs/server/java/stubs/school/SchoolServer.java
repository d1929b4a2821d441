/*
 * A small working stand-in for the school's web service, for tests and local runs.
 * One JDK HttpServer on 127.0.0.1 answers every endpoint the app calls, from an in-memory store
 * (accounts, points, coupons, orders, purchases) and the content file stubs/school/school.json;
 * GETs under /img/ answer the uploaded head image or a placeholder PNG, and the update path a small package.
 */
package stubs.school;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SchoolServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // endpoints that need the asking user (uid is the session)
    private static final Set<String> USER_PATHS = Set.of("/users/getinfo", "/users/updateinfo",
            "/users/getcompletedinforeward", "/users/checksignedin", "/users/signin", "/users/getuserintegral",
            "/users/getvirtualbank", "/integralmall/exchangegoods", "/integralmall/myconpons", "/order/submit",
            "/order/balancepay", "/order/paystatus", "/order/orderlist", "/order/mycourseslist");

    static class User {
        int uid, points;
        double balance;
        boolean rewarded;
        String phoneno, email, password, machine, lastSignIn;
        String nickname = "", qq = "", weixin = "", interSchool = "", head = "";
        Set<String> interSubjects = new LinkedHashSet<>();
        Map<String, LocalDate> bought = new LinkedHashMap<>(); // lid -> date bought or exchanged
    }

    static class Coupon {
        int id, owner, cash, integral, used;
        String code;
        long created, expires; // epoch seconds
    }

    static class Order {
        int uid, state; // state 0 unpaid, 1 paid
        String orderid, lid;
        Coupon coupon;
    }

    // a request the service turns down, answered as {"result":"fail","msg":...}
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private final JsonObject data, rules;
    private final Map<String, JsonObject> courses, lessons, teachers, news, notices;
    private final Map<String, User> users = new LinkedHashMap<>(); // by phone
    private final Map<Integer, User> byUid = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // "reg:"/"pwd:" + phone -> SMS code
    private final List<Coupon> coupons = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> stock = new HashMap<>(); // "1:" + coupon Id / "2:" + LID
    private final Map<String, byte[]> uploads = new HashMap<>(); // "/img/" + head path -> image
    private final Random random = new Random();
    private final byte[] png, apk;
    private int lastOrder;

    /**
     * Starts the stand-in once per JVM on a free loopback port and points the app at it through
     * mba.url.main / mba.url.img. The property itself is the guard, as several class loaders may
     * load this class.
     */
    public static synchronized String startOnce() {
        synchronized ("mba.url.main") { // a literal is one object for all class loaders
            String url = System.getProperty("mba.url.main");
            if (url != null) {
                return url;
            }
            // started from a daemon thread, so the server's own threads are daemons and tests can end
            FutureTask<String> task = new FutureTask<>(() -> start(0));
            Thread starter = new Thread(task, "school-stand-in-start");
            starter.setDaemon(true);
            starter.start();
            try {
                url = task.get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("mba.url.img", url + "img/");
            System.setProperty("mba.url.main", url);
            return url;
        }
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School service stand-in: " + url + " (images " + url + "img/)");
    }

    /** Starts a new stand-in on 127.0.0.1 (port 0: a free one) and returns its base URL. */
    public static String start(int port) throws IOException {
        SchoolServer school = new SchoolServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", school::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    SchoolServer() throws IOException {
        data = JsonParser.parseString(new String(resource("school.json"), UTF_8)).getAsJsonObject();
        rules = data.getAsJsonObject("rules");
        courses = index("courses", "courseId");
        lessons = index("lessons", "lid");
        teachers = index("teachers", "teacherId");
        news = index("news", "newsid");
        notices = index("notices", "id");
        for (JsonElement e : shopItems(false)) {
            stock.put("1:" + str(e, "Id"), e.getAsJsonObject().get("Stock").getAsInt());
        }
        for (JsonElement e : shopItems(true)) {
            stock.put("2:" + str(e, "LID"), e.getAsJsonObject().get("Stock").getAsInt());
        }
        png = resource("placeholder.png");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write("update package of the school service stand-in".getBytes(UTF_8));
        }
        apk = zip.toByteArray();

        JsonObject d = data.getAsJsonObject("demo");
        User u = newUser(str(d, "phoneno"), str(d, "password"), str(d, "email"));
        u.nickname = str(d, "nickname");
        u.points = d.get("points").getAsInt();
        u.balance = d.get("balance").getAsDouble();
        for (JsonElement lid : d.getAsJsonArray("bought")) {
            pay(u, newOrder(u, lid.getAsString()));
        }
        for (JsonElement e : d.getAsJsonArray("coupons")) {
            Coupon c = newCoupon(u, str(e, "Code"), e.getAsJsonObject().get("Cash").getAsInt(), 0, LocalDate.parse(str(e, "expire")));
            c.used = e.getAsJsonObject().get("IsUsed").getAsInt();
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/stubs/school/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        return Files.readAllBytes(Paths.get("stubs/server/resources/stubs/school", name));
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                path = "/" + uri.getRawAuthority() + path; // "//a/b" is parsed as host "a"
            }
            path = ("/" + URLDecoder.decode(path, UTF_8)).replaceAll("/+", "/").toLowerCase(Locale.ROOT);
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            String self = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            if (path.startsWith("/img/")) {
                synchronized (this) {
                    out = uploads.getOrDefault(path, png);
                }
                type = out == png ? "image/png" : "image/jpeg";
            } else if (path.equals("/" + System.getProperty("mba.stub.apk", str(data.getAsJsonObject("update"), "apk")).toLowerCase(Locale.ROOT))) {
                out = apk;
                type = "application/vnd.android.package-archive";
            } else {
                Map<String, String> p = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                form(uri.getRawQuery(), p);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                    multipart(body, ct, p, files);
                } else {
                    form(new String(body, UTF_8), p);
                }
                Object reply;
                synchronized (this) {
                    try {
                        reply = route(path, p, files, self);
                    } catch (Refused r) {
                        reply = fail(r.getMessage(), null);
                    }
                }
                if (reply == null) {
                    status = 404;
                    reply = fail("no such endpoint: " + path, null);
                }
                out = GSON.toJson(reply).getBytes(UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(fail(String.valueOf(e), null)).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8), p);
        }
    }

    // keys are kept lower-case; "params" holds the whole form Base64-encoded (NetUtil's confuse mode)
    private static void put(String key, String value, Map<String, String> p) {
        if (key.equals("params")) {
            try {
                form(new String(Base64.getMimeDecoder().decode(value.replace(' ', '+').replace('-', '+').replace('_', '/')), UTF_8), p);
                return;
            } catch (IllegalArgumentException notBase64) {
                // kept as a plain field
            }
        }
        p.put(key.toLowerCase(Locale.ROOT), value);
    }

    private static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
        String s = new String(body, ISO_8859_1); // one char per byte
        for (String part : s.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(h + 4);
            byte[] bytes = (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content).getBytes(ISO_8859_1);
            if (part.substring(0, h).contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                put(name.group(1), new String(bytes, UTF_8), p);
            }
        }
    }

    // ------------------------------------------------------------------ routes

    private Object route(String path, Map<String, String> p, Map<String, byte[]> files, String self) {
        User u = byUid.get(toInt(p.get("uid")));
        switch (path) {
            case "/users/sendcode": return sendCode(p.get("phoneno"), "reg:");
            case "/tempusers/sendcode_getpassword": return sendCode(p.get("phoneno"), "pwd:");
            case "/users/regist": return regist(p);
            case "/users/login": return login(p);
            case "/users/remove": return unbind(p);
            case "/tempusers/changepassword": return changePassword(p);
            case "/app/edituserinfo.ashx": return modify(p, u);
            case "/coupon/check": return checkCoupon(p);
            case "/home/home": return ok(home());
            case "/home/getnews": return news(p.get("newsid"), u);
            case "/course/subjectlist": return ok(data.get("subjects"));
            case "/course/courselist": return ok(filter(courses.values(), "subid", p.get("subid")));
            case "/course/lessonlist": return ok(withPayment(filter(lessons.values(), "bid", p.get("courseid")), u));
            case "/order/mylessonlist": { // the lessons of the course the asking user may play: free or bought
                List<JsonObject> mine = withPayment(filter(lessons.values(), "bid", p.get("courseid")), u);
                mine.removeIf(l -> str(l, "ccfree").equals("0") && str(l, "payment").equals("0"));
                return ok(mine);
            }
            case "/freelesson/list": return ok(withPayment(filter(lessons.values(), "ccfree", "1"), u));
            case "/teacher/teacherlist": return ok(mapAll(teachers.values(), t -> teacherItem(t)));
            case "/teacher/teacherdetail": return teacherDetail(p.get("teacherid"), u);
            case "/news/list": return ok(mapAll(notices.values(), n -> pick(n, "id", "title", "createdate")));
            case "/news/detail": {
                JsonObject n = notices.get(p.get("nid"));
                return n == null ? fail("公告不存在", null) : ok(pick(n, "content"));
            }
            case "/client/update": {
                JsonObject up = data.getAsJsonObject("update");
                return ok(obj("url", self + System.getProperty("mba.stub.apk", str(up, "apk")), "content", str(up, "content"),
                        "versionCode", System.getProperty("mba.stub.versionCode", str(up, "versionCode")),
                        "versionName", str(up, "versionName")));
            }
            case "/integralmall/index": return ok(shop());
        }
        if (!USER_PATHS.contains(path)) {
            return null;
        }
        if (u == null) {
            return fail("请先登录", null);
        }
        switch (path) {
            case "/users/getinfo": return ok(userData(u));
            case "/users/updateinfo": return updateInfo(u, p, files.get("head"));
            case "/users/getcompletedinforeward": return reward(u);
            case "/users/checksignedin": return ok(obj("isSignedIn", LocalDate.now().toString().equals(u.lastSignIn) ? 1 : 0, "point", u.points));
            case "/users/signin": return signIn(u);
            case "/users/getuserintegral": return ok(obj("point", u.points));
            case "/users/getvirtualbank": return ok(obj("virtualbank", u.balance));
            case "/integralmall/exchangegoods": return exchange(u, p.get("shoppingtype"), p.get("productid"));
            case "/integralmall/myconpons": return myCoupons(u);
            case "/order/submit": return reply("success", "订单已提交", obj("orderid", submitOrder(u, p).orderid));
            case "/order/balancepay": return balancePay(u, p);
            case "/order/paystatus": {
                Order o = orders.get(p.get("orderid"));
                return o == null || o.uid != u.uid ? fail("订单不存在", null) : ok(obj("zf", o.state == 1 ? "1" : "0"));
            }
            case "/order/orderlist": {
                List<Object> list = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.uid == u.uid) {
                        list.add(orderData(o));
                    }
                }
                return ok(list);
            }
            default: return ok(myCourses(u)); // /order/mycourseslist
        }
    }

    // ------------------------------------------------------------------ accounts

    private User newUser(String phone, String password, String email) {
        User u = new User();
        u.uid = byUid.size() + 1;
        u.phoneno = phone;
        u.password = password;
        u.email = email;
        u.balance = rules.get("startBalance").getAsDouble();
        users.put(phone, u);
        byUid.put(u.uid, u);
        return u;
    }

    private Object sendCode(String phone, String kind) {
        refuse(isEmpty(phone), "请输入手机号码");
        refuse(kind.equals("reg:") && users.containsKey(phone), "该手机号已注册");
        refuse(kind.equals("pwd:") && !users.containsKey(phone), "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(kind + phone, code);
        System.out.println("school stand-in: SMS code " + code + " for " + phone);
        return reply("success", "发送成功", code);
    }

    private void checkCode(String key, String code) {
        refuse(codes.get(key) == null || !codes.get(key).equals(code), "验证码错误");
        codes.remove(key);
    }

    private Object regist(Map<String, String> p) {
        String phone = p.get("phoneno");
        refuse(isEmpty(phone) || users.containsKey(phone), "该手机号已注册");
        refuse(isEmpty(p.get("password")), "请输入密码");
        checkCode("reg:" + phone, p.get("vercode"));
        return reply("success", "注册成功", userData(newUser(phone, p.get("password"), p.get("email"))));
    }

    private User checkPassword(String phone, String password) {
        User u = users.get(phone);
        refuse(u == null || !u.password.equalsIgnoreCase(password == null ? "" : password), "用户名或密码错误");
        return u;
    }

    private Object login(Map<String, String> p) {
        User u = checkPassword(p.get("username"), p.get("password"));
        String machine = p.getOrDefault("machinecode", "");
        refuse(u.machine != null && !u.machine.equals(machine), "该账户已绑定其他设备，请先在原设备注销");
        u.machine = machine;
        return reply("success", "登录成功", userData(u));
    }

    private Object unbind(Map<String, String> p) {
        checkPassword(p.get("username"), p.get("password")).machine = null;
        return reply("success", "已注销", null);
    }

    private Object changePassword(Map<String, String> p) {
        User u = users.get(p.get("phoneno"));
        refuse(u == null, "该手机号未注册");
        refuse(isEmpty(p.get("password")), "请输入新密码");
        checkCode("pwd:" + u.phoneno, p.get("verifycode"));
        u.password = p.get("password");
        return reply("success", "密码修改成功", null);
    }

    // the app sends both passwords in clear here; answers in "message"
    private Object modify(Map<String, String> p, User asking) {
        User u = users.getOrDefault(p.get("username"), asking);
        String message = u == null ? "用户不存在"
                : !md5(p.get("password")).equalsIgnoreCase(u.password) ? "原密码错误"
                : isEmpty(p.get("newpassword")) ? "请输入新密码" : null;
        if (message == null) {
            u.password = md5(p.get("newpassword"));
            message = "修改成功";
        }
        Map<String, Object> r = reply(u != null && message.equals("修改成功") ? "success" : "fail", message, null);
        r.put("message", message);
        return r;
    }

    private Object userData(User u) {
        return obj("uid", u.uid, "password", u.password, "phoneno", u.phoneno, "interSchool", u.interSchool,
                "nickname", u.nickname, "qq", u.qq, "weixin", u.weixin, "head", u.head,
                "interSubjects", u.interSubjects, "isCompletive", completive(u));
    }

    // 0 incomplete, 1 complete and reward not taken, 2 reward taken
    private static int completive(User u) {
        if (u.rewarded) {
            return 2;
        }
        boolean full = !u.nickname.isEmpty() && !u.qq.isEmpty() && !u.weixin.isEmpty() && !u.interSchool.isEmpty();
        return full && !u.interSubjects.isEmpty() ? 1 : 0;
    }

    private Object updateInfo(User u, Map<String, String> p, byte[] head) {
        if (head != null) {
            u.head = "upload/head/" + u.uid + "_" + (uploads.size() + 1) + ".jpg";
            uploads.put("/img/" + u.head, head);
            return reply("success", "上传成功", u.head);
        }
        u.nickname = p.getOrDefault("nickname", u.nickname);
        u.qq = p.getOrDefault("qq", u.qq);
        u.weixin = p.getOrDefault("weixin", u.weixin);
        u.interSchool = p.getOrDefault("interschool", u.interSchool);
        if (p.containsKey("intersubjects")) {
            u.interSubjects = new LinkedHashSet<>();
            for (String s : p.get("intersubjects").split("[,，]")) {
                if (!s.trim().isEmpty()) {
                    u.interSubjects.add(s.trim());
                }
            }
        }
        return reply("success", "修改成功", obj("isCompletive", completive(u)));
    }

    private Object reward(User u) {
        int state = completive(u);
        if (state != 1) {
            return fail(state == 2 ? "奖励已领取" : "请先完善个人资料", obj("isCompletive", state));
        }
        int points = rules.get("rewardPoints").getAsInt();
        u.rewarded = true;
        u.points += points;
        return reply("success", "领取成功，获得" + points + "积分", obj("isCompletive", 2));
    }

    private Object signIn(User u) {
        String today = LocalDate.now().toString();
        if (today.equals(u.lastSignIn)) {
            return fail("今日已签到", obj("isSignedIn", 1, "point", 0));
        }
        int points = rules.get("signInPoints").getAsInt();
        u.lastSignIn = today;
        u.points += points;
        return reply("success", "签到成功", obj("isSignedIn", 1, "point", points));
    }

    // ------------------------------------------------------------------ points shop and coupons

    private JsonArray shopItems(boolean lessons) {
        return data.getAsJsonObject("shop").getAsJsonArray(lessons ? "lessons" : "coupons");
    }

    private Object shop() {
        String today = LocalDate.now().toString();
        List<Object> cs = new ArrayList<>(), ls = new ArrayList<>();
        for (JsonElement e : shopItems(false)) {
            int left = stock.get("1:" + str(e, "Id"));
            cs.add(obj("Id", e.getAsJsonObject().get("Id").getAsInt(), "Cash", e.getAsJsonObject().get("Cash").getAsInt(),
                    "requiredIntegral", e.getAsJsonObject().get("requiredIntegral").getAsInt(), "Stock", left,
                    "ExpireTime", LocalDate.now().plusDays(rules.get("couponDays").getAsInt()).toString(),
                    "CreateTime", today, "IsThere", left > 0 ? 1 : 0));
        }
        for (JsonElement e : shopItems(true)) {
            JsonObject l = lessons.get(str(e, "LID"));
            int left = stock.get("2:" + str(e, "LID"));
            ls.add(obj("LID", e.getAsJsonObject().get("LID").getAsInt(), "Title", str(l, "title"), "Img", str(l, "img"),
                    "Yprice", Double.parseDouble(str(l, "yprice")), "requiredIntegral",
                    e.getAsJsonObject().get("requiredIntegral").getAsInt(), "Stock", left, "CreateTime", today,
                    "IsThere", left > 0 ? 1 : 0));
        }
        return obj("coupons", cs, "lessons", ls);
    }

    // shoppingtype 1: a coupon by Id, 2: a lesson by LID
    private Object exchange(User u, String type, String id) {
        boolean lesson = "2".equals(type);
        JsonObject item = null;
        for (JsonElement e : shopItems(lesson)) {
            if (str(e, lesson ? "LID" : "Id").equals(id)) {
                item = e.getAsJsonObject();
            }
        }
        refuse(item == null || !lesson && !"1".equals(type), "商品不存在");
        String key = (lesson ? "2:" : "1:") + id;
        int left = stock.get(key), need = item.get("requiredIntegral").getAsInt();
        if (left <= 0 || u.points < need || lesson && u.bought.containsKey(id)) {
            return fail(left <= 0 ? "库存不足" : u.points < need ? "积分不足" : "已拥有该课程", obj("stock", left));
        }
        u.points -= need;
        stock.put(key, --left);
        if (lesson) {
            u.bought.putIfAbsent(id, LocalDate.now());
        } else {
            newCoupon(u, null, item.get("Cash").getAsInt(), need, LocalDate.now().plusDays(rules.get("couponDays").getAsInt()));
        }
        return reply("success", "兑换成功", obj("stock", left));
    }

    private Coupon newCoupon(User owner, String code, int cash, int integral, LocalDate expires) {
        while (code == null || findCoupon(code) != null) {
            StringBuilder sb = new StringBuilder("C");
            for (int i = 0; i < 7; i++) {
                sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            code = sb.toString();
        }
        Coupon c = new Coupon();
        c.id = coupons.size() + 1;
        c.owner = owner.uid;
        c.code = code;
        c.cash = cash;
        c.integral = integral;
        c.created = Instant.now().getEpochSecond();
        c.expires = expires.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        coupons.add(c);
        return c;
    }

    // by numeric Id or by Code
    private Coupon findCoupon(String idOrCode) {
        for (Coupon c : coupons) {
            if (String.valueOf(c.id).equals(idOrCode) || c.code.equalsIgnoreCase(idOrCode)) {
                return c;
            }
        }
        return null;
    }

    // ExpireTime: epoch seconds for coupon/check (CouponActivity parses it), a date in the lists
    private static Object couponData(Coupon c, boolean epoch) {
        return obj("Id", c.id, "Code", c.code, "Cash", c.cash, "Integral", c.integral, "IsUsed", c.used,
                "ExpireTime", epoch ? String.valueOf(c.expires) : date(c.expires), "CreateTime", date(c.created));
    }

    private Object myCoupons(User u) {
        List<Object> unused = new ArrayList<>(), used = new ArrayList<>(), outdated = new ArrayList<>();
        long now = Instant.now().getEpochSecond();
        for (Coupon c : coupons) {
            if (c.owner == u.uid) {
                (c.used == 1 ? used : c.expires < now ? outdated : unused).add(couponData(c, false));
            }
        }
        return ok(obj("conpons", unused, "conpons_isused", used, "conpons_outdate", outdated));
    }

    // userid 0 (not known) checks the code alone; used and expired coupons are answered as they are
    private Object checkCoupon(Map<String, String> p) {
        Coupon c = findCoupon(p.getOrDefault("couponcode", "").trim());
        int userId = toInt(p.get("userid"));
        if (c == null || userId != 0 && c.owner != userId) {
            return fail("无效的优惠券/折扣券", null);
        }
        return ok(couponData(c, true));
    }

    // ------------------------------------------------------------------ orders

    private Coupon usableCoupon(User u, String idOrCode) {
        if (isEmpty(idOrCode)) {
            return null;
        }
        Coupon c = findCoupon(idOrCode);
        refuse(c == null || c.owner != u.uid, "无效的优惠券/折扣券");
        refuse(c.used == 1, "优惠券已经使用!");
        refuse(c.expires < Instant.now().getEpochSecond(), "优惠券已过期!");
        return c;
    }

    private Order newOrder(User u, String lid) {
        Order o = new Order();
        o.orderid = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", ++lastOrder);
        o.uid = u.uid;
        o.lid = lid;
        orders.put(o.orderid, o);
        return o;
    }

    // an unpaid order of this lesson is reused
    private Order submitOrder(User u, Map<String, String> p) {
        JsonObject l = lessons.get(p.get("lid"));
        refuse(l == null, "课程不存在");
        refuse(u.bought.containsKey(p.get("lid")), "已购买此课程");
        refuse(l.get("ccfree").getAsInt() == 1, "免费课程无需购买");
        Coupon c = usableCoupon(u, p.get("couponid"));
        Order order = null;
        for (Order o : orders.values()) {
            if (o.uid == u.uid && o.state == 0 && o.lid.equals(p.get("lid"))) {
                order = o;
            }
        }
        order = order != null ? order : newOrder(u, p.get("lid"));
        order.coupon = c;
        return order;
    }

    private Object balancePay(User u, Map<String, String> p) {
        String id = p.get("orderid");
        Order o = isEmpty(id) ? submitOrder(u, p) : orders.get(id);
        refuse(o == null || o.uid != u.uid, "订单不存在");
        refuse(o.state != 0, "订单已支付");
        refuse(u.bought.containsKey(o.lid), "已购买此课程");
        if (!isEmpty(p.get("couponid"))) {
            o.coupon = usableCoupon(u, p.get("couponid"));
        } else if (o.coupon != null) {
            usableCoupon(u, String.valueOf(o.coupon.id));
        }
        double pay = realPay(o);
        refuse(u.balance < pay, "余额不足");
        u.balance = Math.round((u.balance - pay) * 100) / 100.0;
        pay(u, o);
        return reply("success", "支付成功", null);
    }

    private void pay(User u, Order o) {
        o.state = 1;
        if (o.coupon != null) {
            o.coupon.used = 1;
        }
        u.bought.putIfAbsent(o.lid, LocalDate.now());
    }

    private double realPay(Order o) {
        return Math.max(0, Double.parseDouble(str(lessons.get(o.lid), "yprice")) - (o.coupon == null ? 0 : o.coupon.cash));
    }

    private Object orderData(Order o) {
        JsonObject l = lessons.get(o.lid);
        Coupon c = o.coupon;
        double pay = realPay(o);
        return obj("lid", o.lid, "bid", str(l, "bid"), "desc", str(l, "desc"), "price", str(l, "price"),
                "yprice", str(l, "yprice"), "couponid", c == null ? 0 : c.id, "couponcode", c == null ? "" : c.code,
                "couponcash", c == null ? 0 : c.cash, "orderid", o.orderid, "goodstitle", str(l, "title"),
                "goodstype", str(courses.get(str(l, "bid")), "courseName"),
                "realpay", pay == Math.rint(pay) ? String.valueOf((long) pay) : String.valueOf(pay),
                "orderstate", o.state, "usecoupon", c != null);
    }

    // courses with a bought or exchanged lesson, valid one year from the first
    private Object myCourses(User u) {
        Map<String, LocalDate> since = new LinkedHashMap<>();
        for (Map.Entry<String, LocalDate> b : u.bought.entrySet()) {
            since.putIfAbsent(str(lessons.get(b.getKey()), "bid"), b.getValue());
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, LocalDate> e : since.entrySet()) {
            JsonObject c = courses.get(e.getKey());
            list.add(obj("courseId", e.getKey(), "img", str(c, "img"), "title", str(c, "courseName"), "desc", str(c, "desc"),
                    "expiredate", e.getValue().plusYears(1).toString(),
                    "lessoncount", filter(lessons.values(), "bid", e.getKey()).size()));
        }
        return list;
    }

    // ------------------------------------------------------------------ content

    private Object home() {
        JsonObject h = data.getAsJsonObject("home");
        List<Object> navi = new ArrayList<>(), recommend = new ArrayList<>(), like = new ArrayList<>(), teachersData = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray("subjects")) {
            navi.add(obj("subTitle", str(s, "subtitle"), "subId", str(s, "subid")));
        }
        List<JsonElement> carousel = new ArrayList<>();
        h.getAsJsonArray("carousel").forEach(carousel::add);
        // the system property mba.stub.homeEntries, when set, keeps only that many banners and subjects
        int entries = Integer.getInteger("mba.stub.homeEntries", Integer.MAX_VALUE);
        for (JsonElement r : h.getAsJsonArray("recommend")) {
            JsonObject c = courses.get(str(r, "courseId"));
            recommend.add(obj("courseId", Integer.parseInt(str(r, "courseId")), "img", str(c, "img"),
                    "title", str(c, "courseName"), "readCount", str(r, "readCount"), "likeCount", str(r, "likeCount")));
        }
        for (JsonElement id : h.getAsJsonArray("peopleLike")) {
            JsonObject c = courses.get(id.getAsString());
            like.add(obj("img", str(c, "img"), "title", str(c, "courseName"), "courseId", id.getAsString()));
        }
        for (JsonElement id : h.getAsJsonArray("teachers")) {
            teachersData.add(teacherItem(teachers.get(id.getAsString())));
        }
        return obj("carouselData", carousel.subList(0, Math.min(entries, carousel.size())), "peopleLikeData", like,
                "buyNaviTitle", str(h, "buyNaviTitle"), "buyNaviData", navi.subList(0, Math.min(entries, navi.size())),
                "recommendData", recommend, "teachersData", teachersData);
    }

    private Object news(String id, User u) {
        JsonObject n = news.get(id);
        if (n == null) {
            return fail("资讯不存在", null);
        }
        return ok(obj("title", str(n, "title"), "content", str(n, "content"),
                "freelessons", lesson(str(n, "free"), u), "lessons", lessonsById(n.getAsJsonArray("lessons"), u)));
    }

    private static Map<String, Object> teacherItem(JsonObject t) {
        return pick(t, "teacherId", "headImg", "name", "jobTitle", "desc", "likeCount", "itemData");
    }

    private Object teacherDetail(String id, User u) {
        JsonObject t = teachers.get(id);
        if (t == null) {
            return fail("教师不存在", null);
        }
        Map<String, Object> d = pick(t, "name", "headImg", "readCount", "profile", "teachInfo", "teachSub");
        d.put("sellingCourseData", lessonsById(t.getAsJsonArray("courses"), u));
        List<Object> free = new ArrayList<>();
        for (JsonElement lid : t.getAsJsonArray("free")) {
            free.add(pick(lessons.get(lid.getAsString()), "title", "url", "img"));
        }
        d.put("freeLessonData", free);
        return ok(List.of(d));
    }

    // the lesson with payment 1 when the asking user bought or exchanged it
    private JsonObject lesson(String lid, User u) {
        JsonObject l = lessons.get(lid).deepCopy();
        l.addProperty("payment", u != null && u.bought.containsKey(lid) ? 1 : 0);
        return l;
    }

    private List<JsonObject> withPayment(List<JsonObject> list, User u) {
        return mapAll(list, l -> lesson(str(l, "lid"), u));
    }

    private List<JsonObject> lessonsById(JsonArray lids, User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement lid : lids) {
            list.add(lesson(lid.getAsString(), u));
        }
        return list;
    }

    // ------------------------------------------------------------------ helpers

    private Map<String, JsonObject> index(String array, String key) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray(array)) {
            m.put(str(e, key), e.getAsJsonObject());
        }
        return m;
    }

    private static List<JsonObject> filter(Collection<JsonObject> all, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all) {
            if (str(o, key).equals(value)) {
                list.add(o);
            }
        }
        return list;
    }

    private static <T> List<T> mapAll(Collection<JsonObject> all, java.util.function.Function<JsonObject, T> f) {
        List<T> list = new ArrayList<>();
        for (JsonObject o : all) {
            list.add(f.apply(o));
        }
        return list;
    }

    private static Map<String, Object> pick(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, o.get(k));
        }
        return m;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> reply(String result, String msg, Object data) {
        Map<String, Object> m = obj("result", result, "msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return reply("success", "", data);
    }

    private static Map<String, Object> fail(String msg, Object data) {
        return reply("fail", msg, data);
    }

    private static void refuse(boolean condition, String msg) {
        if (condition) {
            throw new Refused(msg);
        }
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static String date(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // lower-case hex MD5, as the app sends its passwords; a digest is kept as it is
    private static String md5(String s) {
        s = s == null ? "" : s;
        if (s.matches("[0-9a-fA-F]{32}")) {
            return s;
        }
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
