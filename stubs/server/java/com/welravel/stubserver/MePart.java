/*
 * Part of the stand-in server (see StubServer): the endpoints of the app's me screens.
 * The "me" page, the app version and its package, the invitation, the SMS codes (made per
 * request, logged, kept under db "sms_codes" as "<kind>:<mobile>"), registering, resetting the
 * password, binding the email, feedback, and the organisation's public page (header, courses by
 * class type, experience, share), worked out from the account's records as its main page is.
 */
package com.welravel.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class MePart implements StubServer.Part {

    private static final SecureRandom RANDOM = new SecureRandom();

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("me");
        server.db.put("sms_codes", new ConcurrentHashMap<String, String>());

        // 我的: avatar, mobile, email ("" while none is bound)
        StubServer.Handler me = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            return StubServer.ok(StubServer.map("uid", req.account.get("uid"), "mobile", req.account.get("mobile"),
                    "name", req.account.get("name"), "avatar", req.account.get("avatar"),
                    "email", req.account.get("email")));
        };
        server.on("/getMeFragment", me);
        server.on("/getTeacMeFragment", me);

        // 版本: the entry of the app type, answered flat; its package is served at app_android_url
        server.on("/getApp", req -> {
            Map<String, Object> version = map(map(server.db.get("app_versions")).get(req.param("type", "")));
            if (version == null) {
                return StubServer.fail("未知应用类型");
            }
            serve(String.valueOf(version.get("app_android_url")), "masterorg update package (stand-in)");
            Map<String, Object> answer = StubServer.map("status", 1);
            answer.putAll(version);
            return answer;
        });

        // 邀请好友: title, avatar and the invitation page of the account, answered flat
        server.on("/getMainOrgInvitation", req -> invitation(req, false));
        server.on("/getMainTeacInvitation", req -> invitation(req, true));

        // 验证码: registering needs a new mobile, resetting the password a registered one
        server.on("/getRegistCode", req -> code(req, "regist", false));
        server.on("/getTeacRegistCode", req -> code(req, "teac_regist", true));
        server.on("/getFindPwdCode", req -> code(req, "findpwd", false));
        server.on("/getTeacFindPwdCode", req -> code(req, "teac_findpwd", true));

        // 注册: mobile, smsauth, password, inviteCode (optional); the account can then log in
        server.on("/userRegist", req -> regist(req, "regist", false));
        server.on("/userTeacRegist", req -> regist(req, "teac_regist", true));

        // 找回/修改密码: mobile, smsauth, password
        server.on("/userFindPwd", req -> findPwd(req, "findpwd", false));
        server.on("/userTeacFindPwd", req -> findPwd(req, "teac_findpwd", true));

        // 绑定邮箱: email, password (the login password)
        StubServer.Handler bindEmail = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            String email = req.param("email", "").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return StubServer.fail("邮箱格式不正确");
            }
            if (!String.valueOf(req.account.get("password")).equals(req.param("password"))) {
                return StubServer.fail("密码错误");
            }
            req.account.put("email", email);
            return StubServer.map("status", 1, "info", "邮箱绑定成功");
        };
        server.on("/getBindEmail", bindEmail);
        server.on("/getTeacBindEmail", bindEmail);

        // 意见反馈: title, content, type, contact
        StubServer.Handler feedback = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            if (req.param("content", "").trim().isEmpty() || req.param("contact", "").trim().isEmpty()) {
                return StubServer.fail("请将信息填写完整");
            }
            server.list("feedbacks").add(StubServer.map("id", server.newId(), "uid", req.account.get("uid"),
                    "title", req.param("title", ""), "type", req.param("type", ""), "content", req.param("content"),
                    "contact", req.param("contact"),
                    "create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
            return StubServer.map("status", 1, "info", "提交成功，感谢您的反馈");
        };
        server.on("/returnInfo", feedback);
        server.on("/returnTeacInfo", feedback);

        // 机构主页: header and one page of courses, filtered by class_type when it is sent; the same courses,
        // header and numbers as the account's main page (ProfilePart)
        server.on("/simpleTeacher", req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            List<Map<String, Object>> courses = new ArrayList<>();
            for (Map<String, Object> c : ProfilePart.mainCourses(server, req, req.intParam("class_type", 0))) {
                courses.add(StubServer.map("course_id", c.get("course_id"), "course_name", c.get("name"),
                        "class_type", c.get("class_type"), "unit_price", c.get("unit_price"),
                        "period_num", c.get("total_period"), "course_img", c.get("course_img")));
            }
            Map<String, Object> main = StubServer.map("count", courses.size(), "courseList", StubServer.page(courses, req));
            return StubServer.map("status", 1, "info", info(req, ProfilePart.mainNumbers(server, req)), "main", main);
        });

        // 机构主页的经历: hours, students, teachers and the share of good reviews
        server.on("/exp", req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            Map<String, Object> numbers = ProfilePart.mainNumbers(server, req);
            return StubServer.map("status", 1, "info", info(req, numbers), "main", numbers);
        });

        // 机构主页的分享: the public page of the organisation under its name, with the account's invitation code
        server.on("/getShareInfo", req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            String title = req.account.get("name") + "的主页";
            String url = server.base() + "/files/org-" + req.account.get("uid") + ".html";
            serve(url, "<html><body><h1>" + req.account.get("name") + "</h1><p>" + title + "</p></body></html>");
            return StubServer.map("status", 1, "invite_url", url, "title", title,
                    "avatar", req.account.get("avatar"), "code", HomePart.home(server, req).get("invitation_code"));
        });
    }

    /** The invitation of the account; the org and teacher endpoints each serve their own kind of account. */
    private Object invitation(StubServer.Request req, boolean teacher) {
        if (req.account == null) {
            return StubServer.fail("请先登录");
        }
        if (!Boolean.valueOf(teacher).equals(req.account.get("teacher"))) {
            return StubServer.fail(teacher ? "该账号不是老师账号" : "该账号不是机构账号");
        }
        String uid = String.valueOf(req.account.get("uid"));
        Map<String, Object> seeded = map(map(server.db.get("me_invitations")).get(uid));
        String title = seeded != null ? (String) seeded.get("title") : req.account.get("name") + "邀请您加入名师宝";
        String url = seeded != null ? (String) seeded.get("invite_url") : server.base() + "/files/invite-" + uid + ".html";
        serve(url, "<html><body><h1>" + title + "</h1></body></html>");
        return StubServer.map("status", 1, "title", title, "avatar", req.account.get("avatar"), "invite_url", url);
    }

    /** Makes a new code for the mobile, keeps it under "kind:mobile" and logs it. */
    private Object code(StubServer.Request req, String kind, boolean teacher) {
        String mobile = req.param("mobile", "").trim();
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.fail("手机号格式不正确");
        }
        Map<String, Object> account = AccountPart.find(server, mobile);
        if (kind.endsWith("regist") && account != null) {
            return StubServer.fail("该手机号已注册");
        }
        if (kind.endsWith("findpwd") && (account == null || !Boolean.valueOf(teacher).equals(account.get("teacher")))) {
            return StubServer.fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes().put(kind + ":" + mobile, code);
        StubServer.log("SMS to " + mobile + " (" + kind + "): 验证码 " + code);
        return StubServer.map("status", 1, "info", "验证码已发送");
    }

    /** Takes the code sent for "kind:mobile" if the request's smsauth matches it. */
    private boolean takeCode(StubServer.Request req, String kind, String mobile) {
        String code = codes().get(kind + ":" + mobile);
        if (code == null || !code.equals(req.param("smsauth"))) {
            return false;
        }
        codes().remove(kind + ":" + mobile);
        return true;
    }

    private Object regist(StubServer.Request req, String kind, boolean teacher) {
        String mobile = req.param("mobile", "").trim();
        String password = req.param("password", "");
        if (AccountPart.find(server, mobile) != null) {
            return StubServer.fail("该手机号已注册");
        }
        if (password.isEmpty()) {
            return StubServer.fail("请输入密码");
        }
        if (!takeCode(req, kind, mobile)) {
            return StubServer.fail("验证码错误");
        }
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("uid", server.newId());
        account.put("mobile", mobile);
        account.put("password", password);
        account.put("name", "");
        account.put("avatar", "");
        account.put("email", "");
        account.put("teacher", teacher);
        account.put("inviter_code", req.param("inviteCode", ""));
        server.list("accounts").add(account);
        return StubServer.map("status", 1, "info", "注册成功");
    }

    private Object findPwd(StubServer.Request req, String kind, boolean teacher) {
        String mobile = req.param("mobile", "").trim();
        Map<String, Object> account = AccountPart.find(server, mobile);
        if (account == null || !Boolean.valueOf(teacher).equals(account.get("teacher"))) {
            return StubServer.fail("该手机号未注册");
        }
        if (req.param("password", "").isEmpty()) {
            return StubServer.fail("请输入密码");
        }
        if (!takeCode(req, kind, mobile)) {
            return StubServer.fail("验证码错误");
        }
        account.put("password", req.param("password"));
        return StubServer.map("status", 1, "info", "密码修改成功");
    }

    /** The header of the public page: the main page's, with the reviews' mark and share of good reviews of its numbers. */
    private Map<String, Object> info(StubServer.Request req, Map<String, Object> numbers) {
        Map<String, Object> info = ProfilePart.mainInfo(server, req);
        info.putAll(StubServer.pick(numbers, "comment_mark_avg", "comment_positivePercent"));
        return info;
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> codes() {
        return (Map<String, String>) server.db.get("sms_codes");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    /** Serves text at the url's path when the url is on this server. */
    private void serve(String url, String text) {
        if (url.startsWith(server.base() + "/files/")) {
            server.files.put(url.substring(server.base().length()), text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
