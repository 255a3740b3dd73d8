/*
 * Holds what one course detail response carries: the course, its teacher, its lesson schedule,
 * price options, discounts, comments, related courses and the favourite and buy status values.
 * Only the JSONObject constructor fills it. The scalar course and teacher fields come from a
 * nested "list" object when one exists, or from the top level otherwise, while every list field
 * and the comment_abled, is_favorite, fav_id, period_count and buy_status values always come from
 * the top level. The nested beans are built one per array element by their own JSONObject
 * constructors, and the getters and setters pass the parsed values through unchanged.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程信息
 * 
 * 
 */
public class CourseDetailBean implements Serializable {

    /**
     * Stored as text, like most numeric values here, because each is read with optString; a JSON
     * number such as 120 becomes the string "120", and an absent key becomes an empty string.
     */
    private String teacher_id;
    private String course_id; // 课程id
    private String course_name;// 课程名称
    private String total_price; // 总价
    private String course_img; // 课程图片
    private String total_period; // 总课时
    private String unit_price; // 单价
    private String minutes; // 每课时分钟数
    /**
     * Counts such as min_num, max_num and order_num stay strings, so they must be parsed before
     * comparing; as text, "9" sorts after "10".
     */
    private String min_num; // 最小人数
    private String max_num; // 最大人数
    private String order_num; // 已报名人数
    private String address; // 活动地址
    /**
     * Always a non-null object after JSON parsing, even when the response has no start_date key,
     * because the constructor builds it unconditionally from optJSONObject's result.
     */
    private CourseDetailStartDate start_date;// 开课日期
    private String content; // 课程介绍
    private String discount_type; // 优惠类型
    /**
     * Each list field is set to a fresh, possibly empty ArrayList by the JSON constructor, so it
     * is non-null after parsing; with the no-argument constructor it stays null until its setter
     * runs.
     */
    private List<CourseDetailPeriod> period; // 每节课安排
    /**
     * Read from the top level, independent of how many entries the period array held; nothing here
     * checks that the two agree.
     */
    private int period_count;

    private String teacher_mobile; // 老师电话
    private String teacher_name; // 名称
    private String teacher_sex; // 性别
    private String avatar_url; // 老师头像
    private String seniority; // 教龄
    private String teache_region; // 授课区域
    private String positive_percent; // 好评度
    /**
     * optInt truncates a fractional JSON number, so 4.5 is stored as 4.
     */
    private int mark_avg; // 评星数
    private String introduce; // 老师简介
    private int comment_count;
    private int student_count; // 学员数目
    private int teaching_hours; // 授课时间
    /**
     * These four fields are never assigned by the JSON constructor and stay null until their
     * setters are called.
     */
    private String identity_res;
    private String degree_res;
    private String teacher_certificate_res;
    private String industry_authen;

    /**
     * Java serialization of this bean also writes the elements of these lists, so each element
     * type has to be Serializable too.
     */
    private List<DisCountBean> period_select; // 课时价
    private List<DisCountNv> discount_list;

    private List<CourseCommentBean> commment;
    /**
     * Integer flag from optInt; 0 when the key is missing.
     */
    private int is_favorite; // 是否已收藏
    private String fav_id; // 收藏id
    private List<SubCourse> sub_course; // 关联课程
    private String class_type; // 课程类型

    /**
     * Plain integers from optInt, so a missing key reads as 0.
     */
    private int buy_status;
    private int auth_count;
    private int comment_abled;

    /**
     * optBoolean gives false when the key is missing.
     */
    private boolean belong_org;

    /**
     * Single period values read from the same object as the course fields, separate from the
     * period list.
     */
    private String period_id;
    private String period_num;
    private String book_time;

    /**
     * Leaves every field at its Java default, including null lists.
     */
    public CourseDetailBean() {
        super();
    }

    /**
     * jsonObject must not be null. For a response such as
     * {"list":{"course_name":"A"},"period":[...],"buy_status":1}, course_name comes from list
     * while period and buy_status come from the outer object; without a list key, both groups read
     * the same object.
     */
    public CourseDetailBean(JSONObject jsonObject) {
        // optJSONObject returns null when list is missing or is not an object, which triggers the
        // fallback to the outer object.
        JSONObject objectCouse = jsonObject.optJSONObject("list");
        if (objectCouse == null) {
            objectCouse = jsonObject;
        }
        if (objectCouse != null) {
            this.teacher_id = objectCouse.optString("teacher_id");
            this.course_id = objectCouse.optString("course_id");
            this.course_name = objectCouse.optString("course_name");
            this.total_price = objectCouse.optString("total_price");
            this.course_img = objectCouse.optString("course_img");
            this.total_period = objectCouse.optString("total_period");
            this.unit_price = objectCouse.optString("unit_price");
            this.minutes = objectCouse.optString("minutes");
            this.min_num = objectCouse.optString("min_num");
            this.max_num = objectCouse.optString("max_num");
            this.order_num = objectCouse.optString("order_num");
            this.address = objectCouse.optString("address");
            // When start_date is absent, null is passed straight to CourseDetailStartDate.
            this.start_date = new CourseDetailStartDate(
                    objectCouse.optJSONObject("start_date"));
            this.content = objectCouse.optString("content");
            // Kept as raw text; the matching discount entries are parsed separately into
            // discount_list from the outer object.
            this.discount_type = objectCouse.optString("discount_type");
            this.class_type = objectCouse.optString("class_type");
            this.teacher_mobile = objectCouse.optString("teacher_mobile");
            this.teacher_name = objectCouse.optString("teacher_name");
            this.teacher_sex = objectCouse.optString("teacher_sex");
            this.avatar_url = objectCouse.optString("avatar_url");

            this.belong_org = objectCouse.optBoolean("belong_org");
            this.seniority = objectCouse.optString("seniority");
            this.teache_region = objectCouse.optString("teache_region");
            this.positive_percent = objectCouse.optString("positive_percent");
            // comment_count is read from the course object, while the comment list itself comes
            // from the outer object.
            this.comment_count = objectCouse.optInt("comment_count");
            this.mark_avg = objectCouse.optInt("mark_avg");
            this.introduce = objectCouse.optString("introduce");
            this.student_count = objectCouse.optInt("student_count");
            this.teaching_hours = objectCouse.optInt("teaching_hours");
            this.auth_count = objectCouse.optInt("auth_count");

            this.period_id = objectCouse.optString("period_id");
            this.period_num = objectCouse.optString("period_num");
            this.book_time = objectCouse.optString("book_time");

        }

        // The list is created before the null check, so a missing or non-array period key leaves
        // it empty instead of null.
        period = new ArrayList<CourseDetailPeriod>();
        // optJSONArray returns null when period is missing or not an array, which the next check
        // guards.
        JSONArray jsonArray = jsonObject.optJSONArray("period");
        if (jsonArray != null) {
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                // Every element must be a JSON object: optJSONObject returns null otherwise, and
                // the CourseDetailPeriod constructor reads from its argument directly.
                CourseDetailPeriod bean = new CourseDetailPeriod(
                        jsonArray.optJSONObject(i));
                period.add(bean);
            }
        }
        // Read from the outer object even when the course fields came from list.
        this.period_count = jsonObject.optInt("period_count");
        period_select = new ArrayList<DisCountBean>();
        JSONArray jsonArraySelect = jsonObject.optJSONArray("period_select");
        if (jsonArraySelect != null) {
            // Each element becomes a DisCountBean; an element that is not an object would hand
            // null to DisCountBean's constructor, which reads from it directly.
            for (int i = 0; i < jsonArraySelect.length(); i++) {
                period_select.add(new DisCountBean(jsonArraySelect.optJSONObject(i)));
            }
        }
        discount_list = new ArrayList<DisCountNv>();
        JSONArray jsonArrayDiscount = jsonObject.optJSONArray("discount_list");
        if (jsonArrayDiscount != null) {
            int size = jsonArrayDiscount.length();
            for (int i = 0; i < size; i++) {
                // One DisCountNv per element, appended in the server's order.
                DisCountNv bean = new DisCountNv(
                        jsonArrayDiscount.optJSONObject(i));
                discount_list.add(bean);
            }
        }

        commment = new ArrayList<CourseCommentBean>();
        // Looked up under this exact key, so a response using a differently spelled key leaves the
        // list empty.
        JSONArray jsonArrayComment = jsonObject.optJSONArray("commment");
        if (jsonArrayComment != null) {
            int size = jsonArrayComment.length();
            for (int i = 0; i < size; i++) {
                CourseCommentBean bean = new CourseCommentBean(
                        jsonArrayComment.optJSONObject(i));
                commment.add(bean);
            }
        }

        // These three values also come from the outer object; fav_id is an empty string when
        // absent.
        this.comment_abled = jsonObject.optInt("comment_abled");
        this.is_favorite = jsonObject.optInt("is_favorite");
        this.fav_id = jsonObject.optString("fav_id");

        // Same pattern as the other lists: start empty, then append one SubCourse per element in
        // array order.
        sub_course = new ArrayList<SubCourse>();
        JSONArray jsonArraySubcourse = jsonObject.optJSONArray("sub_course");
        if (jsonArraySubcourse != null) {
            int size = jsonArraySubcourse.length();
            for (int i = 0; i < size; i++) {
                SubCourse bean = new SubCourse(jsonArraySubcourse.optJSONObject(i));
                sub_course.add(bean);
            }
        }

        // Read last, from the outer object; 0 when absent.
        this.buy_status = jsonObject.optInt("buy_status");

    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getCourse_img() {
        return course_img;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }

    public String getTotal_period() {
        return total_period;
    }

    public void setTotal_period(String total_period) {
        this.total_period = total_period;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getMin_num() {
        return min_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public String getMax_num() {
        return max_num;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public CourseDetailStartDate getStart_date() {
        return start_date;
    }

    public void setStart_date(CourseDetailStartDate start_date) {
        this.start_date = start_date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible in this
     * bean.
     */
    public List<CourseDetailPeriod> getPeriod() {
        return period;
    }

    /**
     * Replaces the reference; passing null makes later getPeriod calls return null.
     */
    public void setPeriod(List<CourseDetailPeriod> period) {
        this.period = period;
    }

    public int getPeriod_count() {
        return period_count;
    }

    public void setPeriod_count(int period_count) {
        this.period_count = period_count;
    }

    public String getTeacher_mobile() {
        return teacher_mobile;
    }

    public void setTeacher_mobile(String teacher_mobile) {
        this.teacher_mobile = teacher_mobile;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_sex() {
        return teacher_sex;
    }

    public void setTeacher_sex(String teacher_sex) {
        this.teacher_sex = teacher_sex;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public String getTeache_region() {
        return teache_region;
    }

    public void setTeache_region(String teache_region) {
        this.teache_region = teache_region;
    }

    public String getPositive_percent() {
        return positive_percent;
    }

    public void setPositive_percent(String positive_percent) {
        this.positive_percent = positive_percent;
    }

    public int getMark_avg() {
        return mark_avg;
    }

    public void setMark_avg(int mark_avg) {
        this.mark_avg = mark_avg;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getStudent_count() {
        return student_count;
    }

    public void setStudent_count(int student_count) {
        this.student_count = student_count;
    }

    public int getTeaching_hours() {
        return teaching_hours;
    }

    public void setTeaching_hours(int teaching_hours) {
        this.teaching_hours = teaching_hours;
    }

    public String getIdentity_res() {
        return identity_res;
    }

    public void setIdentity_res(String identity_res) {
        this.identity_res = identity_res;
    }

    public String getDegree_res() {
        return degree_res;
    }

    public void setDegree_res(String degree_res) {
        this.degree_res = degree_res;
    }

    public String getTeacher_certificate_res() {
        return teacher_certificate_res;
    }

    public void setTeacher_certificate_res(String teacher_certificate_res) {
        this.teacher_certificate_res = teacher_certificate_res;
    }

    public String getIndustry_authen() {
        return industry_authen;
    }

    public void setIndustry_authen(String industry_authen) {
        this.industry_authen = industry_authen;
    }

    public List<DisCountBean> getPeriod_select() {
        return period_select;
    }

    public void setPeriod_select(List<DisCountBean> period_select) {
        this.period_select = period_select;
    }

    public List<CourseCommentBean> getCommment() {
        return commment;
    }

    public void setCommment(List<CourseCommentBean> commment) {
        this.commment = commment;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getFav_id() {
        return fav_id;
    }

    public void setFav_id(String fav_id) {
        this.fav_id = fav_id;
    }

    public List<SubCourse> getSub_course() {
        return sub_course;
    }

    public void setSub_course(List<SubCourse> sub_course) {
        this.sub_course = sub_course;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getComment_abled() {
        return comment_abled;
    }

    public void setComment_abled(int comment_abled) {
        this.comment_abled = comment_abled;
    }

    public int getAuth_count() {
        return auth_count;
    }

    public void setAuth_count(int auth_count) {
        this.auth_count = auth_count;
    }

    public boolean isBelong_org() {
        return belong_org;
    }

    public void setBelong_org(boolean belong_org) {
        this.belong_org = belong_org;
    }

    public List<DisCountNv> getDiscount_list() {
        return discount_list;
    }

    public void setDiscount_list(List<DisCountNv> discount_list) {
        this.discount_list = discount_list;
    }

    public String getPeriod_id() {
        return period_id;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    public String getBook_time() {
        return book_time;
    }

    public void setBook_time(String book_time) {
        this.book_time = book_time;
    }

}
