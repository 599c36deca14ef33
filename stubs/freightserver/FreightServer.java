// Part of the stand-in for the app's backend, which is not available (see FreightServer and the README).
package freightserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the freight app's backend (the PHP service under /index.php/home/), which is not available.
 * Written from the app's own calls and the API contract (api-contract.md): every endpoint the app calls, answered
 * from real in-memory state (optionally saved to a data dir), always HTTP 200 with a JSON body
 * {"status": int, "msg": ...}. The state rules it follows are listed in the README.
 * <p>
 * Payments (service/set_help, service/payDeposit) stay unpaid: nothing reachable over HTTP marks them paid.
 * Test code does it in-process with {@link #markPaid(String)}. The review steps of an admin (returns, withdrawals,
 * verifications) are likewise plain Java methods only.
 * <p>
 * Run: {@code java -cp <classes>:<stubs dir>:gson-2.8.5.jar freightserver.FreightServer [port] [dataDir]}
 * (port 8080 by default, bound to 127.0.0.1; seed.json is read from the class path, else from stubs/freightserver/).
 */
public class FreightServer {

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String API = "/index.php/home/";
    private static final Set<String> READ_ONLY = Set.of("user/verify_rem", "user/myself", "user/passdata",
            "user/getpingjia", "user/setpingjia", "user/money", "user/moneymingxi", "service/banner",
            "service/transit_list", "service/transit_info", "service/goods_transit", "service/verify_quote",
            "service/my_offer", "service/driver_transit", "coor/search_location", "public/get_jpush", "public/get_help");
    /** Which carrier categories (cate_flag) may quote on or grab each order_type. */
    private static final Map<String, Set<String>> MAY_QUOTE = Map.of(
            "1", Set.of("5", "8", "9"), "2", Set.of("3"), "3", Set.of("7"));
    private static final List<String> PASS_KEYS = Arrays.asList("name", "idcard", "company", "fanwei", "address",
            "company_latitude", "company_longitude", "special", "pidcard", "pmobile", "qmobile1", "qmobile2",
            "fmobile1", "fmobile2", "fmobile3", "img", "jimg", "yimg", "goimg", "driveimg", "handcardimg",
            "workimg", "bigheadimg", "carimg");
    private static final Set<String> IMAGE_KEYS = Set.of("img", "jimg", "yimg", "goimg", "driveimg",
            "handcardimg", "workimg", "bigheadimg", "carimg");

    /** One kind of verification upload: its category, required text fields and photo field → image key. */
    private static class PassKind {
        final String cate;
        final String[] text;
        final String[] photos;

        PassKind(String cate, String[] text, String... photos) {
            this.cate = cate;
            this.text = text;
            this.photos = photos;
        }
    }

    private static final String[] NAME_ID = {"name", "idcard"};
    private static final Map<String, PassKind> PASS_KINDS = Map.of(
            "passself", new PassKind("5", NAME_ID, "goimg", "driveimg", "handcardimg"),
            "passtaxi", new PassKind("9", NAME_ID, "goimg", "driveimg", "workimg"),
            "passhuoche", new PassKind("3", NAME_ID, "goimg", "driveimg", "handcardimg", "carimg"),
            "passgeren", new PassKind("8", NAME_ID, "handcardimg"),
            "passwuliu", new PassKind("7", new String[]{"name", "idcard", "company", "fanwei", "address"}, "jimg", "yimg"),
            "passkuaidi", new PassKind("6", new String[]{"name", "idcard", "company"}, "img"),
            "passspecial", new PassKind("4", new String[]{"name", "idcard", "special"},
                    "goimg", "driveimg", "handcardimg", "bigheadimg", "carimg"));

    /** Read from seed.json: configuration, banners, help articles. */
    static class Seed {
        String deposit_amount = "300", info_fee_rate = "0.06";
        int max_quotes = 10, page_size = 10;
        List<Banner> banners = new ArrayList<>();
        List<Help> help = new ArrayList<>();

        static class Banner {
            String id, color, accent;
        }

        static class Help {
            String id, title, html;
        }
    }

    /** One API request: its parameters and the base URL the client reached us by. */
    private static class Req {
        final Form form;
        final String base;

        Req(Form form, String base) {
            this.form = form;
            this.base = base;
        }

        String p(String key) {
            return form.get(key);
        }
    }

    private final Path dataFile;
    private final Path filesDir;
    private final Seed seed;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final String wechatKey;
    private KeyPair alipayKey;
    private Store db;
    private HttpServer http;
    private ExecutorService pool;

    /** A server that keeps its state in memory only (uploads go to a temporary directory). */
    public FreightServer() {
        this(null);
    }

    /** A server that loads and saves its state in dataDir/state.json and keeps uploads in dataDir/files (null: memory only). */
    public FreightServer(Path dataDir) {
        try {
            seed = GSON.fromJson(new String(readSeed(), StandardCharsets.UTF_8), Seed.class);
            if (dataDir != null) {
                Files.createDirectories(dataDir);
                dataFile = dataDir.resolve("state.json");
                filesDir = Files.createDirectories(dataDir.resolve("files"));
            } else {
                dataFile = null;
                filesDir = Files.createTempDirectory("freightserver-files");
            }
            db = Store.load(dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        wechatKey = hex(randomBytes(16));
        registerRoutes();
    }

    private static byte[] readSeed() throws IOException {
        try (InputStream in = FreightServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        for (String p : new String[]{"stubs/freightserver/seed.json", "freightserver/seed.json", "seed.json"}) {
            if (Files.isRegularFile(Paths.get(p))) {
                return Files.readAllBytes(Paths.get(p));
            }
        }
        throw new IOException("seed.json not found: put the stubs/ directory on the class path or start from the project root");
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = args.length > 1 ? Paths.get(args[1]) : null;
        FreightServer server = new FreightServer(dataDir).start(port);
        System.out.println("freight server listening on " + server.baseUrl() + API);
    }

    /** Starts listening on 127.0.0.1:port (0 = a free port). */
    public synchronized FreightServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Stops listening; a memory-only server also deletes its temporary upload directory. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
        if (dataFile == null) {
            try (java.util.stream.Stream<Path> files = Files.list(filesDir)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Files.deleteIfExists(f);
                }
                Files.deleteIfExists(filesDir);
            } catch (IOException ignored) {
                // already gone
            }
        }
    }

    // ------------------------------------------------------------------------------------------------------------
    // In-process operations for tests and admins; none of them has an HTTP route.

    /** Marks a payment (the out_trade_no of the Alipay string, the prepayid of the WeChat object) paid and applies it. */
    public synchronized boolean markPaid(String paymentId) {
        Store.Payment pay = db.payments.get(paymentId);
        if (pay == null || pay.paid) {
            return false;
        }
        pay.paid = true;
        pay.paid_time = now("yyyy-MM-dd HH:mm:ss");
        Store.User payer = db.users.get(pay.userid);
        if ("deposit".equals(pay.kind)) {
            if (payer.deposit.signum() > 0) {
                refund(payer, pay.amount, "押金重复缴纳，已退回余额", null);
            } else {
                payer.deposit = pay.amount;
                message(payer.userid, "押金缴纳成功", "¥" + money(pay.amount), "2", "");
            }
        } else {
            Store.Quote q = db.quotes.get(pay.hid);
            Store.Order o = db.orders.get(pay.tid);
            if (q == null || o == null || !"live".equals(q.state) || !isOpen(o)) {
                refund(payer, pay.amount, "订单已无法承运，支付金额已退回余额", o);
            } else {
                assign(o, q);
            }
        }
        save();
        return true;
    }

    /** The id of the user's latest unpaid payment, or null. */
    public synchronized String latestUnpaidPayment(String userid) {
        String id = null;
        for (Store.Payment p : db.payments.values()) {
            if (p.userid.equals(userid) && !p.paid) {
                id = p.id;
            }
        }
        return id;
    }

    /** Admin review of a shipper's return request (service/return_order): approved → is_return 2 and refund, else 3. */
    public synchronized boolean reviewReturn(String tid, boolean approve) {
        Store.Order o = db.orders.get(tid);
        if (o == null || !"1".equals(o.is_return)) {
            return false;
        }
        Store.Quote q = assigned(o);
        o.is_return = approve ? "2" : "3";
        if (approve) {
            db.users.get(o.userid).weiyuenum++;
            refundShipper(o);
            message(q.userid, "货主的退单申请已通过，订单已取消", seplace(o), "4", o.tid);
        } else {
            message(o.userid, "您的退单申请未通过，如有异议请联系客服", seplace(o), "1", o.tid);
            message(q.userid, "货主的退单申请未通过", seplace(o), "4", o.tid);
        }
        save();
        return true;
    }

    /** Admin review of a driver's return request (service/driver_order): approved → are_return 2 and the shipper refunded, else 3. */
    public synchronized boolean reviewDriverReturn(String hid, boolean approve) {
        Store.Quote q = db.quotes.get(hid);
        if (q == null || !"1".equals(q.are_return)) {
            return false;
        }
        Store.Order o = db.orders.get(q.tid);
        q.are_return = approve ? "2" : "3";
        if (approve) {
            db.users.get(q.userid).weiyuenum++;
            refundShipper(o);
            message(q.userid, "您的退单申请已通过", seplace(o), "4", o.tid);
        } else {
            message(q.userid, "您的退单申请未通过，如有异议请联系客服", seplace(o), "4", o.tid);
            message(o.userid, "司机的退单申请未通过", seplace(o), "1", o.tid);
        }
        save();
        return true;
    }

    /** Admin review of a withdrawal or deposit refund (money record flag 1): approved → flag 2; rejected → flag 3, amount restored. */
    public synchronized boolean reviewMoneyRecord(String recordId, boolean approve) {
        for (Store.MoneyRecord r : db.records) {
            if (r.id.equals(recordId) && "1".equals(r.flag)) {
                Store.User u = db.users.get(r.userid);
                r.flag = approve ? "2" : "3";
                boolean deposit = "deposit".equals(r.kind);
                if (!approve) {
                    if (deposit) {
                        u.deposit = u.deposit.add(new BigDecimal(r.money));
                    } else {
                        u.money = u.money.add(new BigDecimal(r.money));
                    }
                }
                String what = deposit ? "退押金" : "提现";
                message(u.userid, what + (approve ? "申请已通过" : "申请未通过，金额已退回"), "¥" + r.money, "2", "");
                save();
                return true;
            }
        }
        return false;
    }

    /** Admin review of a user's verification: approve → cate_flag of its kind; reject → cate_flag 2 (不通过). */
    public synchronized boolean reviewVerification(String userid, boolean approve) {
        Store.Verification v = db.verifications.get(userid);
        if (v == null) {
            return false;
        }
        v.status = approve ? "approved" : "rejected";
        db.users.get(userid).cate_flag = approve ? v.kind : "2";
        message(userid, approve ? "您的认证已通过" : "您的认证未通过，请重新提交", "如有疑问请联系客服", "3", "");
        save();
        return true;
    }

    // ------------------------------------------------------------------------------------------------------------
    // HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()));
            } else if (path.startsWith("/uploads/")) {
                serveUpload(ex, path.substring("/uploads/".length()));
            } else if (path.startsWith("/banner/") && path.endsWith(".png")) {
                String id = path.substring("/banner/".length(), path.length() - 4);
                Seed.Banner b = seed.banners.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
                if (b == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", image("banner" + id, 750, 300, b.color, b.accent));
                }
            } else if (path.startsWith("/help/") && path.endsWith(".html")) {
                String id = path.substring("/help/".length(), path.length() - 5);
                Seed.Help h = seed.help.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
                if (h == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                            + "content=\"width=device-width,initial-scale=1\"><title>" + h.title + "</title></head><body><h3>"
                            + h.title + "</h3>" + h.html + "</body></html>";
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/public/a3043.png")) {
                send(ex, 200, "image/png", image("share", 200, 200, "#FF8B00", "#FFFFFF"));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(ex, map("status", 0, "msg", "server error"));
            } catch (Exception ignored) {
                // the connection is gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Form form = new Form(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(form, "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + getPort() : host));
        String key = route.replaceAll("/+$", "").toLowerCase();
        Object resp;
        synchronized (this) {
            Function<Req, Object> f = routes.get(key);
            resp = f == null ? map("status", 0, "msg", "unknown endpoint") : f.apply(r);
            if (f != null && !READ_ONLY.contains(key)) {
                save();
            }
        }
        sendJson(ex, resp);
    }

    private void sendJson(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            ex.getResponseBody().write(data);
        }
    }

    private void serveUpload(HttpExchange ex, String name) throws IOException {
        Path f = filesDir.resolve(name);
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = name.toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private synchronized byte[] image(String key, int w, int h, String color, String accent) throws IOException {
        byte[] cached = images.get(key);
        if (cached == null) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.decode(color));
            g.fillRect(0, 0, w, h);
            g.setColor(Color.decode(accent));
            g.fillRoundRect(w / 10, h / 3, w / 3, h / 3, 20, 20);
            g.fillOval(w / 10 + w / 20, h / 3 + h / 3 - h / 12, h / 6, h / 6);
            g.fillOval(w / 10 + w / 3 - w / 20 - h / 6, h / 3 + h / 3 - h / 12, h / 6, h / 6);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            cached = out.toByteArray();
            images.put(key, cached);
        }
        return cached;
    }

    private void save() {
        try {
            db.save(dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void registerRoutes() {
        routes.put("user/verify_rem", this::verifyRem);
        routes.put("user/register", this::register);
        routes.put("user/login", this::login);
        routes.put("user/update_pwd", this::updatePwd);
        routes.put("user/logout", this::logout);
        routes.put("user/myself", this::myself);
        routes.put("user/editusername", this::editUsername);
        routes.put("user/edithead", this::editHead);
        routes.put("public/share_log", this::shareLog);
        for (String kind : PASS_KINDS.keySet()) {
            routes.put("user/" + kind, r -> pass(r, kind));
        }
        routes.put("user/passdata", this::passData);
        routes.put("service/banner", this::banner);
        routes.put("service/transit_list", this::transitList);
        routes.put("service/transit_info", this::transitInfo);
        routes.put("coor/search_location", this::searchLocation);
        routes.put("coor/coordinate", this::coordinate);
        routes.put("service/sending_order", this::sendingOrder);
        routes.put("service/goods_transit", r -> myOrders(r, false));
        routes.put("service/driver_transit", r -> myOrders(r, true));
        routes.put("service/cancel_order", this::cancelOrder);
        routes.put("service/return_order", this::returnOrder);
        routes.put("service/verify_quote", this::verifyQuote);
        routes.put("service/receiv_order", this::receivOrder);
        routes.put("service/my_offer", this::myOffer);
        routes.put("service/modify_myoffer", this::modifyOffer);
        routes.put("service/cancel_myorder", this::cancelMyOrder);
        routes.put("service/driver_order", this::driverOrder);
        routes.put("service/refuse_help", this::refuseHelp);
        routes.put("service/set_help", this::setHelp);
        routes.put("service/affirm_type", this::affirmType);
        routes.put("service/evaluate", this::evaluate);
        routes.put("user/getpingjia", r -> ratings(r, true));
        routes.put("user/setpingjia", r -> ratings(r, false));
        routes.put("user/money", this::money);
        routes.put("service/paydeposit", this::payDeposit);
        routes.put("user/cashdeposit", this::cashDeposit);
        routes.put("user/addcard", this::addCard);
        routes.put("user/tixian", this::tixian);
        routes.put("user/moneymingxi", this::moneyMingxi);
        routes.put("public/get_jpush", this::getJpush);
        routes.put("public/get_help", this::getHelp);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Accounts

    private Object verifyRem(Req r) {
        String mobile = r.p("mobile");
        if (mobile.isEmpty()) {
            return res(0, "请输入手机号");
        }
        return userByMobile(mobile) != null ? res(2, "您的手机号已被注册") : res(1, "可以注册");
    }

    private Object register(Req r) {
        String mobile = r.p("mobile"), pwd = r.p("pwd");
        if (mobile.isEmpty() || pwd.isEmpty()) {
            return res(0, "请输入手机号和密码");
        }
        if (userByMobile(mobile) != null) {
            return res(2, "已经注册，请直接登录");
        }
        Store.User u = new Store.User();
        u.userid = String.valueOf(db.nextUser++);
        u.mobile = mobile;
        u.pwd = pwd;
        u.username = mobile;
        u.registration_id = r.p("registration_id");
        u.created = now("yyyy-MM-dd HH:mm:ss");
        u.token = newToken();
        db.users.put(u.userid, u);
        return loginResult(u, "注册成功");
    }

    private Object login(Req r) {
        Store.User u = userByMobile(r.p("mobile"));
        if (u == null || r.p("pwd").isEmpty() || !u.pwd.equals(r.p("pwd"))) {
            return res(0, "账号或密码错误");
        }
        u.token = newToken();
        if (!r.p("registration_id").isEmpty()) {
            u.registration_id = r.p("registration_id");
        }
        return loginResult(u, "登录成功");
    }

    private Object updatePwd(Req r) {
        Store.User u = userByMobile(r.p("mobile"));
        if (u == null) {
            return res(2, "手机号没有注册");
        }
        if (r.p("pwd").isEmpty()) {
            return res(0, "请输入密码");
        }
        u.pwd = r.p("pwd");
        u.token = newToken();
        return loginResult(u, "修改成功");
    }

    private Map<String, Object> loginResult(Store.User u, String msg) {
        return map("status", 1, "msg", msg, "userid", u.userid, "token", u.token, "cate_flag", u.cate_flag,
                "is_share", u.is_share);
    }

    private Object logout(Req r) {
        Store.User u = db.users.get(r.p("userid"));
        if (u == null) {
            return res(0, "用户不存在");
        }
        u.token = "";
        return res(1, "退出成功");
    }

    private Object myself(Req r) {
        Store.User u = db.users.get(r.p("userid"));
        if (u == null) {
            return map("status", 0, "msg", map(), "evaluate", List.of());
        }
        Store.Verification v = approvedVerification(u);
        Map<String, Object> m = userInfo(u, r.base);
        m.put("cate_flag", u.cate_flag);
        m.put("deposit", money(u.deposit));
        m.put("is_share", u.is_share);
        for (String k : new String[]{"name", "company", "address", "company_latitude", "company_longitude"}) {
            m.put(k, v == null ? "" : v.fields.getOrDefault(k, ""));
        }
        List<Object> evaluate = new ArrayList<>();
        for (Store.Rating x : page(ratingsOf(u.userid, true), r)) {
            evaluate.add(ratingRow(x));
        }
        return map("status", 1, "msg", m, "evaluate", evaluate);
    }

    private Object editUsername(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        if (r.p("username").isEmpty()) {
            return res(0, "修改失败");
        }
        u.username = r.p("username");
        return res(1, "修改成功");
    }

    private Object editHead(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Form.Upload up = r.form.files.get("head_photo");
        if (up == null && !r.form.files.isEmpty()) {
            up = r.form.files.values().iterator().next();
        }
        if (up == null || up.data.length == 0) {
            return res(0, "请选择头像");
        }
        u.head_photo = storeUpload(up);
        return map("status", 1, "msg", "修改头像成功", "head_photo", url(r.base, u.head_photo));
    }

    private Object shareLog(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        u.is_share = "1";
        Store.Share s = new Store.Share();
        s.userid = u.userid;
        s.sig = r.p("sig");
        s.time = now("yyyy-MM-dd HH:mm:ss");
        db.shares.add(s);
        return res(1, "分享成功");
    }

    // ------------------------------------------------------------------------------------------------------------
    // Verification

    private Object pass(Req r, String kindName) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        PassKind kind = PASS_KINDS.get(kindName);
        for (String k : kind.text) {
            if (r.p(k).isEmpty()) {
                return res(0, "上传失败：缺少" + k);
            }
        }
        for (int i = 0; i < kind.photos.length; i++) {
            Form.Upload up = r.form.files.get("photo" + (i + 1));
            if (up == null || up.data.length == 0) {
                return res(0, "上传失败：缺少photo" + (i + 1));
            }
        }
        Store.Verification v = new Store.Verification();
        v.sid = String.valueOf(db.nextVerification++);
        v.userid = u.userid;
        v.kind = kind.cate;
        v.addtime = now("yyyy-MM-dd HH:mm:ss");
        for (String k : PASS_KEYS) {
            v.fields.put(k, IMAGE_KEYS.contains(k) ? "" : r.p(k));
        }
        v.fields.put("company_latitude", r.p("latitude"));
        v.fields.put("company_longitude", r.p("longitude"));
        for (int i = 0; i < kind.photos.length; i++) {
            v.fields.put(kind.photos[i], storeUpload(r.form.files.get("photo" + (i + 1))));
        }
        // A complete submission is approved at once (README); reviewVerification can still reject it.
        v.status = "approved";
        u.cate_flag = kind.cate;
        db.verifications.put(u.userid, v);
        message(u.userid, "您的认证已通过", "如有疑问请联系客服", "3", "");
        return res(1, "提交成功");
    }

    private Object passData(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return map("status", -1, "msg", List.of(), "result", map("cate_flag", "0", "sig_flag", "0"), "info", "token error");
        }
        Store.Verification v = db.verifications.get(u.userid);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : PASS_KEYS) {
            String val = v == null ? "" : v.fields.getOrDefault(k, "");
            m.put(k, IMAGE_KEYS.contains(k) ? url(r.base, val) : val);
        }
        m.put("userid", u.userid);
        m.put("sid", v == null ? "" : v.sid);
        m.put("tid", v == null ? "" : v.kind);
        m.put("addtime", v == null ? "" : v.addtime);
        return map("status", 1, "result", map("cate_flag", u.cate_flag, "sig_flag", u.cate_flag), "msg", List.of(m));
    }

    // ------------------------------------------------------------------------------------------------------------
    // Browsing

    private Object banner(Req r) {
        List<Object> list = new ArrayList<>();
        for (Seed.Banner b : seed.banners) {
            list.add(map("id", b.id, "pic_path", r.base + "/banner/" + b.id + ".png"));
        }
        return res(1, list);
    }

    private Object transitList(Req r) {
        String date = normDate(r.p("loading_date"));
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : db.orders.values()) {
            if (!isOpen(o)
                    || !r.p("order_type").isEmpty() && !r.p("order_type").equals(o.order_type)
                    || !place(r.p("begin_province"), o.begin_province) || !place(r.p("begin_city"), o.begin_city)
                    || !place(r.p("begin_region"), o.begin_region) || !place(r.p("end_province"), o.end_province)
                    || !place(r.p("end_city"), o.end_city) || !place(r.p("end_region"), o.end_region)
                    || !date.isEmpty() && !date.equals(normDate(o.loading_date))) {
                continue;
            }
            found.add(o);
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : page(newestFirst(found), r)) {
            Map<String, Object> row = orderRow(o, r.base);
            row.put("begin_address", o.begin_address);
            row.put("end_address", o.end_address);
            row.put("tprice", o.tprice);
            rows.add(row);
        }
        return res(1, rows);
    }

    private Object transitInfo(Req r) {
        Store.Order o = db.orders.get(r.p("tid"));
        if (o == null) {
            return map("status", 0, "msg", map(), "goods_user", map(), "help", List.of());
        }
        if ("1".equals(o.publish)) {
            return map("status", 2, "msg", map(), "goods_user", map(), "help", List.of());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tid", o.tid);
        m.put("userid", o.userid);
        m.put("order_num", o.order_num);
        m.put("order_type", o.order_type);
        m.put("tsig", o.tsig);
        m.put("tab", o.tab);
        m.put("publish", o.publish);
        m.put("is_return", o.is_return);
        m.put("return_intro", o.return_intro);
        m.put("pay_type", o.pay_type);
        m.put("tprice", o.tprice);
        m.put("begin_province", o.begin_province);
        m.put("begin_city", o.begin_city);
        m.put("begin_region", o.begin_region);
        m.put("begin_address", o.begin_address);
        m.put("end_province", o.end_province);
        m.put("end_city", o.end_city);
        m.put("end_region", o.end_region);
        m.put("end_address", o.end_address);
        m.put("start_latitude", o.start_latitude);
        m.put("start_longitude", o.start_longitude);
        m.put("end_latitude", o.end_latitude);
        m.put("end_longitude", o.end_longitude);
        m.put("loading_date", o.loading_date);
        m.put("hint", o.hint);
        m.put("goods_name", o.goods_name);
        m.put("weight", o.weight);
        m.put("bulk", o.bulk);
        m.put("remark", o.remark);
        m.put("receiver", o.receiver);
        m.put("publish_time", o.publish_time);
        List<String> pics = new ArrayList<>();
        for (String p : o.pics) {
            pics.add(url(r.base, p));
        }
        m.put("pic", pics);
        List<Store.Quote> shown = new ArrayList<>();
        Store.Quote a = assigned(o);
        if (a != null) {
            shown.add(a);
        } else if ("0".equals(o.tsig)) {
            shown.addAll(liveQuotes(o));
        }
        List<Object> help = new ArrayList<>();
        for (Store.Quote q : shown) {
            Map<String, Object> h = userInfo(db.users.get(q.userid), r.base);
            h.put("hid", q.hid);
            h.put("tid", q.tid);
            h.put("quote", q.quote);
            h.put("pickup", q.pickup);
            h.put("sig", q.sig);
            h.put("are_return", q.are_return);
            h.put("return_intro", q.return_intro);
            h.put("is_appraise", q.is_appraise);
            h.put("redate", q.redate);
            h.put("goods_date", q.goods_date);
            h.put("success_date", q.success_date);
            help.add(h);
        }
        return map("status", 1, "msg", m, "goods_user", userInfo(db.users.get(o.userid), r.base), "help", help);
    }

    private Object searchLocation(Req r) {
        Store.Order o = null;
        for (Store.Order x : db.orders.values()) {
            if (x.order_num.equals(r.p("order_num"))) {
                o = x;
            }
        }
        if (o == null) {
            return res(2, map());
        }
        Store.Quote q = assigned(o);
        Store.User d = q == null ? null : db.users.get(q.userid);
        if (d == null || d.latitude.isEmpty()) {
            return res(0, "暂无位置信息");
        }
        return res(1, map("latitude", d.latitude, "longitude", d.longitude, "time", d.coord_time));
    }

    private Object coordinate(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        if (dec(r.p("latitude")) != null && dec(r.p("longitude")) != null) {
            u.latitude = r.p("latitude");
            u.longitude = r.p("longitude");
            u.coord_time = now("yyyy-MM-dd HH:mm:ss");
        }
        return res(1, "");
    }

    // ------------------------------------------------------------------------------------------------------------
    // Publishing and managing orders (shipper)

    private Object sendingOrder(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        String type = r.p("order_type");
        if (!MAY_QUOTE.containsKey(type)) {
            return res(0, "发布失败：订单类型错误");
        }
        for (String k : new String[]{"begin_city", "end_city", "receiver", "goods_name", "weight", "bulk"}) {
            if (r.p(k).isEmpty()) {
                return res(0, "发布失败：缺少" + k);
            }
        }
        BigDecimal tprice = dec(r.p("tprice"));
        if ("1".equals(type) && (tprice == null || tprice.signum() <= 0)) {
            return res(0, "发布失败：请填写运费");
        }
        if (!"1".equals(type) && (!Set.of("1", "2").contains(r.p("pay_type")) || r.p("loading_date").isEmpty())) {
            return res(0, "发布失败：请选择付款方式和装货日期");
        }
        List<Form.Upload> photos = new ArrayList<>();
        for (Form.Upload up : r.form.files.values()) {
            if (up.data.length > 0 && photos.size() < 5) {
                photos.add(up);
            }
        }
        if (photos.isEmpty()) {
            return res(0, "发布失败：请上传货物照片");
        }
        Store.Order o = new Store.Order();
        o.tid = String.valueOf(db.nextOrder++);
        o.order_num = now("yyyyMMddHHmmss") + o.tid;
        o.userid = u.userid;
        o.order_type = type;
        o.tab = "1".equals(type) ? "1" : "0";
        o.pay_type = "1".equals(type) ? "1" : r.p("pay_type");
        o.tprice = "1".equals(type) ? tprice.stripTrailingZeros().toPlainString() : "0";
        o.begin_province = r.p("begin_province");
        o.begin_city = r.p("begin_city");
        o.begin_region = r.p("begin_region");
        o.begin_address = r.p("begin_address");
        o.start_latitude = r.p("start_latitude");
        o.start_longitude = r.p("start_longitude");
        o.end_province = r.p("end_province");
        o.end_city = r.p("end_city");
        o.end_region = r.p("end_region");
        o.end_address = r.p("end_address");
        o.end_latitude = r.p("end_latitude");
        o.end_longitude = r.p("end_longitude");
        o.loading_date = "1".equals(type) ? "" : shortDate(r.p("loading_date"));
        o.hint = r.p("hint");
        o.receiver = r.p("receiver");
        o.goods_name = r.p("goods_name");
        o.weight = r.p("weight");
        o.bulk = r.p("bulk");
        o.remark = r.p("remark");
        for (Form.Upload up : photos) {
            o.pics.add(storeUpload(up));
        }
        o.created = System.currentTimeMillis();
        o.publish_time = now("MM-dd HH:mm");
        db.orders.put(o.tid, o);
        u.pushiordernum++;
        return map("status", 1, "msg", "发布成功", "tid", o.tid, "order_num", o.order_num);
    }

    /** service/goods_transit (the shipper's orders) and service/driver_transit (the orders assigned to this driver). */
    private Object myOrders(Req r, boolean driver) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError(List.of());
        }
        boolean finishedTab = "2".equals(r.p("tab"));
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : db.orders.values()) {
            Store.Quote q = assigned(o);
            boolean mine = driver ? q != null && q.userid.equals(u.userid) : o.userid.equals(u.userid);
            if (mine && finished(o) == finishedTab) {
                found.add(o);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : page(newestFirst(found), r)) {
            Store.Quote q = assigned(o);
            Map<String, Object> row = orderRow(o, r.base);
            row.put("begin_address", o.begin_address);
            row.put("end_address", o.end_address);
            row.put("tprice", o.tprice);
            row.put("order_num", o.order_num);
            row.put("publish", o.publish);
            row.put("tsig", o.tsig);
            row.put("is_return", o.is_return);
            row.put("sig", q == null ? "0" : q.sig);
            row.put("are_return", q == null ? "0" : q.are_return);
            row.put("hid", q == null ? "" : q.hid);
            row.put("flag", "");
            rows.add(row);
        }
        return res(1, rows);
    }

    private Object cancelOrder(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Order o = db.orders.get(r.p("tid"));
        if (o == null || !o.userid.equals(u.userid)) {
            return res(0, "订单不存在");
        }
        if ("1".equals(o.publish)) {
            return res(2, "订单已取消");
        }
        if (!"0".equals(o.tsig) || assigned(o) != null) {
            return res(0, "订单已有承运人，请申请退单");
        }
        o.publish = "1";
        for (Store.Quote q : liveQuotes(o)) {
            q.state = "closed";
            message(q.userid, "货主已取消订单", seplace(o), "4", o.tid);
        }
        return res(1, "取消成功");
    }

    private Object returnOrder(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Order o = db.orders.get(r.p("tid"));
        if (o == null || !o.userid.equals(u.userid)) {
            return res(0, "订单不存在");
        }
        Store.Quote q = assigned(o);
        if (q == null || !returnable(o, q)) {
            return res(0, "该订单不能退单");
        }
        o.is_return = "1";
        o.return_intro = r.p("intro");
        message(q.userid, "货主申请退单", seplace(o), "4", o.tid);
        return res(1, "申请成功");
    }

    // ------------------------------------------------------------------------------------------------------------
    // Quoting and grabbing (driver)

    private Object verifyQuote(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Order o = db.orders.get(r.p("tid"));
        if (o == null || "1".equals(o.publish)) {
            return res(6, "订单已取消");
        }
        Store.Quote a = assigned(o);
        if (a != null) {
            return a.userid.equals(u.userid) ? res(3, "您已抢到订单!") : res(4, "订单已被抢!");
        }
        if (ownQuote(o, u) != null) {
            return res(1, "您已报价!");
        }
        if (liveQuotes(o).size() >= seed.max_quotes) {
            return res(5, "报价人数已满!");
        }
        return "1".equals(o.order_type) ? res(2, "确定报名抢单?") : res(0, "");
    }

    private Object receivOrder(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Order o = db.orders.get(r.p("tid"));
        if (o == null || !isOpen(o)) {
            return res(0, "订单已关闭");
        }
        if (o.userid.equals(u.userid)) {
            return res(0, "您不能对自己的货源报价");
        }
        if (!MAY_QUOTE.get(o.order_type).contains(u.cate_flag)) {
            return res(0, "您的认证类型不能承接此订单");
        }
        if (Set.of("5", "8").contains(u.cate_flag) && u.deposit.signum() <= 0) {
            return res(3, "您未交付押金!请前往个人中心->钱包交付押金");
        }
        if (ownQuote(o, u) != null) {
            return res(2, "您已报价!");
        }
        if (liveQuotes(o).size() >= seed.max_quotes) {
            return res(0, "报价人数已满!");
        }
        String quote;
        if ("1".equals(o.order_type)) {
            quote = o.tprice;
        } else {
            BigDecimal v = dec(r.p("quote"));
            if (v == null || v.signum() <= 0) {
                return res(0, "请输入正确的报价");
            }
            quote = v.stripTrailingZeros().toPlainString();
        }
        Store.Quote q = new Store.Quote();
        q.hid = String.valueOf(db.nextQuote++);
        q.tid = o.tid;
        q.userid = u.userid;
        q.quote = quote;
        q.pickup = "3".equals(o.order_type) && "1".equals(r.p("pickup")) ? "1" : "0";
        q.created = System.currentTimeMillis();
        db.quotes.put(q.hid, q);
        if ("1".equals(o.order_type)) {
            o.tab = "2";
            message(o.userid, "您的订单已被抢单，请选择司机并付款", seplace(o), "1", o.tid);
        } else {
            message(o.userid, "您的订单有新的报价", seplace(o), "1", o.tid);
        }
        return map("status", 1, "msg", "1".equals(o.order_type) ? "抢单成功" : "报价成功", "hid", q.hid);
    }

    private Object myOffer(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError(List.of());
        }
        List<Store.Quote> found = new ArrayList<>();
        for (Store.Quote q : db.quotes.values()) {
            if (q.userid.equals(u.userid) && "live".equals(q.state) && isOpen(db.orders.get(q.tid))) {
                found.add(q);
            }
        }
        found.sort(Comparator.comparingInt((Store.Quote q) -> Integer.parseInt(q.hid)).reversed());
        List<Object> rows = new ArrayList<>();
        for (Store.Quote q : page(found, r)) {
            Map<String, Object> row = orderRow(db.orders.get(q.tid), r.base);
            row.put("hid", q.hid);
            row.put("quote", q.quote);
            row.put("pickup", q.pickup);
            rows.add(row);
        }
        return res(1, rows);
    }

    private Object modifyOffer(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Quote q = db.quotes.get(r.p("hid"));
        BigDecimal v = dec(r.p("quote"));
        if (q == null || !q.userid.equals(u.userid) || !"live".equals(q.state) || !isOpen(db.orders.get(q.tid))
                || "1".equals(db.orders.get(q.tid).order_type) || v == null || v.signum() <= 0) {
            return res(0, "修改失败");
        }
        q.quote = v.stripTrailingZeros().toPlainString();
        return res(1, "修改成功");
    }

    private Object cancelMyOrder(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Quote q = db.quotes.get(r.p("hid"));
        if (q == null || !q.userid.equals(u.userid) || !"live".equals(q.state)) {
            return res(0, "撤销失败");
        }
        q.state = "withdrawn";
        Store.Order o = db.orders.get(q.tid);
        if ("1".equals(o.order_type) && "0".equals(o.tsig) && liveQuotes(o).isEmpty()) {
            o.tab = "1";
        }
        return res(1, "撤销成功");
    }

    private Object driverOrder(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Quote q = db.quotes.get(r.p("hid"));
        if (q == null || !q.userid.equals(u.userid) || !"assigned".equals(q.state)
                || !returnable(db.orders.get(q.tid), q)) {
            return res(0, "该订单不能退单");
        }
        q.are_return = "1";
        q.return_intro = r.p("intro");
        Store.Order o = db.orders.get(q.tid);
        message(o.userid, "司机申请退单", seplace(o), "1", o.tid);
        return res(1, "申请成功");
    }

    // ------------------------------------------------------------------------------------------------------------
    // Choosing a carrier, payment, progress, rating (shipper and driver)

    private Object refuseHelp(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Quote q = db.quotes.get(r.p("hid"));
        Store.Order o = q == null ? null : db.orders.get(q.tid);
        if (o == null || !o.userid.equals(u.userid) || !"live".equals(q.state) || !isOpen(o)) {
            return res(0, "拒绝失败");
        }
        q.state = "refused";
        q.refuse_detail = r.p("detail");
        if ("1".equals(o.order_type) && liveQuotes(o).isEmpty()) {
            o.tab = "1";
        }
        message(q.userid, "您的报价被货主拒绝" + (q.refuse_detail.isEmpty() ? "" : "：" + q.refuse_detail), seplace(o), "4", o.tid);
        return res(1, "拒绝成功");
    }

    private Object setHelp(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Quote q = db.quotes.get(r.p("hid"));
        Store.Order o = q == null ? null : db.orders.get(q.tid);
        if (o == null || !o.userid.equals(u.userid)) {
            return res(0, "报价不存在");
        }
        if (assigned(o) != null || !"0".equals(o.tsig)) {
            return res(2, "您已经确认合作");
        }
        if (!isOpen(o) || !"live".equals(q.state)) {
            return res(0, "该报价已失效");
        }
        String method = r.p("sig");
        if (!Set.of("1", "2").contains(method)) {
            return res(0, "请选择支付方式");
        }
        BigDecimal amount = new BigDecimal(q.quote);
        if ("2".equals(o.pay_type)) {
            amount = amount.multiply(new BigDecimal(seed.info_fee_rate));
        }
        amount = amount.setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("0.01"));
        Store.Payment p = null;
        for (Store.Payment x : db.payments.values()) {
            if (!x.paid && "order".equals(x.kind) && x.hid.equals(q.hid)) {
                p = x;
            }
        }
        if (p == null) {
            p = newPayment(u, "order");
            p.hid = q.hid;
            p.tid = o.tid;
        }
        p.method = method;
        p.amount = amount;
        return res(1, payData(p, "1".equals(o.pay_type) ? "运输费" : "信息费", r.base));
    }

    private Object affirmType(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        String flag = r.p("flag");
        boolean shipper = "2".equals(r.p("judge"));
        Store.Order o;
        Store.Quote q;
        if (shipper) {
            o = db.orders.get(r.p("tid"));
            q = o == null ? null : assigned(o);
            if (q == null || !o.userid.equals(u.userid)) {
                return res(0, "确定失败");
            }
        } else {
            q = db.quotes.get(r.p("hid"));
            o = q == null ? null : db.orders.get(q.tid);
            if (o == null || !q.userid.equals(u.userid) || !"assigned".equals(q.state)) {
                return res(0, "确定失败");
            }
        }
        if (!"0".equals(o.is_return) || !"0".equals(q.are_return) || "1".equals(o.publish)) {
            return res(2, "订单退单中或已退单");
        }
        int tsig = Integer.parseInt(o.tsig), sig = Integer.parseInt(q.sig);
        if (shipper && "1".equals(flag) && tsig == 1) {
            o.tsig = "2";
            message(q.userid, "货主已确认取货", seplace(o), "4", o.tid);
        } else if (!shipper && "1".equals(flag) && sig == 1) {
            q.sig = "2";
            q.goods_date = now("yyyy-MM-dd HH:mm");
            message(o.userid, "司机已确认取货", seplace(o), "1", o.tid);
        } else if (shipper && "2".equals(flag) && tsig == 2 && sig >= 2) {
            o.tsig = "3";
            message(q.userid, "货主已确认送达", seplace(o), "4", o.tid);
        } else if (!shipper && "2".equals(flag) && sig == 2 && tsig >= 2) {
            q.sig = "3";
            q.success_date = now("yyyy-MM-dd HH:mm");
            message(o.userid, "司机已确认送达", seplace(o), "1", o.tid);
        } else {
            return res(2, "确定失败");
        }
        if ("3".equals(o.tsig) && "3".equals(q.sig)) {
            complete(o, q);
        }
        return res(1, "确定成功");
    }

    private Object evaluate(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        Store.Quote q = db.quotes.get(r.p("hid"));
        Store.Order o = q == null ? null : db.orders.get(q.tid);
        if (o == null || !o.userid.equals(u.userid) || assigned(o) != q || !isComplete(o)
                || "1".equals(q.is_appraise) || r.p("appraise").isEmpty()) {
            return res(0, "评论失败");
        }
        Store.Rating x = new Store.Rating();
        x.id = String.valueOf(db.nextRating++);
        x.tid = o.tid;
        x.hid = q.hid;
        x.from_userid = u.userid;
        x.to_userid = q.userid;
        x.speed_star = star(r.p("speed_star"));
        x.state_star = star(r.p("state_star"));
        x.manner_star = star(r.p("manner_star"));
        x.appraise = r.p("appraise");
        x.appraise_time = now("yyyy-MM-dd HH:mm");
        db.ratings.add(x);
        q.is_appraise = "1";
        message(q.userid, "您收到了新的评价", seplace(o), "4", o.tid);
        return res(1, "评论成功");
    }

    /** user/getpingjia (received) and user/setpingjia (given). */
    private Object ratings(Req r, boolean received) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError(List.of());
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Rating x : ratingsOf(u.userid, received)) {
            rows.add(ratingRow(x));
        }
        return res(1, rows);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Wallet

    private Object money(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return map("status", -1, "msg", "token error", "money", "0.00", "deposit", seed.deposit_amount, "order", 0);
        }
        return map("status", 1, "msg", "", "money", money(u.money), "deposit", seed.deposit_amount,
                "order", hasRunningJob(u) ? 1 : 0);
    }

    private Object payDeposit(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        if (u.deposit.signum() > 0) {
            return res(2, "押金已缴纳");
        }
        String method = r.p("sig");
        if (!Set.of("1", "2").contains(method)) {
            return res(0, "请选择支付方式");
        }
        Store.Payment p = null;
        for (Store.Payment x : db.payments.values()) {
            if (!x.paid && "deposit".equals(x.kind) && x.userid.equals(u.userid)) {
                p = x;
            }
        }
        if (p == null) {
            p = newPayment(u, "deposit");
        }
        p.method = method;
        p.amount = new BigDecimal(seed.deposit_amount).setScale(2, RoundingMode.HALF_UP);
        return res(1, payData(p, "押金", r.base));
    }

    private Object cashDeposit(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        if (hasRunningJob(u)) {
            return res(2, "有进行中的订单，暂不能退押金");
        }
        if (u.deposit.signum() <= 0 || r.p("cardnum").isEmpty() || !Set.of("1", "2").contains(r.p("sig"))) {
            return res(0, "申请失败");
        }
        Store.MoneyRecord m = record(u, "deposit", "2", r.p("sig"), "1", u.deposit);
        m.name = r.p("name");
        m.cardnum = r.p("cardnum");
        u.deposit = BigDecimal.ZERO;
        return res(1, "申请成功");
    }

    private Object addCard(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        if (r.p("name").isEmpty() || r.p("card").isEmpty() || !Set.of("1", "2").contains(r.p("state"))) {
            return res(0, "添加失败");
        }
        u.acct_name = r.p("name");
        u.acct_card = r.p("card");
        u.acct_state = r.p("state");
        return res(1, "添加成功");
    }

    private Object tixian(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError("");
        }
        BigDecimal amount = dec(r.p("money"));
        if (amount == null || amount.signum() <= 0 || amount.compareTo(u.money) > 0 || r.p("cardnum").isEmpty()) {
            return res(0, "申请失败");
        }
        amount = amount.setScale(2, RoundingMode.HALF_UP);
        u.money = u.money.subtract(amount);
        Store.MoneyRecord m = record(u, "withdraw", "1", r.p("sig").isEmpty() ? "0" : r.p("sig"), "1", amount);
        m.name = r.p("name");
        m.cardnum = r.p("cardnum");
        return res(1, "申请成功");
    }

    private Object moneyMingxi(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError(List.of());
        }
        List<Store.MoneyRecord> mine = new ArrayList<>();
        for (Store.MoneyRecord m : db.records) {
            if (m.userid.equals(u.userid)) {
                mine.add(m);
            }
        }
        Collections.reverse(mine);
        List<Object> rows = new ArrayList<>();
        for (Store.MoneyRecord m : page(mine, r)) {
            rows.add(map("id", m.id, "state", m.state, "sig", m.sig, "flag", m.flag, "money", m.money,
                    "addtime", m.addtime, "name", m.name, "cardnum", m.cardnum));
        }
        return res(1, rows);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Messages and help

    private Object getJpush(Req r) {
        Store.User u = auth(r);
        if (u == null) {
            return tokenError(List.of());
        }
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message m : db.messages) {
            if (m.userid.equals(u.userid)) {
                mine.add(m);
            }
        }
        Collections.reverse(mine);
        List<Object> rows = new ArrayList<>();
        for (Store.Message m : page(mine, r)) {
            rows.add(map("id", m.id, "msg", m.msg, "seplace", m.seplace, "typetpl", m.typetpl, "tid", m.tid,
                    "addtime", m.addtime));
        }
        return res(1, rows);
    }

    private Object getHelp(Req r) {
        List<Object> list = new ArrayList<>();
        for (Seed.Help h : seed.help) {
            list.add(map("id", h.id, "title", h.title, "url", r.base + "/help/" + h.id + ".html"));
        }
        return res(1, list);
    }

    // ------------------------------------------------------------------------------------------------------------
    // State rules shared by the endpoints

    /** Open for quotes: live, not assigned, no return. */
    private boolean isOpen(Store.Order o) {
        return o != null && "0".equals(o.publish) && "0".equals(o.tsig) && "0".equals(o.is_return) && o.assigned_hid.isEmpty();
    }

    private Store.Quote assigned(Store.Order o) {
        return o.assigned_hid.isEmpty() ? null : db.quotes.get(o.assigned_hid);
    }

    private boolean isComplete(Store.Order o) {
        Store.Quote q = assigned(o);
        return q != null && "3".equals(o.tsig) && "3".equals(q.sig);
    }

    /** Finished (tab 2 of the order lists): cancelled, complete, or a return decided on either side. */
    private boolean finished(Store.Order o) {
        Store.Quote q = assigned(o);
        return "1".equals(o.publish) || isComplete(o) || Set.of("2", "3").contains(o.is_return)
                || q != null && Set.of("2", "3").contains(q.are_return);
    }

    private boolean returnable(Store.Order o, Store.Quote q) {
        return o != null && q != null && "0".equals(o.is_return) && "0".equals(q.are_return) && !isComplete(o);
    }

    private boolean hasRunningJob(Store.User u) {
        for (Store.Order o : db.orders.values()) {
            Store.Quote q = assigned(o);
            if (q != null && q.userid.equals(u.userid) && !finished(o)) {
                return true;
            }
        }
        return false;
    }

    private List<Store.Quote> liveQuotes(Store.Order o) {
        List<Store.Quote> list = new ArrayList<>();
        for (Store.Quote q : db.quotes.values()) {
            if (q.tid.equals(o.tid) && "live".equals(q.state)) {
                list.add(q);
            }
        }
        return list;
    }

    /** The driver's live or refused quote on the order (a withdrawn one allows quoting again). */
    private Store.Quote ownQuote(Store.Order o, Store.User u) {
        for (Store.Quote q : db.quotes.values()) {
            if (q.tid.equals(o.tid) && q.userid.equals(u.userid) && Set.of("live", "refused").contains(q.state)) {
                return q;
            }
        }
        return null;
    }

    private void assign(Store.Order o, Store.Quote q) {
        o.tsig = "1";
        o.assigned_hid = q.hid;
        q.state = "assigned";
        q.sig = "1";
        q.redate = now("yyyy-MM-dd HH:mm");
        message(q.userid, "您的报价已被接受，请尽快取货", seplace(o), "4", o.tid);
        message(o.userid, "支付成功，等待司机取货", seplace(o), "1", o.tid);
        for (Store.Quote other : liveQuotes(o)) {
            other.state = "closed";
            message(other.userid, "订单已由其他承运人承接", seplace(o), "4", o.tid);
        }
    }

    private void complete(Store.Order o, Store.Quote q) {
        Store.User driver = db.users.get(q.userid);
        driver.ordernum++;
        Store.Payment paid = paidPayment(q);
        if ("1".equals(o.pay_type) && paid != null) {
            driver.money = driver.money.add(paid.amount);
            record(driver, "income", "3", "0", "2", paid.amount);
            message(driver.userid, "订单已完成，运费¥" + money(paid.amount) + "已到账", seplace(o), "2", "");
        } else {
            message(driver.userid, "订单已完成", seplace(o), "4", o.tid);
        }
        message(o.userid, "订单已完成，请评价接单人", seplace(o), "1", o.tid);
    }

    private Store.Payment paidPayment(Store.Quote q) {
        for (Store.Payment p : db.payments.values()) {
            if (p.paid && "order".equals(p.kind) && p.hid.equals(q.hid)) {
                return p;
            }
        }
        return null;
    }

    /** A return approved on either side: the shipper gets back what was paid for the order. */
    private void refundShipper(Store.Order o) {
        Store.Payment paid = paidPayment(assigned(o));
        if (paid != null) {
            refund(db.users.get(o.userid), paid.amount, "退单成功，退款已到账", o);
        } else {
            message(o.userid, "退单成功", seplace(o), "1", o.tid);
        }
    }

    private void refund(Store.User u, BigDecimal amount, String text, Store.Order o) {
        u.money = u.money.add(amount);
        record(u, "refund", "2", "0", "2", amount);
        message(u.userid, text, "¥" + money(amount) + (o == null ? "" : " " + seplace(o)), "2", "");
    }

    private Store.MoneyRecord record(Store.User u, String kind, String state, String sig, String flag, BigDecimal amount) {
        Store.MoneyRecord m = new Store.MoneyRecord();
        m.id = String.valueOf(db.nextRecord++);
        m.userid = u.userid;
        m.kind = kind;
        m.state = state;
        m.sig = sig;
        m.flag = flag;
        m.money = money(amount);
        m.addtime = now("yyyy-MM-dd HH:mm");
        db.records.add(m);
        return m;
    }

    private void message(String userid, String text, String seplace, String typetpl, String tid) {
        Store.Message m = new Store.Message();
        m.id = String.valueOf(db.nextMessage++);
        m.userid = userid;
        m.msg = text;
        m.seplace = seplace;
        m.typetpl = typetpl;
        m.tid = tid;
        m.addtime = now("yyyy-MM-dd HH:mm");
        db.messages.add(m);
    }

    private String seplace(Store.Order o) {
        return now("yyyy-MM-dd HH:mm") + " " + o.begin_city + "→" + o.end_city;
    }

    private Store.Payment newPayment(Store.User u, String kind) {
        Store.Payment p = new Store.Payment();
        p.id = "FT" + now("yyyyMMddHHmmss") + (db.nextPayment++);
        p.userid = u.userid;
        p.kind = kind;
        p.created = now("yyyy-MM-dd HH:mm:ss");
        db.payments.put(p.id, p);
        return p;
    }

    /** The payment data for the client SDK: an Alipay orderInfo string (method 1) or the WeChat PayReq fields (method 2). */
    private Object payData(Store.Payment p, String subject, String base) {
        if ("1".equals(p.method)) {
            Map<String, String> params = new TreeMap<>();
            params.put("app_id", "2021000000000000");
            params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                    + money(p.amount) + "\",\"subject\":\"" + subject + "\",\"body\":\"" + subject + "\",\"out_trade_no\":\"" + p.id + "\"}");
            params.put("charset", "utf-8");
            params.put("format", "json");
            params.put("method", "alipay.trade.app.pay");
            params.put("sign_type", "RSA2");
            params.put("timestamp", now("yyyy-MM-dd HH:mm:ss"));
            params.put("version", "1.0");
            StringBuilder content = new StringBuilder(), info = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                info.append(info.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(enc(e.getValue()));
            }
            return info + "&sign=" + enc(rsaSign(content.toString()));
        }
        Map<String, String> w = new TreeMap<>();
        w.put("appid", "YOUR_WECHAT_APP_ID");
        w.put("noncestr", hex(randomBytes(16)));
        w.put("package", "Sign=WXPay");
        w.put("partnerid", "1900000000");
        // The prepayid is this server's own payment id, the same id markPaid looks up. In WeChat
        // Pay, the prepay_id is instead the value returned by WeChat's unified order call.
        w.put("prepayid", p.id);
        w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : w.entrySet()) {
            s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // wechatKey is made at random for each server instance, whereas WeChat Pay signs with the
        // merchant's API key. The MD5 sign therefore follows the scheme's form but is not one
        // WeChat would accept.
        s.append("key=").append(wechatKey);
        return map("appid", w.get("appid"), "partnerid", w.get("partnerid"), "prepayid", p.id,
                "packagestr", w.get("package"), "noncestr", w.get("noncestr"), "timestamp", w.get("timestamp"),
                "sign", md5(s.toString()).toUpperCase(), "amount", money(p.amount));
    }

    private String rsaSign(String content) {
        try {
            // The key pair is generated on first use and held only in memory, so each server run
            // signs with a new key. The real Alipay flow signs with the app's private key, whose
            // public half is registered with Alipay.
            if (alipayKey == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKey = g.generateKeyPair();
            }
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(alipayKey.getPrivate());
            s.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------------------------------------------------
    // Rows and small helpers

    /** The public profile block used by myself, transit_info.goods_user and transit_info.help[]. */
    private Map<String, Object> userInfo(Store.User u, String base) {
        return map("userid", u.userid, "username", u.username, "head_photo", url(base, u.head_photo), "mobile", u.mobile,
                "evaluanum", evaluanum(u.userid), "pushiordernum", String.valueOf(u.pushiordernum),
                "ordernum", String.valueOf(u.ordernum), "weiyuenum", String.valueOf(u.weiyuenum));
    }

    private Map<String, Object> orderRow(Store.Order o, String base) {
        return map("tid", o.tid, "userid", o.userid, "order_type", o.order_type, "tab", o.tab, "pay_type", o.pay_type,
                "begin_province", o.begin_province, "begin_city", o.begin_city, "begin_region", o.begin_region,
                "end_province", o.end_province, "end_city", o.end_city, "end_region", o.end_region,
                "loading_date", o.loading_date, "hint", o.hint, "publish_time", o.publish_time,
                "goods_name", o.goods_name, "weight", o.weight, "bulk", o.bulk,
                "head_photo", url(base, db.users.get(o.userid).head_photo));
    }

    private Map<String, Object> ratingRow(Store.Rating x) {
        Store.Order o = db.orders.get(x.tid);
        return map("id", x.id, "tid", x.tid, "hid", x.hid, "begin_city", o.begin_city, "begin_region", o.begin_region,
                "end_city", o.end_city, "end_region", o.end_region, "appraise", x.appraise,
                "appraise_time", x.appraise_time, "publish_time", x.appraise_time,
                "speed_star", x.speed_star, "state_star", x.state_star, "manner_star", x.manner_star);
    }

    private List<Store.Rating> ratingsOf(String userid, boolean received) {
        List<Store.Rating> list = new ArrayList<>();
        for (Store.Rating x : db.ratings) {
            if ((received ? x.to_userid : x.from_userid).equals(userid)) {
                list.add(x);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The mean of (speed + state + manner) / 3 over the ratings received, one decimal; "0" without ratings. */
    private String evaluanum(String userid) {
        List<Store.Rating> list = ratingsOf(userid, true);
        if (list.isEmpty()) {
            return "0";
        }
        int sum = 0;
        for (Store.Rating x : list) {
            sum += Integer.parseInt(x.speed_star) + Integer.parseInt(x.state_star) + Integer.parseInt(x.manner_star);
        }
        return BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(3L * list.size()), 1, RoundingMode.HALF_UP).toPlainString();
    }

    private Store.Verification approvedVerification(Store.User u) {
        Store.Verification v = db.verifications.get(u.userid);
        return v != null && "approved".equals(v.status) ? v : null;
    }

    private List<Store.Order> newestFirst(List<Store.Order> list) {
        list.sort(Comparator.comparingInt((Store.Order o) -> Integer.parseInt(o.tid)).reversed());
        return list;
    }

    private <T> List<T> page(List<T> list, Req r) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(r.p("page_num")));
        } catch (NumberFormatException ignored) {
            // page 1
        }
        int from = (page - 1) * seed.page_size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + seed.page_size)));
    }

    private Store.User auth(Req r) {
        Store.User u = db.users.get(r.p("userid"));
        return u == null || u.token.isEmpty() || !u.token.equals(r.p("token")) ? null : u;
    }

    private Store.User userByMobile(String mobile) {
        for (Store.User u : db.users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A bad or missing token: status -1, with msg in the shape the endpoint's success answer has. */
    private static Map<String, Object> tokenError(Object emptyMsg) {
        return map("status", -1, "msg", "".equals(emptyMsg) ? "token error" : emptyMsg, "info", "token error");
    }

    private static Map<String, Object> res(int status, Object msg) {
        return map("status", status, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    private String storeUpload(Form.Upload up) {
        String f = up.filename == null ? "" : up.filename.toLowerCase();
        String ext = ".jpg";
        for (String e : new String[]{".jpeg", ".png", ".gif", ".webp"}) {
            if (f.endsWith(e)) {
                ext = e;
            }
        }
        String name = "u" + (db.nextUpload++) + "_" + hex(randomBytes(4)) + ext;
        try {
            Files.write(filesDir.resolve(name), up.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "/uploads/" + name;
    }

    private static String url(String base, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + path;
    }

    /** Loose place match: an empty filter matches everything; a trailing 省/市/区/县 is ignored. */
    private static boolean place(String filter, String value) {
        return filter.isEmpty() || stripPlace(filter).equals(stripPlace(value == null ? "" : value));
    }

    private static String stripPlace(String s) {
        s = s.trim();
        return s.length() > 1 && "省市区县".indexOf(s.charAt(s.length() - 1)) >= 0 ? s.substring(0, s.length() - 1) : s;
    }

    /** yyyy-M-d or yyyy-MM-dd → yyyy-MM-dd ("" when unparseable). */
    private static String normDate(String s) {
        String[] p = s.trim().split("[-/.]");
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The stored form of a loading date, as the publisher sends it: yyyy-M-d. */
    private static String shortDate(String s) {
        String n = normDate(s);
        if (n.isEmpty()) {
            return s;
        }
        LocalDate d = LocalDate.parse(n);
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    private static String star(String s) {
        try {
            return String.valueOf(Math.max(1, Math.min(5, Integer.parseInt(s.trim()))));
        } catch (NumberFormatException e) {
            return "5";
        }
    }

    private static BigDecimal dec(String s) {
        try {
            return s.isEmpty() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now(String pattern) {
        return ZonedDateTime.now(ZONE).format(DateTimeFormatter.ofPattern(pattern));
    }

    private String newToken() {
        return hex(randomBytes(16));
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
