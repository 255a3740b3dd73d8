/*
 * Callbacks of the filterable course list screen. Besides progress, list and paging state, the
 * view hosts the two category adapters, the category dialog and the labels for the current
 * category and sort order. isend and hasnextpage report whether another page exists.
 */
package com.welravel.masterorg.courses.iview;

import com.welravel.masterorg.courses.adapter.CourseAdapter;
import com.welravel.masterorg.courses.adapter.CourseOptionAdapter;

public interface ICourseListActivityView {
    /**
     * 显示进度条
     */
    void showpro();

    /**
     * 隐藏进度条
     */
    void hidepro();

    /**
     * 显示课程信息
     * @param adapter
     */
    void setListDate(CourseAdapter adapter);

    void setCateAdapter(CourseOptionAdapter firstAdapter);

    void setChileCateAdapter(CourseOptionAdapter seconAdapter);

    void showCourseDialog();

    void setCate(String name);

    void setOrder(String name);

    void onLoadend();

    void onReflashend();

    void isend();

    abstract void hasnextpage();
}
