/*
 * The stand-in's customer3/ calls (part of SmurfsServer, the back end's stand-in): non-contracted
 * repair reports (industries, projects, report, detail, edit, report again, cancel, reject, evaluate),
 * payment from the balance with coupons, and invoices.
 */
package smurfs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import smurfs.server.SmurfsServer.Req;
import smurfs.server.State.Coupon;
import smurfs.server.State.Invoice;
import smurfs.server.State.Order;

import static smurfs.server.SmurfsServer.Util.m;
import static smurfs.server.SmurfsServer.Util.page;
import static smurfs.server.SmurfsServer.reply;
import static smurfs.server.State.money;
import static smurfs.server.State.s;

final class Customer3Calls {
    private Customer3Calls() {
    }

    static void register(SmurfsServer srv) {
        State st = srv.state;

        srv.auth("customer3/getIndustrys", r -> reply("900000", st.list("industries")));
        srv.auth("customer3/findProjectsByIndustryId", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : st.list("projects")) {
                if (r.p("id").equals(s(p, "industryId"))) out.add(m("id", s(p, "id"), "name", s(p, "name")));
            }
            return reply("900000", out);
        });
        srv.auth("customer3/getDictSelect", r -> {
            @SuppressWarnings("unchecked")
            Object items = ((Map<String, Object>) st.catalog.get("dict")).get(r.p("keys"));
            return items == null ? reply("900001") : reply("900000", items);
        });

        srv.auth("customer3/customerReportOrder", r -> {
            if ((r.p("industryId").isEmpty() && r.p("industryName").isEmpty())
                    || r.p("byname").isEmpty() || r.p("phone").isEmpty() || r.p("address").isEmpty()) {
                return reply("901000");
            }
            Order o = st.newOrder(r.account, "2");
            o.industryId = "-1";
            fillReport(st, o, r);
            return reply("900002", o.repaircode);
        });
        srv.auth("customer3/customerSelectOrderDetail", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            return o == null || !State.fit(o) ? reply("900001") : reply("900000", detail(o));
        });
        srv.auth("customer3/customerUpdateReportOrder", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null || !State.fit(o) || !(o.state == 0 || o.state == 96)) return reply("900005");
            fillReport(st, o, r);
            return reply("900004", o.repaircode);
        });
        srv.auth("customer3/customerReportOrderAgain", r -> {
            Order old = st.orderOf(r.account, r.p("workorderId"));
            if (old == null || !State.fit(old) || !(old.state == 9 || old.state == 10)) return reply("900003");
            Order o = st.newOrder(r.account, "2");
            o.industryId = old.industryId;
            o.industryName = old.industryName;
            o.serverItemId = old.serverItemId;
            o.serverItemName = old.serverItemName;
            o.type = old.type;
            o.deviceItem = old.deviceItem;
            o.brand = old.brand;
            o.deviceType = old.deviceType;
            o.byname = old.byname;
            o.byphone = old.byphone;
            o.address = old.address;
            o.longitude = old.longitude;
            o.latitude = old.latitude;
            fillReport(st, o, r);
            return reply("900002", o.repaircode);
        });
        srv.auth("customer3/customerCancelReprotOrder", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null || !State.fit(o) || o.state == 7 || o.state >= 8 && o.state <= 11 || o.state == 99) {
                return reply("900005");
            }
            st.setState(o, 99);
            return reply("900004");
        });
        srv.auth("customer3/customerRejectedEngineerCompletedOrder", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (r.p("ext2").isEmpty()) return reply("901000");
            if (o == null || !State.fit(o) || o.state != 7) return reply("900005");
            o.rejectReason = r.p("ext2");
            st.setState(o, 8);
            return reply("900004");
        });
        srv.auth("customer3/orderEvaluate", r -> {
            Order o = st.orderOf(r.account, r.p("id"));
            if (o == null || o.state < 7 || o.state > 10) return reply("900003");
            String[] items = r.p("items").split(","), scores = r.p("scores").split(",");
            if (r.p("items").isEmpty() || items.length != scores.length) return reply("901000");
            o.evaluation = new LinkedHashMap<>();
            for (int i = 0; i < items.length; i++) o.evaluation.put(items[i].trim(), scores[i].trim());
            return reply("900002");
        });

        srv.auth("customer3/balancePay", r -> {
            Order o = st.orderOf(r.account, r.p("workorderId"));
            if (o == null) return reply("900203");
            boolean deposit = o.state == 5 || o.state == 97 || o.state == 98;
            boolean fee = o.state == 7 || o.state == 8;
            String amount = deposit ? o.downpayment : fee ? o.price : null;
            if (amount == null) return reply("900104");
            BigDecimal due = new BigDecimal(amount);
            Coupon coupon = null;
            for (Coupon c : st.couponsOf(r.account)) {
                if (!"0".equals(c.state)) continue;
                if (!r.p("id").isEmpty() ? c.id.equals(r.p("id")) : !r.p("couponId").isEmpty() && c.couponId.equals(r.p("couponId"))) {
                    coupon = c;
                }
            }
            if (coupon == null && !(r.p("id").isEmpty() && r.p("couponId").isEmpty())) return reply("900001");
            if (coupon != null) {
                if (due.compareTo(new BigDecimal(coupon.full)) < 0) return reply("900212");
                due = due.subtract(new BigDecimal(coupon.face)).max(BigDecimal.ZERO);
            }
            if (r.account.balance.compareTo(due) < 0) return reply("900207");
            r.account.balance = r.account.balance.subtract(due);
            st.record(r.account, "3", due, "1", "订单" + o.orderid + (deposit ? "定金" : "维修费"));
            if (coupon != null) {
                coupon.state = "1";
                coupon.orderId = o.id;
                coupon.usetime = State.now();
                o.couponId = coupon.id;
                o.couponFace = coupon.face;
            }
            o.paytype = "5";
            if (fee) {
                o.paystate = "1";
                o.paidTime = State.now();
            }
            st.setState(o, deposit ? 89 : 9);
            return reply("900210");
        });

        // ---- invoices
        srv.auth("customer3/getPayOrders", r -> {
            List<Map<String, Object>> pays = new ArrayList<>();
            for (Order o : st.invoiceable(r.account)) {
                pays.add(m("id", o.id, "orderid", o.orderid, "price", money(State.amountOf(o)),
                        "finishtime", String.valueOf(o.paidTime)));
            }
            return reply("900000", m("limit", limit(st, r), "pays", pays));
        });
        srv.auth("customer3/findInvoices", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Invoice> all = st.invoicesOf(r.account);
            for (int i = all.size() - 1; i >= 0; i--) {
                Invoice v = all.get(i);
                out.add(m("id", Integer.parseInt(v.id), "crtime", String.valueOf(v.crtime),
                        "amount", v.amount.doubleValue(), "invoiceNo", v.invoiceNo, "status", v.status));
            }
            return reply("900000", m("limit", limit(st, r), "invoices", page(out, r)));
        });
        srv.auth("customer3/addPayOrders", r -> {
            if (r.p("title").isEmpty() || r.p("orderids").isEmpty()) return reply("901000");
            if (!r.p("invoiceTypeId").equals("1") && !r.p("invoiceTypeId").equals("2")) return reply("901001");
            List<Order> open = st.invoiceable(r.account);
            List<Order> chosen = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (String id : r.p("orderids").split(",")) {
                Order o = st.order(id);
                if (o == null || !open.contains(o) || chosen.contains(o)) return reply("900003");
                chosen.add(o);
                sum = sum.add(State.amountOf(o));
            }
            BigDecimal sent = State.dec(r.p("amount"));
            if (sent != null && sent.subtract(sum).abs().compareTo(new BigDecimal("0.005")) > 0) return reply("900207");
            Invoice v = new Invoice();
            v.id = st.next();
            v.accountId = r.account.id;
            v.crtime = State.now();
            v.amount = sum;
            v.invoiceTypeId = r.p("invoiceTypeId");
            v.title = r.p("title");
            v.remark = r.p("remark");
            v.unifiedsocialcode = r.p("unifiedsocialcode");
            v.businesslicence = r.p("businesslicence");
            v.receiverName = r.p("receiverName");
            v.receiverPhone = r.p("receiverPhone");
            v.address = r.p("address");
            v.bankName = r.p("bankName");
            v.bankAccount = r.p("bankAccount");
            v.subBankName = r.p("subBankName");
            v.registeredAddress = r.p("registeredAddress");
            v.registeredPhone = r.p("registeredPhone");
            v.email = r.p("email");
            for (Order o : chosen) {
                o.invoiced = true;
                v.orderIds.add(o.id);
            }
            st.invoices.add(v);
            return reply("900002");
        });
        srv.auth("customer3/findInvoice", r -> {
            for (Invoice v : st.invoicesOf(r.account)) {
                if (!v.id.equals(r.p("id"))) continue;
                return reply("900000", m("id", v.id, "invoiceTypeId", v.invoiceTypeId, "title", v.title,
                        "remark", v.remark, "bankName", v.bankName, "bankAccount", v.bankAccount, "subBankName", v.subBankName,
                        "registeredAddress", v.registeredAddress, "registeredPhone", v.registeredPhone,
                        "unifiedsocialcode", v.unifiedsocialcode, "businesslicence", v.businesslicence,
                        "receiverName", v.receiverName, "receiverPhone", v.receiverPhone, "address", v.address,
                        "email", v.email, "amount", money(v.amount), "status", v.status, "orderids", v.orderIds,
                        "record", m("invoiceNo", v.invoiceNo, "expressName", v.expressName,
                                "expressNo", v.expressNo, "remark", v.recordRemark)));
            }
            return reply("900001");
        });
    }

    /** What can still be invoiced: the sum of the paid orders not yet invoiced. */
    private static String limit(State st, Req r) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : st.invoiceable(r.account)) sum = sum.add(State.amountOf(o));
        return money(sum);
    }

    /** Copies the report fields the request carries onto a non-contracted order. */
    private static void fillReport(State st, Order o, Req r) {
        if (!r.p("industryId").isEmpty()) {
            o.industryId = r.p("industryId");
            for (Map<String, Object> i : st.list("industries")) if (o.industryId.equals(s(i, "id"))) o.industryName = s(i, "name");
        }
        if (!r.p("industryName").isEmpty()) o.industryName = r.p("industryName");
        if (r.opt("serverItemId") != null) o.serverItemId = r.p("serverItemId");
        if (!r.p("serverItemName").isEmpty()) {
            o.serverItemName = r.p("serverItemName");
        } else if (!r.p("serverItemId").isEmpty()) {
            for (Map<String, Object> p : st.list("projects")) if (o.serverItemId.equals(s(p, "id"))) o.serverItemName = s(p, "name");
        }
        if (r.opt("type") != null) o.type = r.p("type");
        if (r.opt("deviceItem") != null) o.deviceItem = r.p("deviceItem");
        if (r.opt("brand") != null) o.brand = r.p("brand");
        if (r.opt("deviceType") != null) o.deviceType = r.p("deviceType");
        if (r.opt("imgurl") != null) o.imgurl = r.p("imgurl");
        if (r.opt("info") != null) o.info = r.p("info");
        if (r.opt("byname") != null) o.byname = r.p("byname");
        if (r.opt("phone") != null) o.byphone = r.p("phone");
        if (r.opt("address") != null) o.address = r.p("address");
        if (r.opt("startTime") != null) o.startTime = r.p("startTime");
        if (r.opt("stopTime") != null) o.stopTime = r.p("stopTime");
        if (r.opt("urgentPayment") != null) o.urgentPayment = r.p("urgentPayment");
        if (r.opt("longitude") != null) o.longitude = r.p("longitude");
        if (r.opt("latitude") != null) o.latitude = r.p("latitude");
    }

    /** OrderFitDetailBean's model. */
    private static Map<String, Object> detail(Order o) {
        boolean priced = o.price != null || o.downpayment != null;
        return m("id", o.id, "orderid", o.orderid, "repaircode", o.repaircode,
                "orderState", String.valueOf(o.state), "orderStateStr", State.STATE_TEXT.get(o.state),
                "deferment", o.deferment, "coupon", o.couponId, "couponFace", o.couponFace, "payType", o.paytype,
                "address", o.address, "longitude", o.longitude, "latitude", o.latitude,
                "industryId", o.industryId, "industryName", o.industryName, "serverItemId", o.serverItemId,
                "serverItemName", o.serverItemName, "type", o.type, "deviceItem", o.deviceItem,
                "deviceType", o.deviceType, "brand", o.brand, "name", o.byname, "phone", o.byphone,
                "startTime", o.startTime, "stopTime", o.stopTime, "description", o.info,
                "downpayment", o.downpayment, "price", o.price, "totalPrice", priced ? money(State.amountOf(o)) : null,
                "engineerName", o.repairman, "engineerPhone", o.repairphone, "protectDays", o.protectDays,
                "note", o.note, "imgUrl", o.imgurl, "urgentPayment", o.urgentPayment, "ext2", o.rejectReason);
    }
}
