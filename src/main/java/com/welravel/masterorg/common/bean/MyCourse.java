/*
 * Holds one scheduled course period with its order details and a sign-in captcha, parsed from a
 * JSON object. The constructor first copies the flat keys, then rewrites the order creation time
 * from a count of seconds into readable text. Last, a nested "teacherInfo" object, when present,
 * overrides the teacher name and supplies the teacher id. A null object leaves every field at its
 * Java default.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MyCourse implements Serializable {
    private String period_id;//排期id
    private String course_id;//课程id
    private String period_name;//排期名称
    /**
     * optLong gives 0 when the key is absent or not numeric, and so does every other long field
     * here.
     */
    private long minutes;//时长(分钟)
    private String course_img;//课程缩略图
    private String course_name;//课程名字
    private long unit_price;//课时单价(分▪课时)	int
    private long total_period;//	总课时数	int
    private long expired_period;//剩余课时数	int
    private String name;// 用户名
    private String teacher_name;//老师名字
    private String teacher_mobile;//老师手机号
    /**
     * Stored as a number, while book_time stays text; no conversion links the two.
     */
    private long next_period;//下次排期
    private String book_time;//预约时间
    private String address;//地址
    private String order_id;//订单ID
    private String order_no;//订单号
    /**
     * Holds raw seconds only until the constructor reformats it. After construction it is either
     * "yyyy-MM-dd HH:mm" text or the unchanged raw string if parsing failed.
     */
    private String order_create_time;//订单生成时间

    /**
     * Set only from the nested object's "uid", so it stays null when "teacherInfo" is absent.
     */
    private String teacher_id;//老师id
    private String captcha;//签到验证码

    public MyCourse() {
    }

    public MyCourse(JSONObject job) {
        // A null object yields an empty bean instead of a NullPointerException.
        if (job != null) {
            period_id = job.optString("period_id");
            course_id = job.optString("course_id");
            period_name = job.optString("period_name");
            minutes = job.optLong("minutes");
            course_img = job.optString("course_img");
            course_name = job.optString("course_name");
            unit_price = job.optLong("unit_price");
            total_period = job.optLong("total_period");
            expired_period = job.optLong("expired_period");
            name = job.optString("name");
            teacher_name = job.optString("teacher_name");
            teacher_mobile = job.optString("teacher_mobile");
            next_period = job.optLong("next_period");
            book_time = job.optString("book_time");
            address = job.optString("address");
            order_id = job.optString("order_id");
            order_no = job.optString("order_no");
            // Read as text first, so the try block can both parse it and fall back to it.
            order_create_time = job.optString("order_create_time");
            try {
                // Date takes milliseconds, hence the multiplication by 1000. For example, "60"
                // becomes 60000 ms, one minute after the epoch, and is formatted in the default
                // time zone.
                Date date = new Date(Long.parseLong(order_create_time) * 1000);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                order_create_time = format.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the nested object exists, its values replace the flat "teacher_name". A nested
            // object without "name" still overwrites teacher_name with the library default.
            JSONObject jobTeacher = job.optJSONObject("teacherInfo");
            if (jobTeacher != null) {
                teacher_name = jobTeacher.optString("name");
                teacher_id = jobTeacher.optString("uid");
            }
            captcha = job.optString("captcha");
        }
    }

    public String getPeriod_id() {
        return period_id;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getPeriod_name() {
        return period_name;
    }

    public void setPeriod_name(String period_name) {
        this.period_name = period_name;
    }

    public long getMinutes() {
        return minutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }

    public String getCourse_img() {
        return course_img;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public long getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(long unit_price) {
        this.unit_price = unit_price;
    }

    public long getTotal_period() {
        return total_period;
    }

    public void setTotal_period(long total_period) {
        this.total_period = total_period;
    }

    public long getExpired_period() {
        return expired_period;
    }

    public void setExpired_period(long expired_period) {
        this.expired_period = expired_period;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_mobile() {
        return teacher_mobile;
    }

    public void setTeacher_mobile(String teacher_mobile) {
        this.teacher_mobile = teacher_mobile;
    }

    public long getNext_period() {
        return next_period;
    }

    public void setNext_period(long next_period) {
        this.next_period = next_period;
    }

    public String getBook_time() {
        return book_time;
    }

    public void setBook_time(String book_time) {
        this.book_time = book_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * Returns the formatted time or the raw text, depending on whether parsing succeeded during
     * construction.
     */
    public String getOrder_create_time() {
        return order_create_time;
    }

    /**
     * Stores the value as given; the seconds-to-text conversion happens only in the JSON
     * constructor.
     */
    public void setOrder_create_time(String order_create_time) {
        this.order_create_time = order_create_time;
    }

    /**
     * Null unless "teacherInfo" was present or this setter was used.
     */
    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
