/*
 * Part of the stand-in server (see StubServer): the endpoints of the app's course screens, its
 * timetable and its reviews. Courses are kept in server.list("courses"), reviews in
 * server.list("comments") and the timetable's periods in server.list("mycourses"), each record
 * with the owning account's "uid". A course names its teacher by "teacher_id"; the teacher's
 * details sit in course_teachers. A review of the organisation has an empty "teacher_id"; its
 * reviewer is the student its "acceptUser_id" names (NoticePart's "students").
 */
package com.welravel.stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CoursePart implements StubServer.Part {

    /** The reviews screen pages by five and sends no pagenum. */
    private static final int COMMENT_PAGE = 5;

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.seed("course");
        // The timetable's periods are seeded as a day offset from today and a time of day.
        for (Map<String, Object> period : server.list("mycourses")) {
            LocalDate day = LocalDate.now().plusDays(((Number) period.remove("day")).longValue());
            period.put("date", day.toString());
            period.put("book_time", day + " " + period.remove("time"));
        }

        // 课程列表: page, pagenum, cate, sex (1 男 2 女), age, classtype | class_type, discount, keywords,
        // is_experience, one of order_view / order_mark / order_price (0 低到高 1 高到低) -> list of CourseSum
        StubServer.Handler list = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> course : server.mine(req, "courses")) {
                if (matches(course, req)) {
                    found.add(course);
                }
            }
            if ("1".equals(req.param("order_view"))) {
                found.sort(Comparator.comparingDouble((Map<String, Object> c) -> number(c.get("view_count")).doubleValue()).reversed());
            } else if ("1".equals(req.param("order_mark"))) {
                found.sort(Comparator.comparingDouble((Map<String, Object> c) -> number(c.get("mark_avg")).doubleValue()).reversed());
            } else if (req.param("order_price") != null) {
                Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(c -> number(c.get("unit_price")).doubleValue());
                found.sort("1".equals(req.param("order_price")) ? byPrice.reversed() : byPrice);
            }
            return StubServer.ok(sums(StubServer.page(found, req)));
        };
        server.on("/course_list_url", list);
        server.on("/teacher_course_list_url", list);
        server.on("/experience_course_list", list);

        // 分类: a top-level array of {id, name, child_list: [{id, name}]}
        server.on("/getcates_url", req -> server.list("course_cates"));

        // 学生的课程: page, ever (0 在读 1 往期), student_id -> list of CourseSum
        StubServer.Handler student = req -> {
            if (req.account == null) {
                return StubServer.fail("请先登录");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> course : server.mine(req, "courses")) {
                for (Map<String, Object> s : records(course.get("students"))) {
                    if (String.valueOf(s.get("student_id")).equals(req.param("student_id"))
                            && req.param("ever", "0").equals(String.valueOf(number(s.get("ever")).intValue()))) {
                        found.add(course);
                    }
                }
            }
            return StubServer.ok(sums(StubServer.page(found, req)));
        };
        server.on("/getStuCourse", student);
        server.on("/teahcer_getStuCourse", student);

        // 课程详情: id -> {"status":1,"list":{course and teacher}, period, period_count, period_select,
        // discount_list, commment (the course's reviews, newest first), comment_abled, sub_course, ...}
        StubServer.Handler detail = req -> {
            Map<String, Object> course = server.find(req, "courses", "course_id", req.param("id"));
            if (course == null) {
                return StubServer.fail("课程不存在");
            }
            Map<String, Object> c = new LinkedHashMap<>(teacher(course));
            for (String key : new String[]{"teacher_id", "course_id", "total_period", "unit_price", "minutes", "min_num",
                    "max_num", "order_num", "address", "content", "discount_type", "class_type", "mark_avg"}) {
                c.put(key, course.get(key));
            }
            c.put("course_name", course.get("name"));
            c.put("course_img", image(server, course));
            c.put("total_price", total(course));
            c.put("start_date", StubServer.map("start", course.get("start")));
            List<Map<String, Object>> reviews = reviews(course);
            c.put("comment_count", reviews.size());
            List<Map<String, Object>> commment = new ArrayList<>();
            for (Map<String, Object> r : reviews) {
                commment.add(StubServer.map("create_date", r.get("comment_time"), "content", r.get("content"),
                        "course_period_name", r.get("course_period_name"), "mobile", r.get("comment_mobile"),
                        "comment", r.get("comment")));
            }
            List<Map<String, Object>> period = records(course.get("period"));
            Map<String, Object> answer = StubServer.ok(c);
            answer.put("period", period);
            answer.put("period_count", period.size());
            answer.put("period_select", records(course.get("period_select")));
            answer.put("discount_list", records(course.get("discount_list")));
            answer.put("commment", commment);
            answer.put("comment_abled", 0);
            answer.put("is_favorite", 0);
            answer.put("fav_id", "");
            answer.put("sub_course", records(course.get("sub_course")));
            answer.put("buy_status", 0);
            return answer;
        };
        server.on("/course_detail_url", detail);
        server.on("/teacher_course_detail_url", detail);

        // 我的课程 (timetable): date (Y-M-D, today when absent) -> {"state":1,"list":[that day's periods],
        // "count": their number, "time": that day in epoch seconds}
        StubServer.Handler timetable = req -> {
            if (req.account == null) {
                return StubServer.map("state", 0, "info", "请先登录");
            }
            LocalDate day = req.param("date") == null ? LocalDate.now()
                    : LocalDate.parse(req.param("date"), DateTimeFormatter.ofPattern("y-M-d"));
            List<Map<String, Object>> periods = new ArrayList<>();
            for (Map<String, Object> p : server.mine(req, "mycourses")) {
                if (day.toString().equals(p.get("date"))) {
                    periods.add(period(req, p));
                }
            }
            periods.sort(Comparator.comparing(p -> String.valueOf(p.get("book_time"))));
            return StubServer.map("state", 1, "list", periods, "count", periods.size(),
                    "time", day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        };
        server.on("/get_mycourse", timetable);
        server.on("/teacher_get_mycourse", timetable);

        // 评价: page, show ("" 全部, p 好评, m 中评, n 差评) [, teacher_id] -> the counts, the marks and
        // total_num of the shown filter, and five reviews a page
        server.on("/getCommenOrgtList", req -> comments(req, ""));
        server.on("/getCommentTeacList", req -> comments(req, req.param("teacher_id", "")));
        server.on("/getCommentTeacherTwoList", req -> comments(req, null));

        // 回复评价: comment_id, content, acceptUserId; the newest reply is listed first
        StubServer.Handler reply = req -> {
            Map<String, Object> comment = server.find(req, "comments", "id", req.param("comment_id"));
            if (comment == null) {
                return StubServer.fail("评价不存在");
            }
            if (req.param("content", "").trim().isEmpty()) {
                return StubServer.fail("请输入回复内容");
            }
            List<Map<String, Object>> replies = records(comment.get("reply_list"));
            replies.add(0, StubServer.map("content", req.param("content"), "acceptUserId", req.param("acceptUserId")));
            comment.put("reply_list", replies);
            return StubServer.map("status", 1, "info", "回复成功");
        };
        server.on("/sendReply", reply);
        server.on("/sendTeacReply", reply);

        // The page a course's video opens (VideoWebActivity adds &width=)
        server.on("/course_video", req -> "<html><head><meta charset=\"utf-8\"><title>课程视频</title></head><body>"
                + "<video controls width=\"" + req.param("width", "320") + "\"></video></body></html>");
    }

    /** Whether the course passes every filter the request sends; a teacher_sex is "0" 男 or "1" 女. */
    private boolean matches(Map<String, Object> course, StubServer.Request req) {
        String classtype = req.param("classtype", req.param("class_type"));
        String sex = req.param("sex");
        return (req.param("cate") == null || req.param("cate").equals(course.get("cate")))
                && (sex == null || ("1".equals(sex) ? "0" : "1").equals(teacher(course).get("teacher_sex")))
                && (req.param("age") == null || req.param("age").equals(course.get("age")))
                && (classtype == null || classtype.equals(course.get("class_type")))
                && (!"1".equals(req.param("discount")) || !"0".equals(course.get("discount_type")))
                && (!"1".equals(req.param("is_experience")) || Boolean.TRUE.equals(course.get("is_experience")))
                && (req.param("keywords") == null || String.valueOf(course.get("name")).contains(req.param("keywords")));
    }

    /** The courses as CourseSum reads them. */
    private List<Map<String, Object>> sums(List<Map<String, Object>> courses) {
        List<Map<String, Object>> sums = new ArrayList<>();
        for (Map<String, Object> course : courses) {
            Map<String, Object> t = teacher(course);
            Map<String, Object> sum = StubServer.map("course_id", course.get("course_id"), "name", course.get("name"),
                    "unit_price", course.get("unit_price"), "total_price", total(course),
                    "total_period", course.get("total_period"), "address", course.get("address"),
                    "view_count", course.get("view_count"), "comment_count", reviews(course).size(),
                    "description", course.get("description"), "course_img", image(server, course),
                    "teacher_name", t.get("teacher_name"), "mark_avg", course.get("mark_avg"),
                    "avatar_url", t.get("avatar_url"), "player", course.get("player"),
                    "is_experience", course.get("is_experience"), "belong_org", t.get("belong_org"),
                    "auth_count", t.get("auth_count"));
            sums.add(sum);
        }
        return sums;
    }

    /** One timetable period as MyCourse reads it, with its course's details. */
    private Map<String, Object> period(StubServer.Request req, Map<String, Object> p) {
        Map<String, Object> course = server.find(req, "courses", "course_id", String.valueOf(p.get("course_id")));
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.remove("uid");
        m.remove("date");
        if (course != null) {
            Map<String, Object> t = teacher(course);
            m.put("course_name", course.get("name"));
            m.put("course_img", image(server, course));
            m.put("minutes", number(course.get("minutes")).longValue());
            m.put("unit_price", number(course.get("unit_price")).longValue());
            m.put("total_period", number(course.get("total_period")).longValue());
            m.put("address", course.get("address"));
            m.put("teacher_name", t.get("teacher_name"));
            m.put("teacher_mobile", t.get("teacher_mobile"));
            m.put("teacherInfo", StubServer.map("name", t.get("teacher_name"), "uid", course.get("teacher_id")));
        }
        return m;
    }

    /**
     * The reviews of the logged-in account: of the organisation when teacherId is "", of that
     * teacher otherwise, all of the account's when teacherId is null (a teacher's own login).
     */
    private Object comments(StubServer.Request req, String teacherId) {
        if (req.account == null) {
            return StubServer.fail("请先登录");
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : server.mine(req, "comments")) {
            if (teacherId == null || teacherId.equals(c.get("teacher_id"))) {
                all.add(c);
            }
        }
        all.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("comment_time"))).reversed());
        String shown = SHOW.get(req.param("show", ""));
        List<Map<String, Object>> filtered = new ArrayList<>();
        int positive = 0;
        int moderate = 0;
        int negative = 0;
        for (Map<String, Object> c : all) {
            Object kind = c.get("comment");
            positive += "好评".equals(kind) ? 1 : 0;
            moderate += "中评".equals(kind) ? 1 : 0;
            negative += "差评".equals(kind) ? 1 : 0;
            if (shown == null || shown.equals(kind)) {
                filtered.add(c);
            }
        }
        int size = Math.max(1, req.intParam("pagenum", COMMENT_PAGE));
        int from = Math.min(filtered.size(), (Math.max(1, req.intParam("page", 1)) - 1) * size);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> c : filtered.subList(from, Math.min(filtered.size(), from + size))) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            m.remove("uid");
            Map<String, Object> reviewer = server.find(req, "students", "student_id", String.valueOf(c.get("acceptUser_id")));
            m.put("avatar_url", reviewer == null ? "" : reviewer.get("student_avatar_url"));
            m.put("accept_name", c.get("comment_name"));
            m.put("accept_mobile", c.get("comment_mobile"));
            page.add(m);
        }
        Map<String, Object> answer = StubServer.map("count", all.size(), "total_num", filtered.size(),
                "positive_num", positive, "moderate_num", moderate, "negative_num", negative);
        for (String mark : new String[]{"mark_identical", "mark_environment", "mark_professional", "mark_attitude", "mark_avg"}) {
            double sum = 0;
            for (Map<String, Object> c : all) {
                sum += number(c.get(mark)).doubleValue();
            }
            answer.put(mark, all.isEmpty() ? 0 : Math.round(sum / all.size()));
        }
        answer.put("list", page);
        return answer;
    }

    private static final Map<String, String> SHOW = Map.of("p", "好评", "m", "中评", "n", "差评");

    /** The course's teacher's details from course_teachers (empty when unknown). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> teacher(Map<String, Object> course) {
        Object t = ((Map<String, Object>) server.db.get("course_teachers")).get(String.valueOf(course.get("teacher_id")));
        return t == null ? new LinkedHashMap<>() : (Map<String, Object>) t;
    }

    /** The reviews of the course, newest first. */
    private List<Map<String, Object>> reviews(Map<String, Object> course) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (server.list("comments")) {
            for (Map<String, Object> c : server.list("comments")) {
                if (String.valueOf(course.get("course_id")).equals(c.get("course_id"))
                        && String.valueOf(course.get("uid")).equals(c.get("uid"))) {
                    found.add(c);
                }
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("comment_time"))).reversed());
        return found;
    }

    /** The course's picture, the course picture this server holds when it names none. */
    static String image(StubServer server, Map<String, Object> course) {
        return course.get("course_img") != null ? String.valueOf(course.get("course_img")) : server.base() + "/files/course.png";
    }

    private static String total(Map<String, Object> course) {
        return String.valueOf(Math.round(number(course.get("unit_price")).doubleValue() * number(course.get("total_period")).doubleValue()));
    }

    static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(Object value) {
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }
}
