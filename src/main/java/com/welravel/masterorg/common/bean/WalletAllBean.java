package com.welravel.masterorg.common.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包：余额、总收入、本月和本周收入，以及明细列表
 */
public class WalletAllBean {

    private String amount;//余额
    private String total_amount;//总收入
    /**
     * Filled from the key mouth_amount, spelled so.
     */
    private String mouth_amount;//本月收入
    private String week_amount;//本周收入
    private List<WalletBean> list;//明细

    /**
     * Built from the whole response. A missing or non-array "list" gives an empty list.
     */
    public WalletAllBean(JSONObject jsonObject) {
        amount = jsonObject.optString("amount");
        total_amount = jsonObject.optString("total_amount");
        mouth_amount = jsonObject.optString("mouth_amount");
        week_amount = jsonObject.optString("week_amount");
        list = new ArrayList<WalletBean>();
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(new WalletBean(array.optJSONObject(i)));
            }
        }
    }

    public String getAmount() {
        return amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getMouth_amount() {
        return mouth_amount;
    }

    public String getWeek_amount() {
        return week_amount;
    }

    public List<WalletBean> getList() {
        return list;
    }
}
