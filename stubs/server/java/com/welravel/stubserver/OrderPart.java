/*
 * Part of the stand-in server (see StubServer): the endpoints of the app's order screens, the
 * check-in, the wallet and the chat contacts' look-up. Orders are kept in server.list("orders"),
 * each with the owning account's "uid" and its periods (one booked time each); check-ins in
 * server.list("checkins") point at an order's period by its captcha; wallets in
 * server.list("wallets"), one per "uid", with its entries under "list". A student's chat user
 * name is its student_id.
 */
package com.welravel.stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class OrderPart implements StubServer.Part {

    /** A period's time that is not arranged yet. */
    private static final String UNSET = "1970-01-01 08:00:00";

    private static final String[] LIST_KEYS = {"order_id", "order_no", "course_id", "course_name", "course_image",
            "teacher_id", "teacher_name", "teacher_credit", "player", "period_unit", "amount", "period_num",
            "coupon_id", "create_time", "status", "pay_status", "is_confirm"};

    private static final String[] DETAIL_KEYS = {"order_id", "order_no", "student_id", "student_name",
            "student_mobile", "student_region", "course_name", "course_image", "teacher_name", "teacher_credit",
            "period_num", "amount", "create_time", "min_num", "max_num", "current_num", "address", "pay_status",
            "status", "book_time"};

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("order");

        // 订单列表: page, status ("" 全部) -> {"status":1,"list":[…]}, newest first; no order at all -> no "list"
        StubServer.Handler list = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            String status = req.param("status", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> order : server.mine(req, "orders")) {
                if (status.isEmpty() || status.equals(String.valueOf(order.get("status")))) {
                    found.add(order);
                }
            }
            if (found.isEmpty()) {
                return StubServer.fail("暂无订单");
            }
            found.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("create_time"))).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : StubServer.page(found, req)) {
                rows.add(StubServer.pick(order, LIST_KEYS));
            }
            return StubServer.ok(rows);
        };
        server.on("/order_list", list);
        server.on("/order_teac_list", list);

        // 订单详情: id -> {"status":1,"list":{…}}
        StubServer.Handler detail = req -> {
            Map<String, Object> order = order(req, req.param("id"));
            return order == null ? StubServer.fail("订单不存在") : StubServer.ok(StubServer.pick(order, DETAIL_KEYS));
        };
        server.on("/order_detail", detail);
        server.on("/order_teac_detail", detail);

        // 订单各期的开课时间: order_id -> {"status":1,"list":[{id, order_id, period_name, book_time}]}
        server.on("/chooseBookTime", req -> {
            Map<String, Object> order = order(req, req.param("order_id"));
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> period : periods(order)) {
                rows.add(StubServer.map("id", period.get("id"), "order_id", order.get("order_id"),
                        "period_name", period.get("period_name"), "book_time", period.get("book_time")));
            }
            return StubServer.ok(rows);
        });

        // 确认订单: order_id, extends[<period id>]=<book_time> -> the order is 待上课 (25) with those times
        server.on("/confirm_order", req -> {
            Map<String, Object> order = order(req, req.param("order_id"));
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            if (!"20".equals(String.valueOf(order.get("status")))) {
                return StubServer.fail("此订单不是待确认状态");
            }
            if (!"1".equals(String.valueOf(order.get("pay_status")))) {
                return StubServer.fail("此订单尚未支付");
            }
            String first = null;
            for (Map<String, Object> period : periods(order)) {
                String time = req.param("extends[" + period.get("id") + "]", String.valueOf(period.get("book_time")));
                if (time.isEmpty() || time.startsWith("1970")) {
                    return StubServer.fail("请设置" + period.get("period_name") + "的开课时间");
                }
                if (first == null || time.compareTo(first) < 0) {
                    first = time;
                }
            }
            for (Map<String, Object> period : periods(order)) {
                period.put("book_time", req.param("extends[" + period.get("id") + "]", String.valueOf(period.get("book_time"))));
            }
            order.put("book_time", first == null ? UNSET : first);
            order.put("status", "25");
            order.put("is_confirm", "1");
            return StubServer.map("status", 1, "info", "确认订单成功");
        });

        // 签到码: captcha -> {"state":1,"list":{course, sign, student, teacher}}
        StubServer.Handler checkin = req -> {
            Map<String, Object> sign = checkin(req, req.param("captcha"));
            if (sign == null) {
                return StubServer.map("state", 0, "info", "签到码不存在");
            }
            Map<String, Object> order = order(req, String.valueOf(sign.get("order_id")));
            Map<String, Object> period = period(order, String.valueOf(sign.get("period_id")));
            Map<String, Object> course = StubServer.map("period_id", period.get("id"),
                    "teacher_id", order.get("teacher_id"), "course_img", order.get("course_image"),
                    "course_name", order.get("course_name"), "teacher_name", order.get("teacher_name"),
                    "mark_avg", order.get("teacher_credit"), "period_num", order.get("period_num"),
                    "book_time", period.get("book_time"));
            Map<String, Object> student = StubServer.map("avatar", order.get("student_avatar"),
                    "name", order.get("student_name"));
            Object teacher = ((Map<?, ?>) server.db.get("order_teachers")).get(String.valueOf(order.get("teacher_id")));
            return StubServer.map("state", 1, "list", StubServer.map("course", course,
                    "sign", StubServer.map("is_valid", sign.get("is_valid"), "captcha", sign.get("captcha")),
                    "student", student, "teacher", teacher));
        };
        server.on("/checkin_url", checkin);
        server.on("/teacher_checkin_url", checkin);

        // 签到: period_id, teacher_id, captcha -> the sign is valid; {"status":1}
        StubServer.Handler sign = req -> {
            Map<String, Object> found = checkin(req, req.param("captcha"));
            if (found == null || !String.valueOf(found.get("period_id")).equals(req.param("period_id"))) {
                return StubServer.fail("签到码无效");
            }
            if (((Number) found.get("is_valid")).intValue() != 0) {
                return StubServer.fail("该课时已签到");
            }
            found.put("is_valid", 1);
            return StubServer.map("status", 1, "info", "签到成功");
        };
        server.on("/checkin_course_url", sign);
        server.on("/checkin_teac_course_url", sign);

        // 钱包: {"status":1, amount (the balance), total_amount (all income), mouth_amount and week_amount
        // (the income of this month and of this week, by create_time), list:[{amount, description, create_time}]},
        // the figures worked out from the account's entries
        StubServer.Handler wallet = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            Map<String, Object> w = StubServer.find(server.list("wallets"), "uid", StubServer.uid(req));
            List<Map<String, Object>> entries = w == null ? new ArrayList<>() : entries(w);
            LocalDate today = LocalDate.now();
            double amount = 0;
            double total = 0;
            double month = 0;
            double week = 0;
            for (Map<String, Object> entry : entries) {
                double value = Double.parseDouble(String.valueOf(entry.get("amount")));
                LocalDate day = LocalDate.parse(String.valueOf(entry.get("create_time")).substring(0, 10));
                amount += value;
                if (value > 0) {
                    total += value;
                    month += YearMonth.from(day).equals(YearMonth.from(today)) ? value : 0;
                    week += day.with(DayOfWeek.MONDAY).equals(today.with(DayOfWeek.MONDAY)) ? value : 0;
                }
            }
            return StubServer.map("status", 1, "amount", money(amount), "total_amount", money(total),
                    "mouth_amount", money(month), "week_amount", money(week), "list", entries);
        };
        server.on("/wallet_url", wallet);
        server.on("/teacher_wallet_url", wallet);

        // 聊天联系人: mobile (the chat user name: a student's id or mobile, or an account's mobile)
        // -> {"mobile": that name, nickname, name, avatar_url}; unknown -> {"status":0}
        server.on("/userifobyphone_url", req -> {
            String name = req.param("mobile", "");
            for (Map<String, Object> s : server.list("students")) {
                if (name.equals(s.get("student_id")) || name.equals(s.get("mobile"))) {
                    return contact(name, s.get("nickname"), s.get("student_name"), s.get("student_avatar_url"));
                }
            }
            for (Map<String, Object> order : server.list("orders")) {
                if (name.equals(order.get("student_id")) || name.equals(order.get("student_mobile"))) {
                    return contact(name, "", order.get("student_name"), order.get("student_avatar"));
                }
            }
            Map<String, Object> account = AccountPart.find(server, name);
            if (account != null) {
                return contact(name, "", account.get("name"), account.get("avatar"));
            }
            return StubServer.map("status", 0, "info", "用户不存在");
        });
    }

    private static Map<String, Object> contact(String name, Object nickname, Object realName, Object avatar) {
        return StubServer.map("status", 1, "mobile", name, "nickname", nickname == null ? "" : nickname,
                "name", realName, "avatar_url", avatar);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> entries(Map<String, Object> wallet) {
        return (List<Map<String, Object>>) wallet.get("list");
    }

    private Map<String, Object> order(StubServer.Request req, String id) {
        for (Map<String, Object> order : server.mine(req, "orders")) {
            if (String.valueOf(order.get("order_id")).equals(id)) {
                return order;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> periods(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("periods");
    }

    private static Map<String, Object> period(Map<String, Object> order, String id) {
        for (Map<String, Object> period : periods(order)) {
            if (String.valueOf(period.get("id")).equals(id)) {
                return period;
            }
        }
        return null;
    }

    /** The logged-in account's check-in with this captcha, or null. */
    private Map<String, Object> checkin(StubServer.Request req, String captcha) {
        if (req.account == null || captcha == null) {
            return null;
        }
        for (Map<String, Object> c : server.list("checkins")) {
            if (StubServer.uid(req).equals(c.get("uid")) && captcha.trim().equals(c.get("captcha"))) {
                return c;
            }
        }
        return null;
    }
}
