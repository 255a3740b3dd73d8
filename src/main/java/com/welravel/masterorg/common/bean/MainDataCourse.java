/*
 * Carries a count and a month-by-month list of course data. There is no JSON constructor, so both
 * are filled only through setters, and courseList stays null until it is set.
 */
package com.welravel.masterorg.common.bean;

import java.util.List;

/**
 * 机构专业月课程数据
 */
public class MainDataCourse {
    private int count;
    private List<MainDataCourseInfo> courseList;//逐月课程数据

    public List<MainDataCourseInfo> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<MainDataCourseInfo> courseList) {
        this.courseList = courseList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
