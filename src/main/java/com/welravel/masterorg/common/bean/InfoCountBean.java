/*
 * Holds three integer totals read from a JSON object.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class InfoCountBean implements Serializable {

    private int couseCount;
    private int creditCount;
    private int orderCount;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public InfoCountBean() {
        super();
    }

    /**
     * couseCount is filled from the course_count key, creditCount from credit_count and orderCount
     * from order_count; each is 0 when its key is missing, and job must not be null.
     */
    public InfoCountBean(JSONObject job) {
        this.couseCount = job.optInt("course_count");
        this.creditCount = job.optInt("credit_count");
        this.orderCount = job.optInt("order_count");
    }

    public int getCouseCount() {
        return couseCount;
    }

    public void setCouseCount(int couseCount) {
        this.couseCount = couseCount;
    }

    public int getCreditCount() {
        return creditCount;
    }

    public void setCreditCount(int creditCount) {
        this.creditCount = creditCount;
    }

}
