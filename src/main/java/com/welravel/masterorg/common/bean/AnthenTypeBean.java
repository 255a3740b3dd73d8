/*
 * Wraps a list of strings copied from a JSON array, in the array's order.
 */
package com.welravel.masterorg.common.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 
 * 用户审证
 * 
 * 
 */
public class AnthenTypeBean {

    private List<String> typeName;

    public List<String> getTypeName() {
        return typeName;
    }

    public void setTypeName(List<String> typeName) {
        this.typeName = typeName;
    }

    public AnthenTypeBean() {
        super();
    }

    /**
     * The array must not be null; each slot goes through optString, so the list always ends up
     * with exactly array.length() entries.
     */
    public AnthenTypeBean(JSONArray array) {
        int num = array.length();
        typeName = new ArrayList<String>();
        for (int i = 0; i < num; i++) {
            typeName.add(array.optString(i));
        }
    }
}
