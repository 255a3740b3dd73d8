/*
 * Holds one selectable lesson-count option from a JSON object: a count, a display string and an
 * integer discount.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 课时价格
 * 
 * 
 */
public class DisCountBean implements Serializable {
    private int num; // 课时数
    private String showstr; // 显示字符串
    private int discount; // 课时优惠

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getShowstr() {
        return showstr;
    }

    public void setShowstr(String showstr) {
        this.showstr = showstr;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public DisCountBean() {
        super();
    }

    /**
     * jsonObject must not be null; a missing num or discount becomes 0, and a missing showstr
     * becomes an empty string.
     */
    public DisCountBean(JSONObject jsonObject) {
        this.num = jsonObject.optInt("num");
        this.showstr = jsonObject.optString("showstr");
        this.discount = jsonObject.optInt("discount");
    }

}
