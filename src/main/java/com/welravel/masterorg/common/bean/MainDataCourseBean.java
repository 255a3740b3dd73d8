/*
 * Pairs a MainDataInfo header with a MainDataCourse body. Both start null and are set only through
 * the setters, since nothing here parses input.
 */
package com.welravel.masterorg.common.bean;

/**
 * 机构专业月课程数据
 */
public class MainDataCourseBean {
    private MainDataInfo info;//主数据信息
    private MainDataCourse main;//主数据内容 课程

    public MainDataInfo getInfo() {
        return info;
    }

    public void setInfo(MainDataInfo info) {
        this.info = info;
    }

    public MainDataCourse getMain() {
        return main;
    }

    public void setMain(MainDataCourse main) {
        this.main = main;
    }
}
