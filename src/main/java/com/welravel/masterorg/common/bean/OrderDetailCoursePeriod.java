/*
 * Holds one scheduled period of an order, read from a JSON object into public fields that callers
 * read directly; there are no getters or setters.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderDetailCoursePeriod implements Serializable {

    public String id;//排期id
    public String order_id;//订单id
    public String period_name;//排期名字
    public String book_time;//预约时间

    public OrderDetailCoursePeriod() {
    }

    /**
     * json must not be null; absent keys fall back to the library's string default.
     */
    public OrderDetailCoursePeriod(JSONObject json) {
        id = json.optString("id");
        order_id = json.optString("order_id");
        period_name = json.optString("period_name");
        book_time = json.optString("book_time");
    }
}
