/*
 * The stand-in's device calls (part of SmurfsServer, the back end's stand-in): account/getDeviceBySN
 * and getDeviceBySncode, customer/getDeviceInfoBySN, getDeviceList, getDevice, getDeviceTemperature,
 * getDeviceAbnormal; and the device-temperature service's /app/getCurrentTemperature. What they say
 * is computed from each device's catalog entry and readings.
 */
package smurfs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import smurfs.server.SmurfsServer.Req;
import smurfs.server.State.Device;
import smurfs.server.State.Order;
import smurfs.server.State.Reading;

import static smurfs.server.SmurfsServer.Util.m;
import static smurfs.server.SmurfsServer.Util.page;
import static smurfs.server.SmurfsServer.reply;

final class Devices {
    private Devices() {
    }

    static void register(SmurfsServer srv) {
        State st = srv.state;

        srv.open("account/getDeviceBySN", r -> snInfo(st.devices.get(r.p("snnumber"))));
        srv.open("account/getDeviceBySncode", r -> {
            for (Device d : st.devices.values()) if (d.sncode.equals(r.p("sncode"))) return snInfo(d);
            return reply("900204");
        });
        srv.auth("customer/getDeviceInfoBySN", r -> {
            Device d = st.devices.get(r.p("snnumber"));
            if (d == null) return reply("900204");
            return d.storeId.equals(r.account.storeId) ? snInfo(d) : reply("900001");
        });
        srv.auth("customer/getDeviceList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Device d : st.devices.values()) {
                if (!d.storeId.equals(r.account.storeId)) continue;
                if (!r.p("type").isEmpty() && !r.p("type").equals(String.valueOf(kind(d)))) continue;
                out.add(m("id", d.id, "snnumber", d.snnumber, "sncode", d.sncode, "brand", d.brand, "model", d.model,
                        "temperature", temperature(d), "temStatus", temStatus(d), "deviceStatus", d.deviceStatus,
                        "upLimit", d.upLimit, "lowLimit", d.lowLimit));
            }
            return reply("900000", page(out, r));
        });
        srv.auth("customer/getDevice", r -> {
            Device d = own(st, r);
            if (d == null) return reply("900204");
            List<Map<String, Object>> history = new ArrayList<>(d.history);
            for (Order o : st.orders.values()) {
                if (d.snnumber.equals(o.snnumber) && (o.state == 9 || o.state == 10)) {
                    history.add(m("dtime", String.valueOf(o.paidTime), "name", d.name, "info", o.info, "type", "维修",
                            "spare", o.spare == null ? "" : o.spare, "price", o.price));
                }
            }
            history.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("dtime")), Long.parseLong((String) b.get("dtime"))));
            return reply("900000", m("id", d.id, "snnumber", d.snnumber, "sncode", d.sncode, "brand", d.brand,
                    "model", d.model, "protecttime", d.protecttime, "temperature", temperature(d),
                    "temStatus", temStatus(d), "lowLimit", d.lowLimit, "upLimit", d.upLimit,
                    "deviceStatus", d.deviceStatus, "devicehistory", history));
        });
        srv.auth("customer/getDeviceTemperature", r -> {
            Device d = own(st, r);
            if (d == null) return reply("900204");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Reading x : d.readings) {
                if (inRange(x.time, r)) out.add(m("time", State.minutes(x.time), "temperature", degrees(x.temperature)));
            }
            return reply("900000", m("temperatureList", out));
        });
        srv.auth("customer/getDeviceAbnormal", r -> {
            Device d = own(st, r);
            if (d == null) return reply("900204");
            List<long[]> events = new ArrayList<>();
            for (Reading x : d.readings) if (outside(d, x.temperature) && inRange(x.time, r)) events.add(new long[]{x.time, 2});
            for (long t : d.offline) if (inRange(t, r)) events.add(new long[]{t, 1});
            Collections.sort(events, (a, b) -> Long.compare(a[0], b[0]));
            List<Map<String, Object>> out = new ArrayList<>();
            for (long[] e : events) out.add(m("time", State.minutes(e[0]), "deviceStatus", (int) e[1]));
            return reply("900000", m("abnormalList", out));
        });
    }

    /** /app/getCurrentTemperature (num, snnumber): the device service's own envelope. */
    static Map<String, Object> currentTemperature(State st, Req r) {
        Device d = st.devices.get(r.p("snnumber"));
        List<Map<String, Object>> result = new ArrayList<>();
        if (d != null && d.monitor) {
            result.add(m("temperature", temperature(d), "upLimit", d.upLimit, "lowLimit", d.lowLimit,
                    "temStatus", temStatus(d), "temAlarmStatus", temStatus(d), "deviceStatus", d.deviceStatus,
                    "snnumber", d.snnumber));
        }
        return m("code", "0", "msg", String.valueOf(result.size()), "result", result);
    }

    private static Map<String, Object> snInfo(Device d) {
        if (d == null) return reply("900204");
        return reply("900000", m("id", d.id, "snnumber", d.snnumber, "sncode", d.sncode, "brand", d.brand,
                "model", d.model, "type", d.type, "name", d.name, "protecttime", d.protecttime, "address", d.address));
    }

    /** The caller's store's device named by snnumber. */
    private static Device own(State st, Req r) {
        Device d = st.devices.get(r.p("snnumber"));
        return d != null && d.storeId.equals(r.account.storeId) ? d : null;
    }

    /** getDeviceList's type: 1 normal, 2 temperature out of limits, 3 monitor offline or faulty, 4 no monitor. */
    private static int kind(Device d) {
        if (!d.monitor) return 4;
        if (!"0".equals(d.deviceStatus)) return 3;
        return "1".equals(temStatus(d)) ? 2 : 1;
    }

    private static Reading last(Device d) {
        Reading last = null;
        for (Reading x : d.readings) if (last == null || x.time >= last.time) last = x;
        return last;
    }

    private static String temperature(Device d) {
        Reading x = d.monitor ? last(d) : null;
        return x == null ? null : degrees(x.temperature);
    }

    /** "0" when the last reading is within the limits, "1" when not; null for a device without monitor. */
    private static String temStatus(Device d) {
        if (!d.monitor) return null;
        Reading x = last(d);
        return x != null && outside(d, x.temperature) ? "1" : "0";
    }

    private static boolean outside(Device d, double t) {
        return t > Double.parseDouble(d.upLimit) || t < Double.parseDouble(d.lowLimit);
    }

    private static String degrees(double t) {
        return String.format(Locale.ROOT, "%.1f", t);
    }

    /** Within startTime..endTime (either may be absent). */
    private static boolean inRange(long t, Req r) {
        long from = State.parseTime(r.p("startTime"), false), to = State.parseTime(r.p("endTime"), true);
        return (from < 0 || t >= from) && (to < 0 || t <= to);
    }
}
