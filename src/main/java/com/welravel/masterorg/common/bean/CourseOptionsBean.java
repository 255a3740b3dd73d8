/*
 * Builds a course category tree from JSON by calling the same constructor for each entry of
 * child_list, so nesting follows the JSON depth.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 课程分类：一级分类带child_list，二级分类没有
 */
public class CourseOptionsBean implements Serializable {
    private String id; // 分类id
    private String name; // 分类名称
    private List<CourseOptionsBean> child_list; // 二级分类，二级分类本身为null

    public CourseOptionsBean(JSONObject jsonObject) {
        this.id = jsonObject.optString("id");
        this.name = jsonObject.optString("name");
        // A missing child_list leaves the list null, while an empty array gives an empty list, so
        // a null test tells a leaf. Each element must be an object: otherwise optJSONObject
        // returns null and the recursive call throws.
        JSONArray jsonArray = jsonObject.optJSONArray("child_list");
        if (jsonArray != null) {
            child_list = new ArrayList<CourseOptionsBean>();
            for (int i = 0; i < jsonArray.length(); i++) {
                child_list.add(new CourseOptionsBean(jsonArray.optJSONObject(i)));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CourseOptionsBean> getChild_list() {
        return child_list;
    }
}
