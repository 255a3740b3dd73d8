/*
 * Holds one page of ClassMatesBean rows plus the overall total; it is filled through setters, so
 * list is null and count is 0 until set.
 */
package com.welravel.masterorg.classmates.bean;

import java.util.List;

/**
 * 一页学生和学生总数
 */
public class ClassMatesVoBean {
    private List<ClassMatesBean> list;
    private int count;//总数

    public List<ClassMatesBean> getList() {
        return list;
    }

    public void setList(List<ClassMatesBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
