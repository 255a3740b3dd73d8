/*
 * Holds a discount rule parsed from JSON; optInt stores 0 for either missing key, so {} gives num
 * 0 and discount 0.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 课程优惠
 */
public class DisCountNv implements Serializable {
    private int num; // 满多少课时
    private int discount; // 折扣（几折）

    public DisCountNv(JSONObject jsonObject) {
        this.num = jsonObject.optInt("num");
        this.discount = jsonObject.optInt("discount");
    }
}
