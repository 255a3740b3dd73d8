/*
 * Part of the stand-in server (see StubServer): the endpoints of the app's profile screens.
 * The organisation's profile (its name and avatar are the account's own), its pictures, banners
 * and videos, its certification pictures and results, and its public main page. State, keyed by
 * the account's uid where it is per account: "profiles", "org_pics", "org_banners", "org_videos",
 * "org_auth" (the three results, 0 尚未认证 1 待审核 2 审核通过 3 审核未通过) and "auth_uploads"
 * (every picture saveOrgAuth kept, {id, uid, url}, which the teacher certification also submits).
 */
package com.welravel.stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ProfilePart implements StubServer.Part {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("profile");

        // 机构资料: the "list" object OrgDataBean reads
        on(new String[]{"/getInfo", "/getTeacInfo"}, req -> {
            Map<String, Object> p = profile(req);
            Map<String, Object> list = StubServer.map("avatar", req.account.get("avatar"), "name", req.account.get("name"),
                    "brandName", p.get("brandName"), "email", p.get("email"), "phone", p.get("phone"), "region", regionName(server, p.get("region_id")),
                    "region_id", p.get("region_id"), "address", p.get("address"), "latitude", p.get("latitude"),
                    "longitude", p.get("longitude"), "introduce", p.get("introduce"), "faculty", p.get("faculty"),
                    "traffic", p.get("traffic"), "banner_count", server.mine(req, "org_banners").size(),
                    "pics", server.mine(req, "org_pics"));
            return StubServer.ok(list);
        });

        // 第一步: name, brandName, email, phone, region (the district id), address, longitude, latitude
        server.on("/data_one_url", req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            if (req.params.containsKey("name")) {
                if (req.param("name").trim().isEmpty()) {
                    return StubServer.fail("机构名称不能为空");
                }
                req.account.put("name", req.param("name"));
            }
            Map<String, Object> p = profile(req);
            copy(req, p, "brandName", "brandName", "email", "email", "phone", "phone", "region", "region_id",
                    "address", "address", "longitude", "longitude", "latitude", "latitude");
            return StubServer.map("status", 1, "info", "保存成功");
        });

        // 头像: multipart "avatar"
        server.on("/save_head", req -> {
            byte[] avatar = req.uploads.get("avatar");
            if (req.account == null || avatar == null || avatar.length == 0) {
                return StubServer.fail(req.account == null ? "请先登录" : "请选择头像");
            }
            req.account.put("avatar", server.keepFile(avatar, ".jpg"));
            return StubServer.map("status", 1, "info", "头像上传成功");
        });

        // 第二步: introduce, faculty, traffic
        server.on("/data_two_url", req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            copy(req, profile(req), "introduce", "introduce", "faculty", "faculty", "traffic", "traffic");
            return StubServer.map("status", 1, "info", "保存成功");
        });

        // 照片、店招、视频列表: the newest first
        on(new String[]{"/orgpic_url", "/teacher_orgpic_url"}, req -> StubServer.ok(server.mine(req, "org_pics")));
        on(new String[]{"/orgbanner_url", "/teacherorgbanner_url"}, req -> StubServer.ok(server.mine(req, "org_banners")));
        server.on("/get_video", req -> req.account == null ? StubServer.fail("请先登录") : StubServer.ok(server.mine(req, "org_videos")));

        // 上传图片: kept until saveorgpictoservice_url or saveorgbanner_url files it under the account
        server.on("/saveorgpic_url", req -> {
            byte[] file = req.uploads.get("Filename");
            if (req.account == null || file == null || file.length == 0) {
                return StubServer.map("Filename", StubServer.map("error", 1, "message", "没有上传文件"));
            }
            String id = server.newId();
            String url = server.keepFile(file, ".jpg");
            server.list("profile_images").add(StubServer.map("id", id, "uid", StubServer.uid(req), "url", url));
            return StubServer.map("Filename", StubServer.map("error", 0, "id", id,
                    "urls", StubServer.map("source", url, "60-60", url)));
        });
        on(new String[]{"/saveorgpictoservice_url", "/teacher_saveorgpictoservice_url"}, req -> file(req, "org_pics"));
        on(new String[]{"/saveorgbanner_url", "/teachersaveorgbanner_url"}, req -> file(req, "org_banners"));

        // 删除: image_id, or uid and video_id
        on(new String[]{"/dele_orgpic", "/teacher_dele_orgpic"}, req -> remove(req, "org_pics", "id", req.param("image_id")));
        on(new String[]{"/dele_orgbanner", "/teacher_dele_orgbanner"}, req -> remove(req, "org_banners", "id", req.param("image_id")));
        server.on("/del_video", req -> req.account == null ? StubServer.fail("请先登录")
                : remove(req, "org_videos", "video_id", req.param("video_id")));

        // 视频上传: an upload address on this server, the upload itself, then saveid_url files it
        server.on("/get_uploadvideo_url", req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            String id = server.newId();
            server.list("video_uploads").add(StubServer.map("video_id", id, "uid", StubServer.uid(req),
                    "title", req.param("video_name", "")));
            return StubServer.map("status", 1, "data", StubServer.map("video_id", id,
                    "upload_url", server.base() + "/upload_video?video_id=" + id));
        });
        server.on("/upload_video", req -> {
            Map<String, Object> upload = StubServer.find(server.list("video_uploads"), "video_id", req.param("video_id"));
            byte[] file = req.uploads.get("video_file");
            if (upload == null || file == null || file.length == 0) {
                return StubServer.map("code", 1, "message", "上传失败");
            }
            upload.put("url", server.keepFile(file, ".mp4"));
            return StubServer.map("code", 0, "message", "成功");
        });
        server.on("/saveid_url", req -> {
            Map<String, Object> upload = StubServer.find(server.list("video_uploads"), "video_id", req.param("video_id"));
            if (req.account == null || upload == null || upload.get("url") == null || !StubServer.uid(req).equals(upload.get("uid"))) {
                return StubServer.fail("视频不存在");
            }
            server.list("video_uploads").remove(upload);
            String id = (String) upload.get("video_id");
            server.list("org_videos").add(0, StubServer.map("uid", StubServer.uid(req), "video_id", id, "title", upload.get("title"),
                    "video_url", upload.get("url"), "img", server.base() + "/files/video_cover.png",
                    "play_url", server.base() + "/video_play?video_id=" + id));
            return StubServer.map("status", 1, "info", "保存成功");
        });
        // The player page of a video (VideoWebActivity adds &width=)
        server.on("/video_play", req -> {
            Map<String, Object> video = StubServer.find(server.list("org_videos"), "video_id", req.param("video_id"));
            Object src = video == null ? null : video.get("video_url");
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>视频</title></head><body>"
                    + (video == null ? "<p>视频不存在</p>" : "<video controls width=\"" + req.param("width", "320") + "\""
                    + (src == null ? "" : " src=\"" + src + "\"") + "></video>") + "</body></html>";
        });

        // 认证: the results and pictures, an upload, a submit (which waits for review: 1 待审核)
        server.on("/getDataAuth", req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            Map<String, Object> auth = auth(req);
            return StubServer.map("status", 1, "data", auth);
        });
        server.on("/saveOrgAuth", req -> {
            byte[] file = req.uploads.get("Filename");
            if (req.account == null || file == null || file.length == 0) {
                return StubServer.map("status", 0, "info", "请选择图片", "Filename", StubServer.map("id", ""));
            }
            String id = server.newId();
            String url = server.keepFile(file, ".jpg");
            server.list("auth_uploads").add(StubServer.map("id", id, "uid", StubServer.uid(req), "url", url));
            return StubServer.map("status", 1, "Filename", StubServer.map("id", id, "url", url));
        });
        server.on("/submitOrgAuth", req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            String[][] kinds = {{"business_license_authen", "business_license_authen_pic", "business_license_res"},
                    {"organization_authen", "orgganization_authen_pic", "organization_res"},
                    {"legal_authen", "legal_authen_pic", "legal_authen_res"}};
            for (String[] kind : kinds) {
                if (req.params.containsKey(kind[0])) {
                    Map<String, Object> upload = StubServer.find(server.list("auth_uploads"), "id", req.param(kind[0]));
                    if (upload == null || !StubServer.uid(req).equals(upload.get("uid"))) {
                        return StubServer.fail("请先上传证件照片");
                    }
                    Map<String, Object> auth = auth(req);
                    auth.put(kind[1], upload.get("url"));
                    auth.put(kind[2], 1);
                    return StubServer.map("status", 1, "info", "提交成功，请等待审核");
                }
            }
            return StubServer.fail("请选择认证类型");
        });

        // 机构主页: header, the account's courses of a class type by page (0 全部), and the numbers worked out
        // from its teachers, students, orders (the periods held) and reviews
        on(new String[]{"/getMainDataCourse", "/getMainDataTeacCourse"}, req -> {
            List<Map<String, Object>> courses = mainCourses(server, req, req.intParam("class_type", 0));
            return StubServer.map("status", 1, "info", mainInfo(server, req),
                    "main", StubServer.map("courseList", StubServer.page(courses, req), "count", courses.size()));
        });
        on(new String[]{"/getMainDataInfo", "/getMainDataTeacInfo"},
                req -> StubServer.map("status", 1, "info", mainInfo(server, req), "main", mainNumbers(server, req)));
    }

    /** Registers one handler, which needs a logged-in account, under the org and teacher paths. */
    private void on(String[] paths, StubServer.Handler handler) {
        for (String path : paths) {
            server.on(path, req -> req.account == null ? StubServer.fail("请先登录") : handler.handle(req));
        }
    }

    /** Copies the request's fields (given as param, key pairs) that were sent into the map. */
    private static void copy(StubServer.Request req, Map<String, Object> into, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (req.params.containsKey(pairs[i])) {
                into.put(pairs[i + 1], req.param(pairs[i]));
            }
        }
    }

    private Map<String, Object> profile(StubServer.Request req) {
        return server.perAccount("profiles", req);
    }

    private Map<String, Object> auth(StubServer.Request req) {
        Map<String, Object> auth = server.perAccount("org_auth", req);
        for (String pic : new String[]{"business_license_authen_pic", "orgganization_authen_pic", "legal_authen_pic"}) {
            auth.putIfAbsent(pic, "");
        }
        for (String res : new String[]{"business_license_res", "organization_res", "legal_authen_res"}) {
            auth.putIfAbsent(res, 0);
        }
        return auth;
    }

    /** The name of the region with this id, or "". */
    @SuppressWarnings("unchecked")
    static String regionName(StubServer server, Object regionId) {
        Object name = ((Map<String, Object>) server.db.get("regions")).get(String.valueOf(regionId));
        return name == null ? "" : (String) name;
    }

    /** Files a picture kept by saveorgpic_url (image_id) under the account, at the front of the list. */
    private Object file(StubServer.Request req, String key) {
        Map<String, Object> image = StubServer.find(server.list("profile_images"), "id", req.param("image_id"));
        if (image == null || !StubServer.uid(req).equals(image.get("uid"))) {
            return StubServer.fail("图片不存在");
        }
        server.list("profile_images").remove(image);
        Object url = image.get("url");
        server.list(key).add(0, StubServer.map("uid", StubServer.uid(req), "id", image.get("id"), "maxpic", url,
                "minpic", url, "img", url));
        return StubServer.map("status", 1, "info", "保存成功");
    }

    private Object remove(StubServer.Request req, String key, String idKey, String id) {
        Map<String, Object> item = StubServer.find(server.list(key), idKey, id);
        if (item == null || !StubServer.uid(req).equals(item.get("uid"))) {
            return StubServer.fail("删除失败");
        }
        server.list(key).remove(item);
        return StubServer.map("status", 1, "info", "删除成功");
    }

    /** The account's courses of a class type (0 全部), as its main page lists them. */
    static List<Map<String, Object>> mainCourses(StubServer server, StubServer.Request req, int type) {
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Map<String, Object> course : server.mine(req, "courses")) {
            if (type == 0 || String.valueOf(type).equals(course.get("class_type"))) {
                Map<String, Object> c = StubServer.pick(course, "course_id", "name", "class_type", "unit_price", "total_period");
                c.put("course_img", CoursePart.image(server, course));
                courses.add(c);
            }
        }
        return courses;
    }

    /** The numbers of the main page: the account's teachers, students, periods held and its reviews' mark and share of 好评. */
    static Map<String, Object> mainNumbers(StubServer server, StubServer.Request req) {
        List<Map<String, Object>> reviews = server.mine(req, "comments");
        double marks = 0;
        for (Map<String, Object> review : reviews) {
            marks += CoursePart.number(review.get("mark_avg")).doubleValue();
        }
        return StubServer.map("teacher_num", server.mine(req, "teachers").size(),
                "student_num", server.mine(req, "students").size(), "teaching_hours", held(server.mine(req, "orders")),
                "comment_mark_avg", String.format(Locale.ROOT, "%.1f", reviews.isEmpty() ? 0 : marks / reviews.size()),
                "comment_positivePercent", positivePercent(reviews));
    }

    /** How many periods of the orders are already held (booked, and before now). */
    static int held(List<Map<String, Object>> orders) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        int held = 0;
        for (Map<String, Object> order : orders) {
            for (Map<String, Object> period : CoursePart.records(order.get("periods"))) {
                String time = String.valueOf(period.get("book_time"));
                held += !time.startsWith("1970") && time.compareTo(now) < 0 ? 1 : 0;
            }
        }
        return held;
    }

    /** The share of 好评 among the reviews, in percent; 0 without any. */
    static long positivePercent(List<Map<String, Object>> reviews) {
        int positive = 0;
        for (Map<String, Object> review : reviews) {
            positive += "好评".equals(review.get("comment")) ? 1 : 0;
        }
        return reviews.isEmpty() ? 0 : Math.round(positive * 100.0 / reviews.size());
    }

    /** The header of the main page: the account's name, mobile and avatar, passed certifications, reviews. */
    static Map<String, Object> mainInfo(StubServer server, StubServer.Request req) {
        int passed = 0;
        for (Map.Entry<String, Object> e : server.perAccount("org_auth", req).entrySet()) {
            if (e.getKey().endsWith("_res") && e.getValue() instanceof Number && ((Number) e.getValue()).intValue() == 2) {
                passed++;
            }
        }
        return StubServer.map("name", req.account.get("name"), "mobile", req.account.get("mobile"),
                "avatar", req.account.get("avatar"), "authen_nums", passed,
                "comment_total_num", server.mine(req, "comments").size());
    }
}
