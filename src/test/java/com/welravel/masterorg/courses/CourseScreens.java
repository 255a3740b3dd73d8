package com.welravel.masterorg.courses;

import android.widget.ListView;

import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.common.bean.CourseSum;
import com.welravel.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

/** What the courses part's tests share: course names of a list, extra courses on the server. */
abstract class CourseScreens extends ServerTest {

    /** The names of the courses a course list shows, in order. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; rows(list) != null && i < rows(list).getCount(); i++) {
            names.add(((CourseSum) rows(list).getItem(i)).getName());
        }
        return names;
    }

    /** Adds n experience courses (class type -6, price 0) of the organisation, for paging. */
    void addCourses(int n, String classType) {
        for (int i = 0; i < n; i++) {
            server.list("courses").add(StubServer.map("uid", "1", "course_id", "90" + i, "name", "加课" + i,
                    "teacher_id", "2", "class_type", classType, "is_experience", "-6".equals(classType),
                    "discount_type", "0", "unit_price", "0", "total_period", "1", "view_count", 1, "mark_avg", 1));
        }
    }
}
