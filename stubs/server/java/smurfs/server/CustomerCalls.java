/*
 * The stand-in's customer/ calls (part of SmurfsServer, the back end's stand-in): a contracted store's
 * work orders (report, lists, detail, edit, cancel, price dispute, payment, rating), messages and
 * notices, instructions, stores, the wallet (pay, deposit, recharge, refund, records, balance) and
 * coupons. The device calls of customer/ are in Devices.
 */
package smurfs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import smurfs.server.SmurfsServer.Req;
import smurfs.server.State.Account;
import smurfs.server.State.Coupon;
import smurfs.server.State.Device;
import smurfs.server.State.Msg;
import smurfs.server.State.Order;
import smurfs.server.State.Payment;
import smurfs.server.State.Store;
import smurfs.server.State.WalletRecord;

import static smurfs.server.SmurfsServer.Util.m;
import static smurfs.server.SmurfsServer.Util.page;
import static smurfs.server.SmurfsServer.reply;
import static smurfs.server.State.money;
import static smurfs.server.State.s;

final class CustomerCalls {
    private CustomerCalls() {
    }

    static void register(SmurfsServer srv) {
        State st = srv.state;

        // ---- work orders of a contracted store
        srv.auth("customer/addWorkOrder", r -> {
            if (r.p("name").isEmpty() || r.p("phone").isEmpty()) return reply("901000");
            Order o = st.newOrder(r.account, "1");
            fillReport(o, r);
            return reply("900002", o.repaircode);
        });
        srv.open("customer/addQuickWorkOrder", r -> {
            Device d = st.devices.get(r.p("snnumber"));
            Account owner = d == null || !"1".equals(d.type) ? null : st.accountOfStore(d.storeId);
            if (owner == null) return reply("900204");
            Order o = st.newOrder(owner, "1");
            o.quick = true;
            fillReport(o, r);
            return reply("900002", o.repaircode);
        });
        srv.auth("customer/updateWorkOrder", r -> update(st, st.orderOf(r.account, r.p("id")), r));
        srv.open("customer/updateQuickWorkOrder", r -> {
            Order o = st.order(r.p("id"));
            if (o != null && r.account != null && !r.account.id.equals(o.accountId)) o = null;
            return update(st, o, r);
        });
        srv.auth("customer/getWorkOrderList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : newestFirst(st.ordersOf(r.account))) if (inList(o, r.p("type"))) out.add(listEntry(o));
            return reply("900000", page(out, r));
        });
        srv.auth("customer/getStoreWorkOrderList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : newestFirst(new ArrayList<>(st.orders.values()))) {
                Account owner = st.accounts.get(o.accountId);
                if (owner.storeId.equals(r.account.storeId) && inList(o, "0")) out.add(listEntry(o));
            }
            return reply("900000", page(out, r));
        });
        srv.auth("customer/getWorkOrderListCount", r -> {
            int[] n = new int[3];
            for (Order o : st.ordersOf(r.account)) {
                if (inList(o, "0")) n[0]++;
                if (inList(o, "2")) n[1]++;
                if (inList(o, "3")) n[2]++;
            }
            return reply("900000", m("unfinished", "" + n[0], "unpaid", "" + n[1], "finished", "" + n[2]));
        });
        srv.auth("customer/getWorkOrder", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null || State.fit(o)) return reply("900001");
            return reply("900000", detail(st, o));
        });
        srv.auth("customer/deleteWorkOrder", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null || !(o.state == 0 || o.state == 1 || o.state == 11)) return reply("900005");
            st.setState(o, 99);
            return reply("900004");
        });
        srv.auth("customer/wrong", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null || o.state != 7) return reply("900005");
            st.setState(o, 8);
            return reply("900004");
        });
        srv.auth("customer/getRepairManLocation", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null || o.repairman == null || !(o.state == 2 || o.state == 5 || o.state == 6 || o.state == 89)) {
                return reply("900001");
            }
            Map<String, Object> eng = null;
            for (Map<String, Object> e : st.list("engineers")) if (s(e, "phone").equals(o.repairphone)) eng = e;
            o.lat = s(eng, "lat");
            o.lon = s(eng, "lon");
            o.engineerAddr = s(eng, "address");
            o.repairlocationstatus = "2";
            return reply("900002", m("id", o.id, "lat", o.lat, "lon", o.lon,
                    "updatetime", String.valueOf(State.now()), "address", o.engineerAddr));
        });
        srv.auth("customer/feedback", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            int level = SmurfsServer.Util.toInt(r.p("level"), 0);
            if (o == null || o.state < 7 || o.state > 10 || "1".equals(o.feedbackinfo)) return reply("900003");
            if (level < 1 || level > 5) return reply("901001");
            o.feedbackinfo = "1";
            o.level = String.valueOf(level);
            o.feedbackText = r.p("info");
            return reply("900002");
        });

        // ---- paying a contracted order
        srv.auth("customer/getPay", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null) return reply("900001");
            if (o.state != 7 || o.price == null) return reply("900104");
            return reply("900000", m("spareprice", o.spareprice, "serviceprice", o.serviceprice,
                    "price", o.price, "orderid", o.orderid));
        });
        srv.auth("customer/pay", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null || State.fit(o) || o.state != 7 || o.price == null) return reply("900104");
            String type = r.p("type");
            if (type.equals("1") || type.equals("2")) {
                Payment p = st.newPayment(r.account, "order", o.id, type, new BigDecimal(o.price));
                return reply("900200", st.payFields(p));
            }
            if (type.equals("3") || type.equals("4")) {
                o.paytype = type;
                return reply("900200", m("orderId", o.id));
            }
            return reply("900202");
        });
        srv.auth("customer/getPayStatus", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null) return reply("900001");
            return reply("900000", m("status", o.paystate, "paytype", o.paytype));
        });

        // ---- messages, notices, instructions
        srv.auth("customer/getMsgList", r -> reply("900000", page(msgs(st, r.account, false), r)));
        srv.auth("customer/getNoticeList", r -> reply("900000", page(msgs(st, r.account, true), r)));
        srv.auth("customer/readStatus", r -> {
            for (Msg msg : st.msgsOf(r.account)) {
                if (msg.id.equals(r.p("id"))) {
                    msg.readstatus = "1";
                    return reply("900004");
                }
            }
            return reply("900005");
        });
        srv.auth("customer/getIntroductionList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> i : st.list("instructions")) out.add(m("id", s(i, "id"), "name", s(i, "name")));
            return reply("900000", out);
        });
        // The instruction detail screen's call (the app's UseExplainDetailActivity, given the id).
        srv.auth("customer/getIntroduction", r -> {
            for (Map<String, Object> i : st.list("instructions")) {
                if (r.p("id").equals(s(i, "id"))) return reply("900000", i);
            }
            return reply("900001");
        });

        // ---- stores
        srv.auth("customer/getStoreList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store x : st.stores.values()) {
                if ("1".equals(x.storeType) && x.name.contains(r.p("name"))) {
                    out.add(m("id", Integer.parseInt(x.id), "name", x.name, "phone", x.phone, "address", x.address));
                }
            }
            return reply("900000", out);
        });
        srv.auth("customer/updateStore", r -> {
            Store x = st.stores.get(r.p("storeId"));
            if (x == null) return reply("900631");
            Account holder = st.accountOfStore(x.id);
            if (holder != null && holder != r.account) return reply("900632");
            // The balance belongs to the store's account: it is refunded before a switch.
            if (r.account.balance.signum() > 0) return reply("900005");
            r.account.storeId = x.id;
            r.account.storeType = x.storeType;
            return reply("900002");
        });
        srv.auth("customer/getServiceBankList", r -> reply("900000", st.list("banks")));

        // ---- wallet
        srv.auth("customer/toApplyForPay", r -> payOnline(st, r, false));
        srv.auth("customer/toApplyForDeposit", r -> payOnline(st, r, true));
        srv.auth("customer/recharge", r -> {
            BigDecimal money = State.dec(r.p("money"));
            if (money == null || money.signum() <= 0) return payFail("900207");
            if (!r.p("type").equals("1") && !r.p("type").equals("2")) return payFail("900202");
            Payment p = st.newPayment(r.account, "recharge", null, r.p("type"), money);
            WalletRecord w = st.record(r.account, "1", money, "0", "充值");
            w.payType = p.type;
            w.payNo = p.payNo;
            return reply("900200", st.payFields(p));
        });
        srv.auth("customer/toApplyForRefund", r -> {
            BigDecimal money = State.dec(r.p("money"));
            if (money == null || money.signum() <= 0 || money.compareTo(r.account.balance) > 0) return reply("900207");
            r.account.balance = r.account.balance.subtract(money);
            WalletRecord w = st.record(r.account, "2", money, "0", r.p("remark"));
            w.payType = r.p("type");
            w.payNo = r.p("payNo");
            w.unionpayName = r.p("unionpayName");
            w.unionpayBank = r.p("unionpayBank");
            return reply("900002");
        });
        srv.auth("customer/getRefundList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.wallet.size() - 1; i >= 0; i--) {
                WalletRecord w = st.wallet.get(i);
                if (!w.accountId.equals(r.account.id)) continue;
                out.add(m("id", w.id, "type", w.type, "money", money(w.money), "crtime", String.valueOf(w.crtime),
                        "status", w.status, "remark", w.remark, "payType", w.payType, "payNo", w.payNo,
                        "unionpayName", w.unionpayName, "unionpayBank", w.unionpayBank));
            }
            return reply("900000", page(out, r));
        });
        srv.auth("customer/getAmount", r -> reply("900000",
                m("amount", money(r.account.balance), "cashablebalance", money(r.account.balance))));

        // ---- coupons
        srv.auth("customer/appAccountCouponList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Coupon c : st.couponsOf(r.account)) {
                if (r.p("state").isEmpty() || r.p("state").equals(c.state)) out.add(coupon(c));
            }
            return reply("900000", page(out, r));
        });
        srv.auth("customer/appAccountCouponDetailed", r -> {
            for (Coupon c : st.couponsOf(r.account)) if (c.id.equals(r.p("id"))) return reply("900000", coupon(c));
            return reply("900001");
        });
        srv.auth("customer/appSelectAccountCoupon", r -> {
            BigDecimal amount = State.dec(r.p("Money"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Coupon c : st.couponsOf(r.account)) {
                if ("0".equals(c.state) && (amount == null || new BigDecimal(c.full).compareTo(amount) <= 0)) out.add(coupon(c));
            }
            return reply("900000", out);
        });
        srv.auth("customer/appPayAddAccountCoupon", r -> {
            Order o = st.orderOf(r.account, r.p("workorderid"));
            if (o == null) return reply("900001");
            if (!(o.state == 9 || o.state == 10 || o.state == 89)) return reply("900104");
            Coupon c = null;
            if (!o.rewarded && o.state != 89) {
                o.rewarded = true;
                c = st.reward(r.account, "pay", State.amountOf(o));
            }
            return reply("900000", c == null ? "支付成功" : "支付成功，获得" + c.name + "：满" + c.full + "减" + c.face + "元");
        });
        srv.auth("customer/appRechargeAddAccountCoupon", r -> {
            Payment p = st.payments.get(r.p("orderId"));
            if (p == null || !"recharge".equals(p.kind) || !p.accountId.equals(r.account.id)) return reply("900203");
            if (!p.paid) return reply("900001");
            Coupon c = null;
            if (!p.rewarded) {
                p.rewarded = true;
                c = st.reward(r.account, "recharge", p.amount);
            }
            return reply("900000", c == null ? "充值成功" : "充值成功，获得" + c.name + "：满" + c.full + "减" + c.face + "元");
        });
    }

    /** Copies the report fields the request carries onto the order. */
    static void fillReport(Order o, Req r) {
        if (r.opt("info") != null) o.info = r.p("info");
        if (r.opt("imgurl") != null) o.imgurl = r.p("imgurl");
        if (r.opt("snnumber") != null) o.snnumber = r.p("snnumber");
        if (r.opt("sncode") != null) o.sncode = r.p("sncode");
        if (r.opt("address") != null) o.address = r.p("address");
        if (r.opt("appointmenttime") != null) o.appointmenttime = r.p("appointmenttime");
        if (r.opt("protecttime") != null) o.protecttime = r.p("protecttime");
        if (r.opt("name") != null) o.byname = r.p("name");
        if (r.opt("phone") != null) o.byphone = r.p("phone");
        if (r.opt("brand") != null) o.brand = r.p("brand");
    }

    /** Before an engineer comes (states 0, 1, 11) an order may be edited; a resubmitted one (11) starts over. */
    private static Map<String, Object> update(State st, Order o, Req r) {
        if (o == null || State.fit(o) || !(o.state == 0 || o.state == 1 || o.state == 11)) return reply("900005");
        fillReport(o, r);
        if (o.state == 11) st.setState(o, 0);
        return reply("900004");
    }

    /** type "0" unfinished, "2" to pay (a non-contracted order's deposit too), "3" finished; cancelled ones in none. */
    static boolean inList(Order o, String type) {
        int s = o.state;
        boolean toPay = s == 7 || s == 8 || State.fit(o) && (s == 5 || s == 97 || s == 98);
        boolean done = s == 9 || s == 10;
        if (s == 99) return false;
        switch (type) {
            case "0":
                return !toPay && !done;
            case "2":
                return toPay;
            case "3":
                return done;
            default:
                return true;
        }
    }

    static List<Order> newestFirst(List<Order> list) {
        Collections.reverse(list);
        return list;
    }

    static Map<String, Object> listEntry(Order o) {
        return m("id", o.id, "orderid", o.orderid, "repaircode", o.repaircode, "info", o.info, "imgurl", o.imgurl,
                "sendtime", String.valueOf(o.sendtime),
                "appointmenttime", State.fit(o) ? o.startTime : o.appointmenttime,
                "feedbackinfo", o.feedbackinfo, "orderstate", o.state, "storeType", o.storeType);
    }

    /** OrderDetailBean's entity. */
    private static Map<String, Object> detail(State st, Order o) {
        Account owner = st.accounts.get(o.accountId);
        Store store = st.stores.get(owner.storeId);
        String storeName = store == null ? null : store.name;
        return m("id", o.id, "orderid", o.orderid, "repaircode", o.repaircode, "company", storeName,
                "storename", storeName, "name", owner.name, "phone", owner.phone, "address", o.address,
                "orderstate", String.valueOf(o.state), "imgurl", o.imgurl, "info", o.info,
                "appointmenttime", o.appointmenttime, "protecttime", o.protecttime, "byname", o.byname,
                "byphone", o.byphone, "snnumber", o.snnumber, "sncode", o.sncode, "brand", o.brand,
                "deferment", o.deferment, "repairlocationstatus", o.repairlocationstatus, "addr", o.engineerAddr,
                "lat", o.lat, "lon", o.lon, "repairman", o.repairman, "repairphone", o.repairphone,
                "paytype", o.paytype, "paystate", o.paystate, "price", o.price, "spare", o.spare, "falut", o.falut,
                "feedbackinfo", o.feedbackinfo, "finish", o.finishTime == 0 ? null : String.valueOf(o.finishTime));
    }

    private static List<Map<String, Object>> msgs(State st, Account a, boolean notices) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Msg> all = st.msgsOf(a);
        all.sort((x, y) -> x.mtime != y.mtime ? Long.compare(y.mtime, x.mtime) : Integer.compare(Integer.parseInt(y.id), Integer.parseInt(x.id)));
        for (Msg msg : all) {
            if ("1".equals(msg.type) != notices) continue;
            out.add(m("id", msg.id, "type", msg.type, "user", msg.accountId, "title", msg.title, "info", msg.info,
                    "mtime", String.valueOf(msg.mtime), "orderid", msg.orderid, "orderstate", msg.orderstate,
                    "readstatus", msg.readstatus, "storeType", msg.storeType));
        }
        return out;
    }

    private static Map<String, Object> coupon(Coupon c) {
        return m("id", c.id, "couponId", c.couponId, "name", c.name, "face", c.face, "full", c.full,
                "state", c.state, "crtime", String.valueOf(c.crtime), "endtime", String.valueOf(c.endtime),
                "orderId", c.orderId, "usetime", c.usetime == 0 ? null : String.valueOf(c.usetime));
    }

    /** The payment screens read obj even from a failed reply, so it is never null. */
    private static Map<String, Object> payFail(String code) {
        return reply(code, m("orderStr", "", "orderId", ""));
    }

    /** A non-contracted order's deposit (states 5/97/98) or repair fee (7/8) by WeChat (1) or Alipay (2). */
    private static Map<String, Object> payOnline(State st, Req r, boolean deposit) {
        Order o = st.orderOf(r.account, r.p("id"));
        if (o == null) return payFail("900203");
        int s = o.state;
        boolean due = deposit ? s == 5 || s == 97 || s == 98 : s == 7 || s == 8;
        String amount = deposit ? o.downpayment : o.price;
        if (!due || amount == null) return payFail("900104");
        if (!r.p("type").equals("1") && !r.p("type").equals("2")) return payFail("900202");
        Payment p = st.newPayment(r.account, deposit ? "deposit" : "order", o.id, r.p("type"), new BigDecimal(amount));
        if (p.amount.signum() == 0) {
            st.confirmPayment(p.payNo);
            return reply("900004", m("orderStr", "", "orderId", p.payNo));
        }
        return reply("900200", st.payFields(p));
    }
}
