/*
 * Plain holder for one province, city or district entry, filled through setters; parent_id links
 * an entry to the one above it.
 */
package com.welravel.masterorg.common.bean;

/**
 * 省、市、区
 */
public class CityVo {
    private String id;
    private String name;
    private String parent_id;//上级id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
