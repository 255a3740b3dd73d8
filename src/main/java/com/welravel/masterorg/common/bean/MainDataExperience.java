/*
 * Pairs a MainDataInfo header with a MainDataNum body of numeric figures. Both fields start null
 * and are filled only through setters.
 */
package com.welravel.masterorg.common.bean;

/**
 * 体验课
 */
public class MainDataExperience {
    private MainDataInfo info;//主数据信息
    private MainDataNum main;//主数据内容 数字

    public MainDataInfo getInfo() {
        return info;
    }

    public void setInfo(MainDataInfo info) {
        this.info = info;
    }

    public MainDataNum getMain() {
        return main;
    }

    public void setMain(MainDataNum main) {
        this.main = main;
    }
}
