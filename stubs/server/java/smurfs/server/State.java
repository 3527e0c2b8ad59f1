/*
 * In-memory model of the back end's stand-in (SmurfsServer): accounts and tokens, SMS codes, stores,
 * orders and their states, messages, coupons, payments, wallet records, invoices, devices, uploads;
 * and the catalog loaded from catalog.json. Every method runs under the lock on this object.
 */
package smurfs.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import static smurfs.server.SmurfsServer.Util.m;

public class State {

    /** password is the MD5 hex of the password, as the app sends it at login. */
    public static class Account {
        public String id, loginName, phone, password, name, nickname, sex, pic = "", storeId, storeType;
        public BigDecimal balance = BigDecimal.ZERO;
        public final List<String> feedback = new ArrayList<>();
    }

    public static class Store {
        public String id, code, name, phone, address, provinceid, cityid, townid, longitude, latitude, storeType, serviceid, licence;
    }

    /** A work order: storeType "1" a contracted store's (customer/), "2" a non-contracted report (customer3/). */
    public static class Order {
        public String id, orderid, repaircode, accountId, storeType;
        public boolean quick;
        public int state;
        public long sendtime;
        public String info, imgurl, snnumber, sncode, address, appointmenttime, protecttime, byname, byphone, brand;
        public String industryId, industryName, serverItemId, serverItemName, type, deviceItem, deviceType,
                startTime, stopTime, urgentPayment, longitude, latitude, note, protectDays;
        /** The reason given when the customer rejected the engineer's completed work. */
        public String rejectReason;
        public String repairman, repairphone, repairlocationstatus = "0", lat, lon, engineerAddr, deferment = "0", falut, spare;
        public String price, spareprice, serviceprice, downpayment, paytype = "0", paystate = "0", couponId, couponFace;
        public String feedbackinfo = "0", level, feedbackText;
        public Map<String, String> evaluation;
        public long paidTime, finishTime;
        public boolean invoiced, rewarded;
    }

    /** type "1" notice, "2" order message. */
    public static class Msg {
        public String id, accountId, type, title, info, orderid, orderstate, readstatus = "0", storeType;
        public long mtime;
    }

    /** state "0" unused, "1" used, "2" expired. face = amount off, full = the least order amount. */
    public static class Coupon {
        public String id, couponId, accountId, name, face, full, state = "0", orderId;
        public long crtime, endtime, usetime;
    }

    /** A WeChat/Alipay payment asked for; kind "order" (repair fee), "deposit" or "recharge". */
    public static class Payment {
        public String payNo, accountId, kind, orderId, type;
        public BigDecimal amount;
        public boolean paid, rewarded;
        public long crtime;
    }

    /** A wallet movement: type "1" recharge, "2" refund, "3" payment from the balance; status "0" pending, "1" done. */
    public static class WalletRecord {
        public String id, accountId, type, status, remark, payType, payNo, unionpayName, unionpayBank;
        public BigDecimal money;
        public long crtime;
    }

    /** status "0" waiting, "1" issued, "2" refused. */
    public static class Invoice {
        public String id, accountId, invoiceTypeId, title, remark, unifiedsocialcode, businesslicence, receiverName,
                receiverPhone, address, bankName, bankAccount, subBankName, registeredAddress, registeredPhone, email,
                invoiceNo = "", status = "0", expressName = "", expressNo = "", recordRemark = "";
        public BigDecimal amount;
        public List<String> orderIds = new ArrayList<>();
        public long crtime;
    }

    public static class Reading {
        public final long time;
        public final double temperature;

        public Reading(long time, double temperature) {
            this.time = time;
            this.temperature = temperature;
        }
    }

    /** type "1" a contracted store's device, "2" not. deviceStatus "0" ok, "1" offline, "2" fault. */
    public static class Device {
        public String id, snnumber, sncode, brand, model, name, type, protecttime, storeId, address, deviceStatus, upLimit, lowLimit;
        public boolean monitor;
        public final List<Reading> readings = new ArrayList<>();
        public final List<Long> offline = new ArrayList<>();
        public final List<Map<String, Object>> history = new ArrayList<>();
    }

    static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");

    /** The order states as FinalContent names them. */
    static final Map<Integer, String> STATE_TEXT = new HashMap<>();

    static {
        String[] t = {"0", "未处理", "1", "已受理", "2", "已指派", "3", "拒单", "4", "改派", "5", "工程师已接单",
                "6", "维修中", "7", "待支付", "8", "金额有误", "9", "已支付", "10", "已完成", "11", "未提交",
                "99", "已取消的订单", "96", "待抢单", "97", "定金待支付", "98", "定金金额有误", "89", "定金已支付", "90", "申请延时"};
        for (int i = 0; i < t.length; i += 2) STATE_TEXT.put(Integer.parseInt(t[i]), t[i + 1]);
    }

    final SmurfsServer server;
    final Map<String, Object> catalog;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> expired = new HashSet<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Store> stores = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<WalletRecord> wallet = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    Map<String, Object> version;
    private final Random rnd = new Random();
    private int seq = 1000;

    @SuppressWarnings("unchecked")
    State(SmurfsServer server) {
        this.server = server;
        try (InputStream in = State.class.getResourceAsStream("catalog.json")) {
            if (in == null) throw new IllegalStateException("smurfs/server/catalog.json is not on the classpath");
            catalog = SmurfsServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        version = new LinkedHashMap<>((Map<String, Object>) catalog.get("appVersion"));
        for (Map<String, Object> s : list("stores")) {
            Store st = new Store();
            st.id = s(s, "id");
            st.code = s(s, "code");
            st.name = s(s, "name");
            st.phone = s(s, "phone");
            st.address = s(s, "address");
            st.provinceid = s(s, "provinceid");
            st.cityid = s(s, "cityid");
            st.townid = s(s, "townid");
            st.longitude = s(s, "longitude");
            st.latitude = s(s, "latitude");
            st.storeType = s(s, "storeType");
            stores.put(st.id, st);
        }
        for (Map<String, Object> a : list("accounts")) {
            Account ac = newAccount(s(a, "phone"), MD5(s(a, "password")), s(a, "name"), s(a, "nickname"), s(a, "sex"), s(a, "storeId"));
            ac.balance = dec(s(a, "balance"));
            for (Map<String, Object> c : list(a.get("coupons"))) {
                addCoupon(ac, s(c, "name"), s(c, "face"), s(c, "full"), Integer.parseInt(s(c, "days")));
            }
        }
        for (Map<String, Object> d : list("devices")) {
            Device dv = new Device();
            dv.id = s(d, "id");
            dv.snnumber = s(d, "snnumber");
            dv.sncode = s(d, "sncode");
            dv.brand = s(d, "brand");
            dv.model = s(d, "model");
            dv.name = s(d, "name");
            dv.type = s(d, "type");
            dv.protecttime = String.valueOf(parseTime(s(d, "protecttime"), false));
            dv.storeId = s(d, "storeId");
            dv.address = s(d, "address");
            dv.monitor = "true".equals(s(d, "monitor"));
            dv.deviceStatus = s(d, "deviceStatus");
            dv.upLimit = s(d, "upLimit");
            dv.lowLimit = s(d, "lowLimit");
            for (Map<String, Object> r : list(d.get("readings"))) {
                dv.readings.add(new Reading(parseTime(s(r, "time"), false), Double.parseDouble(s(r, "temperature"))));
            }
            for (Object t : list(d.get("offline"))) dv.offline.add(parseTime(String.valueOf(t), false));
            for (Map<String, Object> h : list(d.get("history"))) {
                Map<String, Object> e = new LinkedHashMap<>(h);
                e.put("dtime", String.valueOf(parseTime(s(h, "dtime"), false)));
                dv.history.add(e);
            }
            devices.put(dv.snnumber, dv);
        }
    }

    // ---- catalog helpers ----------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    List<Map<String, Object>> list(String catalogKey) {
        return list(catalog.get(catalogKey));
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? null : String.valueOf(v);
    }

    /** Catalog image and link paths and uploads ("static/...") made absolute on this server. */
    String absolute(String path) {
        return path != null && path.startsWith("static/") ? server.baseUrl() + "/Smurfs/" + path : path;
    }

    /** The named catalog parameter's value (paramKey/itemKey), or null. */
    Map<String, Object> param(String paramKey, String itemKey) {
        for (Map<String, Object> p : list("params")) {
            if (paramKey.equals(s(p, "paramKey")) && itemKey.equals(s(p, "itemKey"))) return p;
        }
        return null;
    }

    String cityName(String id) {
        for (Map<String, Object> c : list("cities")) if (id != null && id.equals(s(c, "id"))) return s(c, "name");
        return "";
    }

    // ---- accounts, tokens, SMS ----------------------------------------------------------------

    String next() {
        return String.valueOf(++seq);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    Account newAccount(String phone, String md5, String name, String nickname, String sex, String storeId) {
        Account a = new Account();
        a.id = next();
        a.phone = phone;
        a.loginName = phone;
        a.password = md5;
        a.name = name;
        a.nickname = nickname;
        a.sex = sex == null || sex.isEmpty() ? "1" : sex;
        a.storeId = storeId;
        Store st = stores.get(storeId);
        a.storeType = st == null ? "1" : st.storeType;
        accounts.put(a.id, a);
        for (Map<String, Object> n : list("notices")) {
            addNotice(a, s(n, "title"), s(n, "info"), parseTime(s(n, "mtime"), false));
        }
        return a;
    }

    /** A notice (type "1", no order) to the account. */
    void addNotice(Account a, String title, String info, long mtime) {
        Msg msg = new Msg();
        msg.id = next();
        msg.accountId = a.id;
        msg.type = "1";
        msg.title = title;
        msg.info = info;
        msg.mtime = mtime;
        msg.orderid = "0";
        msgs.add(msg);
    }

    /** The account whose phone or login name this is. */
    Account accountByLogin(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (s.trim().equals(a.loginName) || s.trim().equals(a.phone)) return a;
        }
        return null;
    }

    Account accountOfStore(String storeId) {
        for (Account a : accounts.values()) if (storeId != null && storeId.equals(a.storeId)) return a;
        return null;
    }

    String issueToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.id);
        return t;
    }

    void revokeTokens(Account a) {
        tokens.values().removeIf(a.id::equals);
    }

    String issueSms(String phone) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    boolean smsOk(String phone, String code) {
        return code != null && !code.trim().isEmpty() && code.trim().equals(smsCodes.get(phone));
    }

    /** The login reply's entity (LoginBean). */
    Map<String, Object> entity(Account a, String token) {
        Store st = stores.get(a.storeId);
        Map<String, Object> hotline = param("1", "1");
        return m("id", a.id, "name", a.name, "phone", a.phone,
                "company", st == null ? "" : st.name,
                "longitude", st == null ? "" : st.longitude, "latitude", st == null ? "" : st.latitude,
                "address", st == null ? "" : st.address, "token", token, "pic", a.pic, "sex", a.sex,
                "nickname", a.nickname, "servicephone", hotline == null ? "" : s(hotline, "value"),
                "storeType", a.storeType, "loginName", a.loginName);
    }

    // ---- orders and messages ------------------------------------------------------------------

    Order newOrder(Account a, String storeType) {
        Order o = new Order();
        o.id = next();
        o.accountId = a.id;
        o.storeType = storeType;
        o.sendtime = now();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(TZ);
        o.orderid = "WO" + f.format(o.sendtime) + o.id;
        String code;
        do {
            code = String.format("%06d", rnd.nextInt(1000000));
        } while (order(code) != null);
        o.repaircode = code;
        orders.put(o.id, o);
        return o;
    }

    /** An order by id, order number or repair code. */
    Order order(String key) {
        if (key == null) return null;
        Order o = orders.get(key.trim());
        if (o != null) return o;
        for (Order x : orders.values()) if (key.trim().equals(x.orderid) || key.trim().equals(x.repaircode)) return x;
        return null;
    }

    /** The order if it is the account's. */
    Order orderOf(Account a, String key) {
        Order o = order(key);
        return o != null && a != null && a.id.equals(o.accountId) ? o : null;
    }

    List<Order> ordersOf(Account a) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (a != null && a.id.equals(o.accountId)) out.add(o);
        return out;
    }

    static boolean fit(Order o) {
        return !"1".equals(o.storeType);
    }

    /** Moves the order to a new state and writes its owner an unread message. */
    void setState(Order o, int s) {
        o.state = s;
        Msg msg = new Msg();
        msg.id = next();
        msg.accountId = o.accountId;
        msg.type = "2";
        msg.title = "订单状态更新";
        msg.info = "您的订单" + o.orderid + "状态已更新为：" + STATE_TEXT.get(s);
        msg.mtime = now();
        msg.orderid = o.id;
        msg.orderstate = String.valueOf(s);
        msg.storeType = o.storeType;
        msgs.add(msg);
    }

    List<Msg> msgsOf(Account a) {
        List<Msg> out = new ArrayList<>();
        for (Msg msg : msgs) if (a != null && a.id.equals(msg.accountId)) out.add(msg);
        return out;
    }

    String advanceOrder(String key, int s, String price, String spare) {
        Order o = order(key);
        if (o == null || !STATE_TEXT.containsKey(s)) return "900001";
        boolean fit = fit(o);
        if ((s == 2 || s >= 5) && s != 11 && s != 99 && o.repairman == null) {
            int taken = 0; // the engineers take orders in turn
            for (Order x : orders.values()) if (x.repairman != null) taken++;
            Map<String, Object> eng = list("engineers").get(taken % list("engineers").size());
            o.repairman = s(eng, "name");
            o.repairphone = s(eng, "phone");
        }
        if (price != null && !price.trim().isEmpty()) {
            BigDecimal p = dec(price);
            if (p == null) return "901001";
            if (fit && (s == 5 || s == 97 || s == 98)) {
                o.downpayment = money(p);
            } else {
                BigDecimal sp = spare == null || spare.trim().isEmpty() ? BigDecimal.ZERO : dec(spare);
                if (sp == null) return "901001";
                o.price = money(p);
                o.spareprice = money(sp);
                o.serviceprice = money(p.subtract(sp));
            }
        }
        if (s == 9) o.paystate = "1";
        if ((s == 9 || s == 10) && o.paidTime == 0) o.paidTime = now();
        if (s == 10) o.finishTime = now();
        setState(o, s);
        return "900004";
    }

    /** What the order comes to: the repair fee, plus the deposit for a non-contracted order. */
    static BigDecimal amountOf(Order o) {
        BigDecimal sum = o.price == null ? BigDecimal.ZERO : new BigDecimal(o.price);
        if (fit(o) && o.downpayment != null) sum = sum.add(new BigDecimal(o.downpayment));
        return sum;
    }

    // ---- payments, wallet, coupons ------------------------------------------------------------

    Payment newPayment(Account a, String kind, String orderId, String type, BigDecimal amount) {
        Payment p = new Payment();
        p.payNo = "PAY" + next() + String.format("%04d", rnd.nextInt(10000));
        p.accountId = a.id;
        p.kind = kind;
        p.orderId = orderId;
        p.type = type;
        p.amount = amount;
        p.crtime = now();
        payments.put(p.payNo, p);
        return p;
    }

    /** The fields the app hands to the WeChat SDK (type 1) or to Alipay (type 2). */
    Map<String, Object> payFields(Payment p) {
        // The prepay id is built here from the pay number, and the sign is the uppercase MD5 of
        // prepay id, nonce and timestamp, sent with a fixed app id and partner id. WeChat Pay
        // instead issues the prepay id itself and signs all the request fields, sorted, with the
        // merchant's API key, so the real WeChat SDK would refuse these fields.
        if ("1".equals(p.type)) {
            String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String ts = String.valueOf(p.crtime / 1000);
            String prepay = "wx" + p.payNo;
            return m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000", "prepayid", prepay,
                    "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay",
                    "sign", MD5(prepay + nonce + ts).toUpperCase(), "orderId", p.payNo);
        }
        // This order string carries no sign, sign_type or biz_content. Alipay's app payment only
        // accepts signed order strings that carry the order in biz_content, so the real Alipay SDK
        // would reject this one.
        return m("orderStr", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + p.payNo
                + "&total_amount=" + money(p.amount), "orderId", p.payNo);
    }

    boolean confirmPayment(String payNo) {
        Payment p = payNo == null ? null : payments.get(payNo.trim());
        if (p == null || p.paid) return false;
        p.paid = true;
        Account a = accounts.get(p.accountId);
        if ("recharge".equals(p.kind)) {
            a.balance = a.balance.add(p.amount);
            for (WalletRecord w : wallet) if (p.payNo.equals(w.payNo)) w.status = "1";
            return true;
        }
        Order o = orders.get(p.orderId);
        if ("deposit".equals(p.kind)) {
            if (o.state == 5 || o.state == 97 || o.state == 98) {
                o.paytype = p.type;
                setState(o, 89);
            }
        } else if (o.state == 7 || o.state == 8) {
            o.paytype = p.type;
            o.paystate = "1";
            o.paidTime = now();
            setState(o, 9);
        }
        return true;
    }

    List<Payment> paymentsOf(Account a) {
        List<Payment> out = new ArrayList<>();
        for (Payment p : payments.values()) if (a != null && a.id.equals(p.accountId)) out.add(p);
        return out;
    }

    WalletRecord record(Account a, String type, BigDecimal money, String status, String remark) {
        WalletRecord w = new WalletRecord();
        w.id = next();
        w.accountId = a.id;
        w.type = type;
        w.money = money;
        w.status = status;
        w.remark = remark;
        w.crtime = now();
        wallet.add(w);
        return w;
    }

    Coupon addCoupon(Account a, String name, String face, String full, int days) {
        Coupon c = new Coupon();
        c.id = next();
        c.couponId = "C" + money(dec(face)) + "-" + money(dec(full));
        c.accountId = a.id;
        c.name = name;
        c.face = money(dec(face));
        c.full = money(dec(full));
        c.crtime = now();
        c.endtime = c.crtime + days * 86400000L;
        coupons.add(c);
        return c;
    }

    /** The account's coupons, unused ones past their end marked expired. */
    List<Coupon> couponsOf(Account a) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : coupons) {
            if (a == null || !a.id.equals(c.accountId)) continue;
            if ("0".equals(c.state) && c.endtime < now()) c.state = "2";
            out.add(c);
        }
        return out;
    }

    /** The reward coupon named in the catalog ("pay" or "recharge") when amount reaches its least amount. */
    Coupon reward(Account a, String kind, BigDecimal amount) {
        @SuppressWarnings("unchecked")
        Map<String, Object> r = (Map<String, Object>) ((Map<String, Object>) catalog.get("rewards")).get(kind);
        if (r == null || amount.compareTo(dec(s(r, "min"))) < 0) return null;
        return addCoupon(a, s(r, "name"), s(r, "face"), s(r, "full"), Integer.parseInt(s(r, "days")));
    }

    // ---- invoices -----------------------------------------------------------------------------

    /** The account's paid orders not yet invoiced. */
    List<Order> invoiceable(Account a) {
        List<Order> out = new ArrayList<>();
        for (Order o : ordersOf(a)) {
            if ((o.state == 9 || o.state == 10) && !o.invoiced && amountOf(o).signum() > 0) out.add(o);
        }
        return out;
    }

    List<Invoice> invoicesOf(Account a) {
        List<Invoice> out = new ArrayList<>();
        for (Invoice i : invoices) if (a != null && a.id.equals(i.accountId)) out.add(i);
        return out;
    }

    void issueInvoice(String id, String invoiceNo, String expressName, String expressNo) {
        for (Invoice i : invoices) {
            if (i.id.equals(id)) {
                i.status = "1";
                i.invoiceNo = invoiceNo;
                i.expressName = expressName;
                i.expressNo = expressNo;
            }
        }
    }

    // ---- values -------------------------------------------------------------------------------

    /** A decimal from text, null when it is not one. */
    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    static String money(BigDecimal d) {
        return d == null ? null : d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String MD5(String s) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Epoch milliseconds from the app's time texts: digits (already milliseconds), "yyyy-MM-dd HH:mm:ss",
     * "yyyy-MM-dd HH:mm", "yyyy-MM-dd" (with endOfDay, its last millisecond); -1 when unreadable.
     */
    static long parseTime(String s, boolean endOfDay) {
        if (s == null || s.trim().isEmpty()) return -1;
        String t = s.trim().replace('/', '-');
        if (t.matches("\\d{10,}")) return Long.parseLong(t);
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setTimeZone(TZ);
            f.setLenient(false);
            try {
                long ms = f.parse(t).getTime();
                if (endOfDay) ms += p.length() == 10 ? 86400000L - 1 : p.length() == 16 ? 59999 : 999;
                return ms;
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    static String minutes(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TZ);
        return f.format(ms);
    }
}
