/*
 * Requests the my-courses list for a given day; the implementation also accepts null.
 */
package com.welravel.masterorg.courses.ipresenter;

import java.util.Calendar;

public interface IMyCourseFragmentPresenter {
    void getMycourse(Calendar c);
}
