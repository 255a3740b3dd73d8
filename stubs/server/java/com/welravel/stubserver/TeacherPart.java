/*
 * Part of the stand-in server (see StubServer): the endpoints of the app's teacher screens.
 * The teacher account's profile (two steps; its name and avatar are the account's own) and its
 * certification, kept per uid: "teacher_info", "teacher_auth" (0 尚未认证 1 待审核 2 审核通过
 * 3 审核未通过), with the degree and seniority options "teacher_degrees", "teacher_seniorities".
 */
package com.welravel.stubserver;

import java.util.Map;

class TeacherPart implements StubServer.Part {

    /** Request field of each certificate (submitTeacAuth) and the key stem it is kept under. */
    private static final String[][] AUTHS = {
            {"identity_authen", "identity"},
            {"teacher_certificate_authen", "teacher_certificate"},
            {"degree_authen", "degree"},
            {"industry_authen", "industry"}};

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("teacher");

        // 老师资料, with the degree and seniority options
        server.on("/getTeacherInfo", req -> {
            Map<String, Object> info = info(req);
            if (info == null) {
                return StubServer.fail("请先登录");
            }
            Map<String, Object> list = StubServer.map();
            list.putAll(info);
            list.put("avatar", req.account.get("avatar"));
            list.put("name", req.account.get("name"));
            list.put("region", ProfilePart.regionName(server, info.get("region_id")));
            list.put("degree", name("teacher_degrees", info.get("degree_id")));
            list.put("seniority", name("teacher_seniorities", info.get("seniority_id")));
            list.put("show_pictrue_count", pictureCount(req));
            list.put("degree_map", server.list("teacher_degrees"));
            list.put("seniority_map", server.list("teacher_seniorities"));
            return StubServer.ok(list);
        });

        // 头像
        server.on("/save_teac_head", req -> {
            Map<String, Object> info = info(req);
            if (info == null) {
                return StubServer.fail("请先登录");
            }
            byte[] avatar = req.uploads.get("avatar");
            if (avatar == null || avatar.length == 0) {
                return StubServer.fail("请选择头像");
            }
            String url = server.keepFile(avatar, ".jpg");
            req.account.put("avatar", url);
            return StubServer.map("status", 1, "info", url);
        });

        // 第一步: name, nickname, sex ("0" 男 / "1" 女), birthday, degree (its id), college; the whole
        // form is stored as sent, so a field it leaves out is cleared
        server.on("/data_one_teac_url", req -> {
            Map<String, Object> info = info(req);
            if (info == null) {
                return StubServer.fail("请先登录");
            }
            if (req.param("name", "").trim().isEmpty()) {
                return StubServer.fail("请填写真实姓名");
            }
            String sex = req.param("sex");
            if (sex != null && !sex.equals("0") && !sex.equals("1")) {
                return StubServer.fail("性别有误");
            }
            String degree = given(req, "degree");
            if (degree != null && name("teacher_degrees", degree).isEmpty()) {
                return StubServer.fail("学历有误");
            }
            req.account.put("name", req.param("name").trim());
            for (String field : new String[]{"nickname", "birthday", "college"}) {
                info.put(field, req.param(field, ""));
            }
            info.put("sex", sex == null ? "" : sex.equals("0") ? "男" : "女");
            info.put("degree_id", degree == null ? "" : degree);
            return StubServer.map("status", 1, "info", "保存成功");
        });

        // 第二步: introduce, seniority (its id), teaching_fortes, unit, region_id, address, latitude,
        // longitude; a field left out keeps its value
        server.on("/data_two_teac_url", req -> {
            Map<String, Object> info = info(req);
            if (info == null) {
                return StubServer.fail("请先登录");
            }
            String seniority = given(req, "seniority");
            if (seniority != null && (seniority.equals("0") || name("teacher_seniorities", seniority).isEmpty())) {
                return StubServer.fail("请选择教龄");
            }
            keep(info, req, "introduce", "teaching_fortes", "unit", "region_id", "address", "latitude", "longitude");
            if (seniority != null) {
                info.put("seniority_id", seniority);
            }
            return StubServer.map("status", 1, "info", "保存成功");
        });

        // 认证状态: 0 尚未认证, 1 待审核, 2 审核通过, 3 审核未通过
        server.on("/getDataTeacAuth", req -> {
            Map<String, Object> auth = auth(req);
            if (auth == null) {
                return StubServer.fail("请先登录");
            }
            return StubServer.map("status", 1, "data", auth);
        });

        // 提交认证: one certificate field = the id saveOrgAuth gave its picture; it then waits for review
        server.on("/submitTeacAuth", req -> {
            Map<String, Object> auth = auth(req);
            if (auth == null) {
                return StubServer.fail("请先登录");
            }
            for (String[] kind : AUTHS) {
                String id = req.param(kind[0]);
                if (id != null && !id.isEmpty()) {
                    String url = authFileUrl(req, id);
                    if (url == null) {
                        return StubServer.fail("图片不存在,请重新上传");
                    }
                    auth.put(kind[1] + "_authen_pic", url);
                    auth.put(kind[1] + "_res", 1);
                    return StubServer.map("status", 1, "info", "提交成功,请等待审核");
                }
            }
            return StubServer.fail("请先上传图片");
        });
    }

    /** The teacher profile of the request's account (an empty one for an account without), or null when not logged in. */
    private Map<String, Object> info(StubServer.Request req) {
        return server.perAccount("teacher_info", req);
    }

    /** The certification state of the request's account, or null when not logged in. */
    private Map<String, Object> auth(StubServer.Request req) {
        return server.perAccount("teacher_auth", req);
    }

    /** A request field that is present and not empty, else null. */
    private static String given(StubServer.Request req, String field) {
        String value = req.param(field);
        return value == null || value.isEmpty() ? null : value;
    }

    /** The name of the option with this id in the list under key, or "". */
    private String name(String key, Object id) {
        for (Map<String, Object> option : server.list(key)) {
            if (String.valueOf(((Number) option.get("id")).longValue()).equals(String.valueOf(id))) {
                return (String) option.get("name");
            }
        }
        return "";
    }

    /** Takes over the fields the request sends; a field it leaves out keeps its value. */
    private static void keep(Map<String, Object> info, StubServer.Request req, String... fields) {
        for (String field : fields) {
            if (req.param(field) != null) {
                info.put(field, req.param(field));
            }
        }
    }

    /** How many show pictures the account has (ProfilePart's "org_pics", by uid). */
    private int pictureCount(StubServer.Request req) {
        int count = 0;
        for (Map<String, Object> pic : server.list("org_pics")) {
            if (String.valueOf(req.account.get("uid")).equals(pic.get("uid"))) {
                count++;
            }
        }
        return count;
    }

    /** The address of a picture the account uploaded through saveOrgAuth (ProfilePart's "auth_uploads"), or null. */
    private String authFileUrl(StubServer.Request req, String id) {
        for (Map<String, Object> upload : server.list("auth_uploads")) {
            if (id.equals(upload.get("id")) && String.valueOf(req.account.get("uid")).equals(upload.get("uid"))) {
                return (String) upload.get("url");
            }
        }
        return null;
    }
}
