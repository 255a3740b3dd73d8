/*
 * Part of the stand-in server (see StubServer): the endpoints of the app's home screens.
 * The home page of the logged-in account: its ads and invitation code (seed "home", by uid), its
 * name, avatar and profile completeness, the counts of its courses, orders and reviews, its unread
 * messages and its certification results, read from the state the other parts keep. Also its
 * invitation to share, the ad pages and the help page.
 */
package com.welravel.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomePart implements StubServer.Part {

    /** The profile fields that count towards completeness, besides the account's name and avatar. */
    private static final String[] ORG_FIELDS = {"brandName", "email", "phone", "region_id", "address", "introduce",
            "faculty", "traffic"};
    private static final String[] TEACHER_FIELDS = {"nickname", "sex", "birthday", "degree_id", "college", "introduce",
            "seniority_id", "teaching_fortes", "region_id", "address"};

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("home");

        // 首页: ads_list, list (info), info_count, anthen_type, anthen; every key is read by the app
        StubServer.Handler index = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            Map<String, Object> home = home(server, req);
            String uid = StubServer.uid(req);
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> ad : ads(home)) {
                ads.add(StubServer.map("pic", ad.get("pic"), "type", ad.get("type"), "url", ad.get("url")));
            }
            Map<String, Object> answer = StubServer.map("status", 1, "ads_list", ads);
            answer.put("list", StubServer.map("uid", uid, "name", req.account.get("name"),
                    "avatar", req.account.get("avatar"), "info_level", infoLevel(req),
                    "invitation_code", home.get("invitation_code"), "message_count", String.valueOf(unread(req))));
            answer.put("info_count", StubServer.map("course_count", count("courses", req),
                    "order_count", count("orders", req), "credit_count", count("comments", req)));
            answer.put("anthen_type", server.db.get("anthen_type"));
            answer.put("anthen", anthen(req));
            return answer;
        };
        server.on("/index_url", index);
        server.on("/teacher_index_url", index);

        // 邀请分享 and 邀请信息: title, code, invite_url, avatar; an "info" key marks an error
        StubServer.Handler share = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            Map<String, Object> home = home(server, req);
            Map<String, Object> invite = invite(req);
            return StubServer.map("title", invite.get("title"), "code", home.get("invitation_code"),
                    "invite_url", invite.get("invite_url"), "avatar", req.account.get("avatar"));
        };
        server.on("/getshare_url", share);
        server.on("/teeachergetshare_url", share);
        server.on("/get_inviter", share);
        server.on("/teacherget_inviter", share);

        // The page a "web" ad opens, or the player page of a "player" ad (VideoWebActivity adds &width=)
        server.on("/ad_page", req -> {
            for (Object each : ((Map<?, ?>) server.db.get("home")).values()) {
                for (Map<String, Object> ad : ads((Map<String, Object>) each)) {
                    if (String.valueOf(ad.get("id")).equals(req.param("id"))) {
                        return page((String) ad.get("title"), "<p>" + ad.get("text") + "</p>"
                                + ("player".equals(ad.get("type"))
                                ? "<video controls width=\"" + req.param("width", "320") + "\"></video>" : ""));
                    }
                }
            }
            return page("广告已下线", "<p>该活动已结束。</p>");
        });

        // 帮助
        server.on("/help_url", req -> page("帮助中心",
                "<h3>如何完善机构资料？</h3><p>点击首页头像，依次填写机构名称、地址、简介等信息。</p>"
                        + "<h3>如何通过机构认证？</h3><p>点击认证状态一栏，上传营业执照、组织机构代码证和法人照片，等待审核。</p>"
                        + "<h3>如何邀请好友？</h3><p>点击首页的邀请码一栏，把邀请链接分享给好友，好友注册时填写您的邀请码。</p>"
                        + "<h3>联系我们</h3><p>客服电话：400-800-1234（工作日 9:00-18:00）</p>"));
    }

    /** The home state of the request's account (its invitation code, the one MePart's share sends too); an account without one starts empty. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> home(StubServer server, StubServer.Request req) {
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) server.db.get("home");
        return all.computeIfAbsent(StubServer.uid(req), uid -> {
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("invitation_code", "MS" + uid);
            return home;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> ads(Map<String, Object> home) {
        Object ads = home.get("ads");
        return ads == null ? new ArrayList<>() : (List<Map<String, Object>>) ads;
    }

    /** The account's invitation, the same one the me tab shares (kept by MePart), else one made from its name. */
    private Map<String, Object> invite(StubServer.Request req) {
        Map<?, ?> kept = perAccount("me_invitations", req);
        if (kept != null) {
            return StubServer.map("title", kept.get("title"), "invite_url", kept.get("invite_url"));
        }
        return StubServer.map("title", req.account.get("name") + "邀请您加入名师宝",
                "invite_url", server.base() + "/files/invite-" + StubServer.uid(req) + ".html");
    }

    /** How many records under key (another part's list) belong to the account. */
    private int count(String key, StubServer.Request req) {
        return server.mine(req, key).size();
    }

    /** The account's unread messages (kept by NoticePart, status "1" 未读). */
    private int unread(StubServer.Request req) {
        int n = 0;
        for (Map<String, Object> message : server.mine(req, "messages")) {
            if ("1".equals(String.valueOf(message.get("status")))) {
                n++;
            }
        }
        return n;
    }

    /** 资料完整度: the share of filled fields of the account and its profile (kept by ProfilePart or TeacherPart), 0-100. */
    private int infoLevel(StubServer.Request req) {
        boolean teacher = Boolean.TRUE.equals(req.account.get("teacher"));
        Map<?, ?> profile = perAccount(teacher ? "teacher_info" : "profiles", req);
        String[] fields = teacher ? TEACHER_FIELDS : ORG_FIELDS;
        int filled = filled(req.account.get("name")) + filled(req.account.get("avatar"));
        for (String field : fields) {
            filled += profile == null ? 0 : filled(profile.get(field));
        }
        return filled * 100 / (fields.length + 2);
    }

    private static int filled(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty() ? 0 : 1;
    }

    /**
     * The account's record in another part's per-account map under key, or null. Unlike
     * server.perAccount it makes no empty record: invite() tells a kept invitation by its presence.
     */
    private Map<?, ?> perAccount(String key, StubServer.Request req) {
        Object all = server.db.get(key);
        Object mine = all instanceof Map ? ((Map<?, ?>) all).get(StubServer.uid(req)) : null;
        return mine instanceof Map ? (Map<?, ?>) mine : null;
    }

    /**
     * The three certification results (0 尚未认证, 1 待审核, 2 审核通过, 3 审核未通过): an organisation's
     * as ProfilePart keeps them; a teacher's from its certification (TeacherPart): identity,
     * teacher certificate, degree.
     */
    private Map<String, Object> anthen(StubServer.Request req) {
        if (Boolean.TRUE.equals(req.account.get("teacher"))) {
            Map<?, ?> auth = perAccount("teacher_auth", req);
            return StubServer.map("business_license_res", result(auth, "identity_res"),
                    "organization_res", result(auth, "teacher_certificate_res"),
                    "legal_authen_res", result(auth, "degree_res"));
        }
        Map<?, ?> auth = perAccount("org_auth", req);
        return StubServer.map("business_license_res", result(auth, "business_license_res"),
                "organization_res", result(auth, "organization_res"),
                "legal_authen_res", result(auth, "legal_authen_res"));
    }

    private static int result(Map<?, ?> auth, String key) {
        Object value = auth == null ? null : auth.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }
}
