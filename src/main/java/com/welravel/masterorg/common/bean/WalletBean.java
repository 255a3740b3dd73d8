/*
 * Holds one wallet detail record read from a JSON object; each field is set once in the
 * constructor and only exposed through getters, so a record does not change after it is built.
 */
package com.welravel.masterorg.common.bean;

import org.json.JSONObject;

/**
 * 钱包明细中的一条记录
 */
public class WalletBean {

    private String amount;//金额
    private String description;//说明
    private String create_time;//时间

    /**
     * Missing keys give an empty string.
     */
    public WalletBean(JSONObject jsonObject) {
        amount = jsonObject.optString("amount");
        description = jsonObject.optString("description");
        create_time = jsonObject.optString("create_time");
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getCreate_time() {
        return create_time;
    }
}
