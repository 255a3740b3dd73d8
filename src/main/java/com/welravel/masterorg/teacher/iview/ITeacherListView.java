/*
 * View contract that accepts the list adapter and exposes its XListView for paging control.
 */
package com.welravel.masterorg.teacher.iview;

import com.welravel.masterorg.teacher.adapter.TeacherListAdapter;
import com.welravel.masterorg.widget.XListView;

public interface ITeacherListView {
    void setData(TeacherListAdapter adapter);

    XListView getTeacXlv();
}
