/*
 * Callbacks of a course-list fragment: progress, list adapter, refresh and load-more completion,
 * last page.
 */
package com.welravel.masterorg.courses.iview;

import com.welravel.masterorg.courses.adapter.CourseAdapter;

public interface ICourseFragmentView {
    void showpro();

    void hidepro();

    void setListDate(CourseAdapter adapter);

    void onLoadend();

    void onReflashen();

    void isend();
}
