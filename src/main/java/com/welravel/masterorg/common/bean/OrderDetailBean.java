/*
 * Holds one order's detail, all read from a single JSON object: order and course data, student and
 * teacher info, group size, address, payment and order status, and the booked time. Text values
 * come from optString and the few numeric ones from optInt, so absent keys never throw. The object
 * is read-only after construction and exposes its data only through getters.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 订单详情，由订单详情接口返回的"list"对象解析。缺少的文字字段为空字符串，数字字段为0。
 */
public class OrderDetailBean {

    /**
     * Stays null, not "", when the constructor got null, so emptiness checks must cover both.
     */
    private String order_no;//订单号
    private String student_id;//学员id，也是聊天的用户名
    private String student_name;
    private String student_mobile;
    private String student_region;
    private String course_name;
    private String teacher_name;
    /**
     * optInt drops any fraction, so a credit of 4.8 is stored as 4.
     */
    private int teacher_credit;//老师评分
    private String course_image;
    /**
     * Kept as text; OrderDetailActivity parses it with Integer.valueOf.
     */
    private String period_num;//课时数
    /**
     * Filled from the JSON key amount, as in OrderBean.
     */
    private String amout;
    private String create_time;
    /**
     * min_num, max_num and current_num stay text. Comparing group size, for example current 3
     * against max 5, needs each one parsed first, and the "" an absent key produces fails
     * Integer.parseInt.
     */
    private String min_num;
    private String max_num;
    private String current_num;
    private String address;
    /**
     * Stored as ints, so 0 also stands for a missing key; a missing pay_status reads the same as
     * unpaid.
     */
    private int pay_status;//0未支付 1已支付
    private int status;//订单状态，25为已确认
    /**
     * "1970..." means no time has been arranged yet.
     */
    private String book_time;

    /**
     * Receives null when the response has no "list" object; the fields then stay null and 0.
     */
    public OrderDetailBean(JSONObject json) {
        if (json == null) {
            return;
        }
        // Each key is read on its own, so one missing value does not stop the rest from being
        // filled.
        order_no = json.optString("order_no");
        student_id = json.optString("student_id");
        student_name = json.optString("student_name");
        student_mobile = json.optString("student_mobile");
        student_region = json.optString("student_region");
        course_name = json.optString("course_name");
        teacher_name = json.optString("teacher_name");
        teacher_credit = json.optInt("teacher_credit");
        course_image = json.optString("course_image");
        period_num = json.optString("period_num");
        amout = json.optString("amount");
        create_time = json.optString("create_time");
        min_num = json.optString("min_num");
        max_num = json.optString("max_num");
        current_num = json.optString("current_num");
        address = json.optString("address");
        pay_status = json.optInt("pay_status");
        status = json.optInt("status");
        book_time = json.optString("book_time");
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_mobile() {
        return student_mobile;
    }

    public String getStudent_region() {
        return student_region;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public int getTeacher_credit() {
        return teacher_credit;
    }

    public String getCourse_image() {
        return course_image;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public String getAmout() {
        return amout;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMin_num() {
        return min_num;
    }

    public String getMax_num() {
        return max_num;
    }

    public String getCurrent_num() {
        return current_num;
    }

    public String getAddress() {
        return address;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getStatus() {
        return status;
    }

    public String getBook_time() {
        return book_time;
    }
}
