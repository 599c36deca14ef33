// Part of the stand-in for the app's backend, which is not available (see FreightServer and the README).
package freightserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's whole state (users, orders, quotes, ...), kept in memory and optionally saved as one JSON file.
 * Image fields hold server-relative paths ("/uploads/x.jpg"); FreightServer turns them into absolute URLs per request.
 */
class Store {

    int nextUser = 1, nextOrder = 1, nextQuote = 1, nextRecord = 1, nextPayment = 1, nextMessage = 1, nextRating = 1, nextVerification = 1, nextUpload = 1;

    Map<String, User> users = new LinkedHashMap<>();
    Map<String, Verification> verifications = new LinkedHashMap<>(); // by userid, the latest submission
    Map<String, Order> orders = new LinkedHashMap<>();
    Map<String, Quote> quotes = new LinkedHashMap<>();
    Map<String, Payment> payments = new LinkedHashMap<>();
    List<Rating> ratings = new ArrayList<>();
    List<MoneyRecord> records = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Share> shares = new ArrayList<>();

    static class User {
        String userid, mobile, pwd, token = "", registration_id = "", username, head_photo = "";
        String cate_flag = "0", is_share = "0";
        BigDecimal money = BigDecimal.ZERO, deposit = BigDecimal.ZERO;
        int pushiordernum, ordernum, weiyuenum;
        String latitude = "", longitude = "", coord_time = "";
        String acct_name = "", acct_card = "", acct_state = "";
        String created;
    }

    /** One identity/carrier submission; fields holds every key of user/passdata (images as relative paths). */
    static class Verification {
        String sid, userid, kind, status, addtime;
        Map<String, String> fields = new LinkedHashMap<>();
    }

    static class Order {
        String tid, order_num, userid, order_type, tab, tsig = "0", publish = "0", is_return = "0", return_intro = "";
        String pay_type, tprice;
        String begin_province, begin_city, begin_region, begin_address, start_latitude, start_longitude;
        String end_province, end_city, end_region, end_address, end_latitude, end_longitude;
        String loading_date, hint, receiver, goods_name, weight, bulk, remark;
        List<String> pics = new ArrayList<>();
        String assigned_hid = "";
        long created;
        String publish_time;
    }

    /** A quote or grab; state is live, refused, withdrawn, closed or assigned. */
    static class Quote {
        String hid, tid, userid, quote, pickup = "0", state = "live", refuse_detail = "";
        String sig = "0", are_return = "0", return_intro = "", is_appraise = "0";
        String redate = "", goods_date = "", success_date = "";
        long created;
    }

    static class Rating {
        String id, tid, hid, from_userid, to_userid, speed_star, state_star, manner_star, appraise, appraise_time;
    }

    /** state 1 withdrawal, 2 refund, 3 income; sig 0 balance, 1 Alipay, 2 bank; flag 1 under review, 2 done, 3 failed. */
    static class MoneyRecord {
        String id, userid, kind, state, sig, flag, money, name = "", cardnum = "", addtime;
    }

    /** kind order (hid set) or deposit; method 1 Alipay, 2 WeChat; paid false until markPaid. */
    static class Payment {
        String id, userid, kind, hid = "", tid = "", method;
        BigDecimal amount;
        boolean paid;
        String created, paid_time = "";
    }

    static class Message {
        String id, userid, msg, seplace, typetpl, tid, addtime;
    }

    static class Share {
        String userid, sig, time;
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    static Store load(Path file) throws IOException {
        if (file == null || !Files.exists(file)) {
            return new Store();
        }
        return GSON.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Store.class);
    }

    void save(Path file) throws IOException {
        if (file == null) {
            return;
        }
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        Files.write(tmp, GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
