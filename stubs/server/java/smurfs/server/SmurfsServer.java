/*
 * Stand-in for the app's back end: the repair-service server the app reaches at FinalContent.finalUrl
 * (paths /Smurfs/app/account/*, /Smurfs/app/customer/*, /Smurfs/app/customer3/*, uploaded and help
 * files under /Smurfs/static/*) and the device-temperature service at the `smurfs.device` address
 * (/app/getCurrentTemperature). Written from the app's call sites (SERVER-CALLS.md): replies are the
 * envelope {"code":"9xxxxx","obj":...} with FinalContent's codes. State is in memory (State), the
 * catalog (cities, stores, seeded accounts, devices...) is catalog.json beside this class.
 * What the engineers' side and the payment platforms do on the real server is done by plain calls
 * of this class (advanceOrder, confirmPayment), also reachable over HTTP under /stand-in/.
 * HTTP on 127.0.0.1 only. Run alone: java smurfs.server.SmurfsServer PORT
 */
package smurfs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmurfsServer {

    /** One call's handler: returns the whole JSON reply (usually reply(code, obj)). */
    interface Handler {
        Map<String, Object> handle(Req r) throws Exception;
    }

    /** An uploaded file part of a multipart request. */
    static final class Upload {
        String filename, contentType;
        byte[] data;
    }

    /** A parsed request: query and form (or multipart) fields, headers, files, the caller's account. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        State.Account account;

        /** The field's value, "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** The field's value, null when absent (so updates keep what they are not sent). */
        String opt(String key) {
            return params.get(key);
        }
    }

    private static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    State state;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    private SmurfsServer() {
        reset();
    }

    /** Back to the catalog's state, as at start (each test begins from it). */
    public synchronized void reset() {
        routes.clear();
        state = new State(this);
        AccountCalls.register(this);
        CustomerCalls.register(this);
        Customer3Calls.register(this);
        Devices.register(this);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port). */
    public static SmurfsServer start(int port) throws IOException {
        SmurfsServer s = new SmurfsServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "smurfs-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT": the value for both settings, smurfs.server and smurfs.device. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        SmurfsServer s = start(port);
        System.out.println("Smurfs back-end stand-in on " + s.baseUrl()
                + "  (run the app with -Dsmurfs.server=" + s.baseUrl() + " -Dsmurfs.device=" + s.baseUrl() + ")");
    }

    // ---- what tests and runs use --------------------------------------------------------------

    /**
     * The engineers' side: moves an order (id, order number or repair code) to newState and writes
     * the owner's message. price: at 7 the repair fee; for a non-contracted order also at 5/97 the
     * deposit. Returns the reply code: 900004 done, 900001 no such order.
     */
    public String advanceOrder(String orderId, int newState, String price) {
        return advanceOrder(orderId, newState, price, null);
    }

    /** As above; spare is the spare-parts part of the price (contracted orders' getPay). */
    public String advanceOrder(String orderId, int newState, String price, String spare) {
        synchronized (state) {
            return state.advanceOrder(orderId, newState, price, spare);
        }
    }

    /** The payment platform's notice that a WeChat/Alipay payment (its orderId) was paid. */
    public boolean confirmPayment(String payNo) {
        synchronized (state) {
            return state.confirmPayment(payNo);
        }
    }

    /** The last SMS code the stand-in issued for the phone (null if none). */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** Logs the account in without HTTP and returns its new token (null for an unknown phone). */
    public String tokenFor(String phone) {
        synchronized (state) {
            State.Account a = state.accountByLogin(phone);
            return a == null ? null : state.issueToken(a);
        }
    }

    /** What account/getInfo answers for the token's account (LoginBean's entity). */
    public Map<String, Object> profile(String token) {
        synchronized (state) {
            return state.entity(state.accounts.get(state.tokens.get(token)), token);
        }
    }

    /** Makes the token answer 902002 (expired) from now on. */
    public void expireToken(String token) {
        synchronized (state) {
            state.expired.add(token);
        }
    }

    public State.Account account(String phone) {
        synchronized (state) {
            return state.accountByLogin(phone);
        }
    }

    public State.Store store(String id) {
        synchronized (state) {
            return state.stores.get(id);
        }
    }

    public String balance(String phone) {
        synchronized (state) {
            return State.money(state.accountByLogin(phone).balance);
        }
    }

    public void setBalance(String phone, String money) {
        synchronized (state) {
            state.accountByLogin(phone).balance = State.dec(money);
        }
    }

    /** An order by id, order number or repair code. */
    public State.Order order(String idOrCode) {
        synchronized (state) {
            return state.order(idOrCode);
        }
    }

    /** The account's orders, oldest first. */
    public List<State.Order> orders(String phone) {
        synchronized (state) {
            return state.ordersOf(state.accountByLogin(phone));
        }
    }

    public List<State.Msg> messages(String phone) {
        synchronized (state) {
            return state.msgsOf(state.accountByLogin(phone));
        }
    }

    /** The back office sends the account a notice. */
    public void addNotice(String phone, String title) {
        synchronized (state) {
            state.addNotice(state.accountByLogin(phone), title, title, State.now());
        }
    }

    public State.Coupon addCoupon(String phone, String name, String face, String full) {
        synchronized (state) {
            return state.addCoupon(state.accountByLogin(phone), name, face, full, 30);
        }
    }

    public List<State.Coupon> coupons(String phone) {
        synchronized (state) {
            return state.couponsOf(state.accountByLogin(phone));
        }
    }

    /** WeChat/Alipay payments asked for by the account (payNo = the orderId the app got). */
    public List<State.Payment> payments(String phone) {
        synchronized (state) {
            return state.paymentsOf(state.accountByLogin(phone));
        }
    }

    public List<State.Invoice> invoices(String phone) {
        synchronized (state) {
            return state.invoicesOf(state.accountByLogin(phone));
        }
    }

    /** The back office issues an invoice: status 1 and its record. */
    public void issueInvoice(String invoiceId, String invoiceNo, String expressName, String expressNo) {
        synchronized (state) {
            state.issueInvoice(invoiceId, invoiceNo, expressName, expressNo);
        }
    }

    /** Publishes the version appVersion answers with. */
    public void setAppVersion(String version, String url, String title, String type) {
        synchronized (state) {
            state.version = Util.m("title", title, "url", url, "version", version, "type", type);
        }
    }

    /** A new temperature reading (now) for a device. */
    public void addReading(String snnumber, String temperature) {
        synchronized (state) {
            state.devices.get(snnumber).readings.add(new State.Reading(System.currentTimeMillis(), Double.parseDouble(temperature)));
        }
    }

    // ---- routing ------------------------------------------------------------------------------

    /** A call made before login: no token needed (the caller's account is set if the token is valid). */
    void open(String key, Handler h) {
        routes.put(key, new Route(true, h));
    }

    /** A call that needs the token header. */
    void auth(String key, Handler h) {
        routes.put(key, new Route(false, h));
    }

    static Map<String, Object> reply(String code, Object obj) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        if (obj != null) m.put("obj", obj);
        return m;
    }

    static Map<String, Object> reply(String code) {
        return reply(code, null);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/Smurfs/app/")) {
                app(ex, path.substring("/Smurfs/app/".length()));
            } else if (path.startsWith("/Smurfs/static/")) {
                staticFile(ex, path.substring("/Smurfs/".length()));
            } else if (path.equals("/app/getCurrentTemperature")) {
                Req r = parse(ex);
                Map<String, Object> out;
                synchronized (state) {
                    out = Devices.currentTemperature(state, r);
                }
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/stand-in/")) {
                standIn(ex, path.substring("/stand-in/".length()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", GSON.toJson(reply("901002")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void app(HttpExchange ex, String key) throws Exception {
        Route route = routes.get(key);
        if (route == null) {
            send(ex, 404, "application/json;charset=UTF-8", GSON.toJson(reply("901009")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req r = parse(ex);
        Map<String, Object> out;
        synchronized (state) {
            String token = r.headers.get("token");
            token = token == null ? "" : token.trim();
            r.account = token.isEmpty() || state.expired.contains(token) ? null : state.accounts.get(state.tokens.get(token));
            if (!route.open && r.account == null) {
                out = reply(token.isEmpty() ? "902000" : state.expired.contains(token) ? "902002" : "902001");
            } else {
                out = route.handler.handle(r);
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void staticFile(HttpExchange ex, String rel) throws IOException {
        byte[] data;
        synchronized (state) {
            data = state.uploads.get(rel);
        }
        if (data == null && !rel.contains("..")) {
            InputStream in = SmurfsServer.class.getResourceAsStream(rel);
            if (in != null) data = Util.readAll(in);
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = rel.endsWith(".html") ? "text/html;charset=UTF-8"
                : rel.endsWith(".png") ? "image/png"
                : rel.endsWith(".jpg") || rel.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    /** The runs' way to the engineers' side and the payment platform. */
    private void standIn(HttpExchange ex, String name) throws IOException {
        Req r = parse(ex);
        Map<String, Object> out;
        switch (name) {
            case "advance":
                out = reply(advanceOrder(r.p("id"), Integer.parseInt(r.p("state")),
                        r.opt("price"), r.opt("spare")));
                break;
            case "paid":
                out = reply(confirmPayment(r.p("orderId")) ? "900004" : "900203");
                break;
            case "sms":
                out = reply("900000", lastSmsCode(r.p("phone")));
                break;
            case "version":
                setAppVersion(r.p("version"), r.p("url"), r.p("title"), r.p("type"));
                out = reply("900004");
                break;
            case "reading":
                addReading(r.p("snnumber"), r.p("temperature"));
                out = reply("900002");
                break;
            default:
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---- request parsing ----------------------------------------------------------------------

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        Headers h = ex.getRequestHeaders();
        for (Map.Entry<String, List<String>> e : h.entrySet()) {
            if (!e.getValue().isEmpty()) r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        }
        formFields(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = Util.readAll(ex.getRequestBody());
        String type = h.getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (m.find()) multipart(body, m.group(1), r);
            } else {
                formFields(new String(body, StandardCharsets.UTF_8), r.params);
            }
        }
        return r;
    }

    private static void formFields(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n]+)");

    /** Splits a multipart/form-data body: text parts go to params, file parts to files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = Util.indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = Util.indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2;
            int headEnd = Util.indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                Matcher name = PART_NAME.matcher(head);
                Matcher file = PART_FILE.matcher(head);
                if (name.find()) {
                    if (file.find()) {
                        Upload u = new Upload();
                        u.filename = file.group(1);
                        Matcher t = PART_TYPE.matcher(head);
                        u.contentType = t.find() ? t.group(1).trim() : null;
                        u.data = data;
                        r.files.put(name.group(1), u);
                    } else {
                        r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    /** Small helpers shared by the handlers. */
    static final class Util {
        private Util() {
        }

        /** A LinkedHashMap from key, value, key, value... */
        static Map<String, Object> m(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
            return m;
        }

        static byte[] readAll(InputStream in) throws IOException {
            try (InputStream is = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = is.read(buf)) > 0) out.write(buf, 0, n);
                return out.toByteArray();
            }
        }

        static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        /** The page (pageNum from 1) of a list; all of it when pageSize is absent. */
        static <T> List<T> page(List<T> all, Req r) {
            int num = toInt(r.p("pageNum"), 1), size = toInt(r.p("pageSize"), 0);
            if (size <= 0) return all;
            int from = Math.max(0, (num - 1) * size);
            return from >= all.size() ? all.subList(0, 0) : all.subList(from, Math.min(all.size(), from + size));
        }

        static int toInt(String s, int def) {
            try {
                return Integer.parseInt(s.trim());
            } catch (Exception e) {
                return def;
            }
        }
    }
}
