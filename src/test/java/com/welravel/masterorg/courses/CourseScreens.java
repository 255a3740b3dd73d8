package com.welravel.masterorg.courses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welravel.masterorg.ServerTest;
import com.welravel.masterorg.common.bean.CourseSum;
import com.welravel.stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the courses part's tests share: list rows, texts, extra courses on the server. */
abstract class CourseScreens extends ServerTest {

    /** The list's own adapter, without the XListView's header and footer; null before one is set. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static int count(ListView list) {
        return rows(list) == null ? -1 : rows(list).getCount();
    }

    /** The names of the courses a course list shows, in order. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; rows(list) != null && i < rows(list).getCount(); i++) {
            names.add(((CourseSum) rows(list).getItem(i)).getName());
        }
        return names;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Adds n experience courses (class type -6, price 0) of the organisation, for paging. */
    void addCourses(int n, String classType) {
        for (int i = 0; i < n; i++) {
            server.list("courses").add(StubServer.map("uid", "1", "course_id", "90" + i, "name", "加课" + i,
                    "teacher_id", "2", "class_type", classType, "is_experience", "-6".equals(classType),
                    "discount_type", "0", "unit_price", "0", "total_period", "1", "view_count", 1, "mark_avg", 1));
        }
    }

    /** Runs what the screens post with a delay (the reviews screen waits 500 ms before loading). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
