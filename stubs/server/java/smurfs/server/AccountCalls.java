/*
 * The stand-in's account/ calls (part of SmurfsServer, the back end's stand-in): login and tokens,
 * SMS codes, registration, profile changes, banners, parameters, documents, cities, uploads,
 * the app version, the customer-service user list, and the forgotten-password reset.
 */
package smurfs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import smurfs.server.SmurfsServer.Req;
import smurfs.server.SmurfsServer.Upload;
import smurfs.server.State.Account;
import smurfs.server.State.Store;

import static smurfs.server.SmurfsServer.Util.m;
import static smurfs.server.SmurfsServer.reply;
import static smurfs.server.State.s;

final class AccountCalls {
    private AccountCalls() {
    }

    static void register(SmurfsServer srv) {
        State st = srv.state;

        srv.open("account/login", r -> login(st, r, false));
        srv.open("account/loginNew", r -> login(st, r, true));
        srv.auth("account/getInfo", r -> reply("900000", st.entity(r.account, r.headers.get("token").trim())));

        srv.open("account/getLoginSMSCode", r -> {
            if (st.accountByLogin(r.p("phone")) == null) return reply("900303");
            st.issueSms(r.p("phone"));
            return reply("900600");
        });
        srv.open("account/getRegisterSMSCode", r -> {
            if (r.p("phone").isEmpty()) return reply("901000");
            if (st.accountByLogin(r.p("phone")) != null) return reply("900301");
            st.issueSms(r.p("phone"));
            return reply("900600");
        });

        srv.open("account/regCustomer", r -> {
            if (r.p("phone").isEmpty() || r.p("pwd").isEmpty()) return reply("901000");
            Store store = null;
            for (Store x : st.stores.values()) if (x.code.equalsIgnoreCase(r.p("storeCode"))) store = x;
            if (store == null) return reply("900631");
            if (st.accountByLogin(r.p("phone")) != null) return reply("900106");
            if (st.accountOfStore(store.id) != null) return reply("900632");
            st.newAccount(r.p("phone"), State.MD5(r.p("pwd")), r.p("name"), r.p("nickname"), r.p("sex"), store.id);
            return reply("900002");
        });
        srv.open("account/registerRepairman", r -> {
            String phone = r.p("loginPhone");
            if (phone.isEmpty() || r.p("pwd").isEmpty() || r.p("storeName").isEmpty()) return reply("901000");
            if (!st.smsOk(phone, r.p("code"))) return reply("900613");
            if (st.accountByLogin(phone) != null) return reply("900301");
            Store store = new Store();
            store.id = st.next();
            store.code = "N" + store.id;
            store.name = r.p("storeName");
            store.phone = phone;
            store.provinceid = r.p("provinceid");
            store.cityid = r.p("cityid");
            store.townid = r.p("townid");
            store.address = st.cityName(store.provinceid) + st.cityName(store.cityid) + st.cityName(store.townid) + r.p("address");
            store.longitude = r.p("longitude");
            store.latitude = r.p("latitude");
            store.storeType = "2";
            store.serviceid = r.p("serviceid");
            store.licence = r.p("img");
            st.stores.put(store.id, store);
            st.newAccount(phone, State.MD5(r.p("pwd")), r.p("myname"), r.p("myname"), "1", store.id);
            return reply("900002");
        });

        srv.open("account/banner", r -> {
            List<Map<String, Object>> top = new ArrayList<>();
            @SuppressWarnings("unchecked")
            Map<String, Object> banners = (Map<String, Object>) st.catalog.get("banners");
            for (Map<String, Object> b : State.list(banners.get(r.p("banner")))) {
                top.add(m("faceImage", st.absolute(s(b, "faceImage")), "url", st.absolute(s(b, "url"))));
            }
            if (top.isEmpty()) return reply("900001");
            return reply("900000", m("top", top, "faceImage", top.get(0).get("faceImage"), "url", top.get(0).get("url")));
        });
        srv.open("account/getPicDoc", r -> {
            @SuppressWarnings("unchecked")
            Object doc = ((Map<String, Object>) st.catalog.get("picDocs")).get(r.p("type"));
            return doc == null ? reply("900001") : reply("900000", m("detail", doc));
        });
        srv.open("account/selectParamInfo", r -> {
            Map<String, Object> p = st.param(r.p("paramKey"), r.p("itemKey"));
            return p == null ? reply("900001")
                    : reply("900000", m("name", s(p, "name"), "value", s(p, "value"), "description", s(p, "description")));
        });
        srv.open("account/getCityList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String parent = r.p("type").isEmpty() ? "" : r.p("id");
            for (Map<String, Object> c : st.list("cities")) {
                if (parent.equals(s(c, "parent"))) out.add(m("id", s(c, "id"), "name", s(c, "name")));
            }
            return reply("900000", out);
        });
        srv.open("account/getFacilitatorList", r -> reply("900000", st.list("facilitators")));
        srv.open("account/appVersion", r -> {
            Map<String, Object> out = reply("900000", st.version);
            out.put("CODE", "900000");
            out.put("MSG", "ok");
            out.put("RESULT", st.version);
            return out;
        });

        srv.open("account/uploadImg", r -> {
            Upload u = r.files.get("in");
            if (u == null || u.data.length == 0) return reply("901003");
            String name = u.filename == null ? "" : u.filename.toLowerCase();
            String ext = name.endsWith(".png") ? ".png" : name.endsWith(".gif") ? ".gif" : ".jpg";
            String path = "static/upload/" + st.next() + ext;
            st.uploads.put(path, u.data);
            return reply("900002", st.absolute(path));
        });

        srv.auth("account/modifyPic", r -> {
            if (r.p("imgurl").isEmpty()) return reply("901000");
            r.account.pic = r.p("imgurl");
            return reply("900004");
        });
        srv.auth("account/modifySex", r -> {
            if (!r.p("sex").equals("0") && !r.p("sex").equals("1")) return reply("901001");
            r.account.sex = r.p("sex");
            return reply("900004");
        });
        srv.auth("account/modifyPassword", r -> {
            if (!r.p("password").equalsIgnoreCase(r.account.password)) return reply("900103");
            if (r.p("newPassword").isEmpty()) return reply("901000");
            r.account.password = r.p("newPassword").toLowerCase();
            return reply("900004");
        });
        // The name the personal screen shows (the login entity's "name"), as EditNameActivity saves it.
        srv.auth("account/modifyName", r -> {
            if (r.p("name").isEmpty()) return reply("900005");
            r.account.name = r.p("name");
            return reply("900004");
        });
        srv.auth("account/modifyStoreAddr", r -> {
            Store store = st.stores.get(r.account.storeId);
            if (r.p("addr").isEmpty() || store == null) return reply("900005");
            store.provinceid = r.p("provinceid");
            store.cityid = r.p("cityid");
            store.townid = r.p("townid");
            store.address = st.cityName(store.provinceid) + st.cityName(store.cityid) + st.cityName(store.townid) + r.p("addr");
            store.longitude = r.p("longitude");
            store.latitude = r.p("latitude");
            return reply("900004");
        });
        srv.auth("account/feedback", r -> {
            if (r.p("feedback").isEmpty()) return reply("901000");
            r.account.feedback.add(r.p("feedback"));
            return reply("900002");
        });

        srv.auth("account/changeLonginNameSMSCode", r -> {
            if (!r.p("phone").equals(r.account.phone)) return reply("900303");
            st.issueSms(r.p("phone"));
            return reply("900600");
        });
        srv.auth("account/validateOldPhoneCode", r ->
                reply(r.p("phone").equals(r.account.phone) && st.smsOk(r.p("phone"), r.p("code")) ? "900304" : "900613"));
        srv.auth("account/modifyLoginName", r -> {
            String phone = r.p("phone");
            if (!st.smsOk(phone, r.p("code"))) return reply("900613");
            Account other = st.accountByLogin(phone);
            if (other != null && other != r.account) return reply("900301");
            r.account.phone = phone;
            r.account.loginName = phone;
            r.account.password = State.MD5("123456");
            st.revokeTokens(r.account);
            return reply("900305");
        });

        srv.auth("account/getCashablebalance", r -> reply("900000", m("cashablebalance", State.money(r.account.balance))));
        srv.auth("account/getIMUserList", r -> reply("900000", st.list("imUsers")));
        srv.auth("account/getNickNameList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : r.p("ids").split(",")) {
                for (Map<String, Object> u : st.list("imUsers")) {
                    if (id.trim().equals(s(u, "uid"))) out.add(m("id", s(u, "uid"), "nickname", s(u, "nickname")));
                }
            }
            return reply("900000", out);
        });

        // The forgotten-password reset (the app's ForgetPasswordActivity): a code by SMS, then the
        // new password (MD5, as modifyPassword sends it).
        srv.open("account/getForgetPwdSMSCode", r -> {
            if (st.accountByLogin(r.p("phone")) == null) return reply("900611");
            st.issueSms(r.p("phone"));
            return reply("900600");
        });
        srv.open("account/forgetPassword", r -> {
            Account a = st.accountByLogin(r.p("phone"));
            if (a == null) return reply("900611");
            if (!st.smsOk(r.p("phone"), r.p("code"))) return reply("900613");
            if (r.p("password").isEmpty()) return reply("901000");
            a.password = r.p("password").toLowerCase();
            return reply("900610");
        });
    }

    private static Map<String, Object> login(State st, Req r, boolean bySms) {
        if (!r.p("type").isEmpty() && !r.p("type").equals("5")) return reply("900105");
        Account a = st.accountByLogin(r.p("username"));
        if (a == null) return reply("900102");
        if (bySms ? !st.smsOk(a.phone, r.p("code")) : !r.p("password").equalsIgnoreCase(a.password)) {
            return reply(bySms ? "900613" : "900103");
        }
        return reply("900100", st.entity(a, st.issueToken(a)));
    }
}
