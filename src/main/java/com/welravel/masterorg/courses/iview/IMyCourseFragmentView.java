/*
 * Callbacks of the my-courses screen: period count, course adapter, and the day the calendar
 * shows.
 */
package com.welravel.masterorg.courses.iview;

import com.welravel.masterorg.courses.adapter.MyCourseAdapter;

import java.util.Calendar;

public interface IMyCourseFragmentView {
    void setnum(int i);

    void setAdapter(MyCourseAdapter adapter);

    void updateCalendar(Calendar ca);
}
