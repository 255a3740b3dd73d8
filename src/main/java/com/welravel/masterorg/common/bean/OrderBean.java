/*
 * Holds one order's summary read from a JSON object: ids, course and teacher details, amount,
 * period figures, creation time and status fields. Every value except teacher_credit is kept as
 * text just as the library returns it, and nothing is parsed or checked. The no-argument
 * constructor leaves the strings null and the credit 0, for setter use.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

public class OrderBean {
    private String order_id;
    private String order_no;
    private String course_name;
    private String teacher_id;
    private String teacher_name;
    /**
     * optInt gives 0 when the key is missing or not numeric.
     */
    private int teacher_credit;
    private String player;
    private String period_unit;
    private String course_image;
    private String course_id;//课程的id
    private String coupon_id;//优惠券id
    /**
     * Filled from the "amount" key and kept as text, so any arithmetic needs the caller to parse
     * it first.
     */
    private String amout;
    private String period_num;
    /**
     * Kept as the server's text; unlike MyCourse, no conversion into a date format is done.
     */
    private String create_time;
    /**
     * Both status fields are stored verbatim, with no mapping of their values to meanings.
     */
    private String status;//订单状态
    private String pay_status;//支付状态

    /**
     * Filled from the "is_confirm" key.
     */
    private String is_confrim;

    public OrderBean() {
    }

    /**
     * json must not be null, because the first optString call on a null reference throws
     * NullPointerException; MyCourse is the one that checks for null.
     */
    public OrderBean(JSONObject json) {
        order_id = json.optString("order_id");
        order_no = json.optString("order_no");
        course_name = json.optString("course_name");
        teacher_id = json.optString("teacher_id");
        teacher_name = json.optString("teacher_name");
        teacher_credit = json.optInt("teacher_credit");
        player = json.optString("player");
        period_unit = json.optString("period_unit");
        course_image = json.optString("course_image");
        course_id = json.optString("course_id");
        coupon_id = json.optString("coupon_id");
        amout = json.optString("amount");
        period_num = json.optString("period_num");
        create_time = json.optString("create_time");
        status = json.optString("status");
        pay_status = json.optString("pay_status");
        is_confrim = json.optString("is_confirm");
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

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getTeacher_credit() {
        return teacher_credit;
    }

    public void setTeacher_credit(int teacher_credit) {
        this.teacher_credit = teacher_credit;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getPeriod_unit() {
        return period_unit;
    }

    public void setPeriod_unit(String period_unit) {
        this.period_unit = period_unit;
    }

    public String getCourse_image() {
        return course_image;
    }

    public void setCourse_image(String course_image) {
        this.course_image = course_image;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * Returns the "amount" text unparsed.
     */
    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * Returns the "is_confirm" value as text.
     */
    public String getIs_confrim() {
        return is_confrim;
    }

    public void setIs_confrim(String is_confrim) {
        this.is_confrim = is_confrim;
    }
}
