/*
 * Flattens a two-part teacher summary response into public fields plus a list of course beans. The
 * JSON constructor reads the top-level info object first and only then the top-level main object,
 * whose values add to or override the info values.
 */
package com.welravel.masterorg.teacher.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleTeacherBean {
    public String avatar, mobile, authenNum;
    public String commentTotalNum;
    public double commentMarkAvg;
    public String commentPositivePercent;
    public int count;

    public String teacherNum;
    public String studentNum;// 学生数量
    public String teachingHours;

    public List<TeacCourseBean> courses;

    public SimpleTeacherBean() {
        // Starts empty rather than null, so callers can iterate the list even when nothing was
        // parsed.
        courses = new ArrayList<TeacCourseBean>(0);
    }

    public SimpleTeacherBean(JSONObject json) {
        courses = new ArrayList<TeacCourseBean>(0);
        JSONObject obj = json.optJSONObject("info");
        // Without an info object, every field keeps its default and main is never read, even if it
        // is present.
        if (obj != null) {
            avatar = obj.optString("avatar");
            mobile = obj.optString("mobile");
            authenNum = obj.optString("authen_nums");
            commentTotalNum = obj.optString("comment_total_num");
            // optDouble yields NaN when the key is missing or not numeric, so test with
            // Double.isNaN before display.
            commentMarkAvg = obj.optDouble("comment_mark_avg");
            commentPositivePercent = obj.optString("comment_positivePercent");

            obj = json.optJSONObject("main");
            if (obj != null) {
                // Overrides the info value only when main has the key; if main lacks it, the info
                // value is kept.
                if (obj.has("comment_positivePercent")) {
                    commentPositivePercent = obj.optString("comment_positivePercent");
                }

                count = obj.optInt("count");
                teacherNum = obj.optString("teacher_num");
                studentNum = obj.optString("student_num");
                teachingHours = obj.optString("teaching_hours");

                JSONArray arr = obj.optJSONArray("courseList");
                int len = arr != null ? arr.length() : 0;
                for (int i = 0; i < len; i++) {
                    TeacCourseBean bean = new TeacCourseBean(arr.optJSONObject(i));
                    courses.add(bean);
                }
            }
        }
    }

}
