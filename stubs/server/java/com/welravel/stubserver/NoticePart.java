/*
 * Part of the stand-in server (see StubServer): the endpoints of the app's notice screens, its
 * students and its teachers. Messages, students and teachers are kept in server.list("messages"),
 * server.list("students") and server.list("teachers"), each record with the owning account's
 * "uid"; a teacher's own id is its "teacher_id" (sent to the app as "uid"), its account's uid too.
 */
package com.welravel.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class NoticePart implements StubServer.Part {

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("notice");

        // 消息列表: list of {id, title, content, create_time, status (1 未读 2 已读), types}, newest first, by page
        StubServer.Handler msgs = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> m : server.mine(req, "messages")) {
                mine.add(message(m));
            }
            mine.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("create_time"))).reversed());
            return StubServer.ok(StubServer.page(mine, req));
        };
        server.on("/get_msg", msgs);
        server.on("/teacher_get_msg", msgs);

        // 未读消息条数: {"status":1,"num":n}
        StubServer.Handler unread = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            int num = 0;
            for (Map<String, Object> m : server.mine(req, "messages")) {
                if ("1".equals(m.get("status"))) {
                    num++;
                }
            }
            return StubServer.map("status", 1, "num", num);
        };
        server.on("/get_msg_unreadnum", unread);
        server.on("/teacher_get_msg_unreadnum", unread);

        // 设为已读: id
        StubServer.Handler read = req -> {
            Map<String, Object> m = server.find(req, "messages", "id", req.param("id"));
            if (m == null) {
                return StubServer.fail("消息不存在");
            }
            m.put("status", "2");
            return StubServer.map("status", 1);
        };
        server.on("/set_msg_state", read);
        server.on("/teacher_set_msg_state", read);

        // 消息详情: id -> {"status":1,"message":{…}}
        StubServer.Handler detail = req -> {
            Map<String, Object> m = server.find(req, "messages", "id", req.param("id"));
            if (m == null) {
                return StubServer.fail("消息不存在");
            }
            return StubServer.map("status", 1, "message", message(m));
        };
        server.on("/get_msg_detail", detail);
        server.on("/teacher_get_msg_detail", detail);

        // 删除消息: id
        StubServer.Handler delete = req -> {
            Map<String, Object> m = server.find(req, "messages", "id", req.param("id"));
            if (m == null) {
                return StubServer.fail("消息不存在");
            }
            synchronized (server.list("messages")) {
                server.list("messages").remove(m);
            }
            return StubServer.map("status", 1);
        };
        server.on("/del_msg_url", delete);
        server.on("/teacher_del_msg_url", delete);

        // 学生列表: page, ever (0 当期 1 往期) -> list of {student_id, student_avatar_url, student_name,
        // teacher_name, degree, region} and count, the total of that tab
        StubServer.Handler students = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            String ever = req.param("ever", "0");
            List<Map<String, Object>> tab = new ArrayList<>();
            for (Map<String, Object> s : server.mine(req, "students")) {
                if (ever.equals(String.valueOf(((Number) s.get("ever")).intValue()))) {
                    tab.add(StubServer.pick(s, "student_id", "student_avatar_url", "student_name", "teacher_name", "degree", "region"));
                }
            }
            Map<String, Object> answer = StubServer.ok(StubServer.page(tab, req));
            answer.put("count", tab.size());
            return answer;
        };
        server.on("/getStuList", students);
        server.on("/getTeacStuList", students);

        // 学生详情: student_id -> {"status":1,"list":{…}}, its current and past courses counted from the courses' students
        StubServer.Handler student = req -> {
            Map<String, Object> s = server.find(req, "students", "student_id", req.param("student_id"));
            if (s == null) {
                return StubServer.fail("学生不存在");
            }
            Map<String, Object> list = StubServer.pick(s, "nickname", "sex", "birthday", "degree", "mobile",
                    "interested_subjects");
            int current = 0;
            int past = 0;
            for (Map<String, Object> course : server.mine(req, "courses")) {
                for (Map<String, Object> taking : CoursePart.records(course.get("students"))) {
                    if (String.valueOf(taking.get("student_id")).equals(req.param("student_id"))) {
                        current += CoursePart.number(taking.get("ever")).intValue() == 0 ? 1 : 0;
                        past += CoursePart.number(taking.get("ever")).intValue() == 1 ? 1 : 0;
                    }
                }
            }
            list.put("no_ever_count", current);
            list.put("ever_count", past);
            list.put("avatar", s.get("student_avatar_url"));
            list.put("name", s.get("student_name"));
            return StubServer.ok(list);
        };
        server.on("/getStuDetail", student);
        server.on("/getTeacStuDetail", student);

        // 老师列表 (organisation only): page -> list of what TeacherBean reads, "uid" being the teacher's id,
        // the count and average mark of its reviews worked out from them
        server.on("/getTeachList", req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : server.mine(req, "teachers")) {
                Map<String, Object> bean = StubServer.pick(t, "name", "sex", "introduce", "seniority", "avatar_url",
                        "belong_org", "auth_count", "player", "courses_str", "has_experience");
                bean.put("uid", t.get("teacher_id"));
                List<Map<String, Object>> reviews = ofTeacher(req, "comments", t.get("teacher_id"));
                bean.put("comment_count", reviews.size());
                bean.put("mark_avg", markAvg(reviews));
                list.add(bean);
            }
            return StubServer.ok(StubServer.page(list, req));
        });

        // 老师详情: id -> the whole teacher, as TeacherDetailBean reads it, with the account's courses and
        // reviews of the teacher and the pictures the teacher's own account keeps (ProfilePart's "org_pics");
        // its students (of its courses), periods held (of its orders) and share of 好评 worked out from them
        server.on("/getTeacDetail", req -> {
            Map<String, Object> t = server.find(req, "teachers", "teacher_id", req.param("id"));
            if (t == null) {
                return StubServer.fail("老师不存在");
            }
            Map<String, Object> answer = new LinkedHashMap<>(t);
            answer.remove("teacher_id");
            answer.put("uid", t.get("teacher_id"));
            List<Map<String, Object>> courses = new ArrayList<>();
            Set<String> taught = new HashSet<>();
            for (Map<String, Object> c : server.mine(req, "courses")) {
                if (req.param("id").equals(c.get("teacher_id"))) {
                    courses.add(StubServer.map("course_id", c.get("course_id"), "course_name", c.get("name"),
                            "course_img", CoursePart.image(server, c), "class_type", c.get("class_type"),
                            "unit_price", c.get("unit_price"), "period_num", c.get("total_period")));
                    for (Map<String, Object> taking : CoursePart.records(c.get("students"))) {
                        taught.add(String.valueOf(taking.get("student_id")));
                    }
                }
            }
            answer.put("courseList", courses);
            answer.put("course_num", courses.size());
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (Map<String, Object> pic : server.list("org_pics")) {
                if (req.param("id").equals(pic.get("uid"))) {
                    pictures.add(StubServer.map("url", pic.get("img")));
                }
            }
            answer.put("pictures", pictures);
            List<Map<String, Object>> reviews = ofTeacher(req, "comments", t.get("teacher_id"));
            reviews.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("comment_time"))).reversed());
            List<Map<String, Object>> commentList = new ArrayList<>();
            for (Map<String, Object> c : reviews) {
                commentList.add(StubServer.map("id", c.get("id"), "mobile", c.get("comment_mobile"),
                        "comment_name", c.get("comment_name"), "class_type", c.get("class_type"), "minutes", c.get("minutes"),
                        "mark_avg", c.get("mark_avg"), "content", c.get("content"), "create_date", c.get("comment_time"),
                        "course_period_name", c.get("course_period_name")));
            }
            answer.put("comment_list", commentList);
            answer.put("comment_count", reviews.size());
            answer.put("mark_avg", markAvg(reviews));
            answer.put("studentcount", taught.size());
            answer.put("teachinghours", ProfilePart.held(ofTeacher(req, "orders", t.get("teacher_id"))));
            answer.put("positive_percent", ProfilePart.positivePercent(reviews) + "%");
            return answer;
        });

        // The page a teacher's video opens (VideoWebActivity adds &width=)
        server.on("/teacher_video", req -> "<html><head><meta charset=\"utf-8\"><title>老师视频</title></head><body>"
                + "<video controls width=\"" + req.param("width", "320") + "\"></video></body></html>");
    }

    /** The account's records under key (CoursePart's "comments", OrderPart's "orders") of the teacher. */
    private List<Map<String, Object>> ofTeacher(StubServer.Request req, String key, Object teacherId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : server.mine(req, key)) {
            if (String.valueOf(teacherId).equals(c.get("teacher_id"))) {
                found.add(c);
            }
        }
        return found;
    }

    /** The reviews' average mark, rounded; 0 without any. */
    private static long markAvg(List<Map<String, Object>> reviews) {
        double sum = 0;
        for (Map<String, Object> c : reviews) {
            sum += CoursePart.number(c.get("mark_avg")).doubleValue();
        }
        return reviews.isEmpty() ? 0 : Math.round(sum / reviews.size());
    }

    private static Map<String, Object> message(Map<String, Object> m) {
        return StubServer.pick(m, "id", "title", "content", "create_time", "status", "types");
    }
}
