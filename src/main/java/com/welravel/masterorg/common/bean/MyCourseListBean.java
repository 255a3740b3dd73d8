/*
 * Groups a time value, a period count and a list of MyCourse entries. Nothing here parses JSON:
 * all three are set through setters, and the list stays null until it is set.
 */
package com.welravel.masterorg.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程排期列表信息
 */
public class MyCourseListBean implements Serializable {
    private long time;//时间
    /**
     * Stored separately; it is never derived from the size of courses.
     */
    private int period_count;//排期总数量
    private List<MyCourse> courses;//课程列表

    public List<MyCourse> getCourses() {
        return courses;
    }

    public void setCourses(List<MyCourse> courses) {
        this.courses = courses;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getPeriod_count() {
        return period_count;
    }

    public void setPeriod_count(int period_count) {
        this.period_count = period_count;
    }
}
