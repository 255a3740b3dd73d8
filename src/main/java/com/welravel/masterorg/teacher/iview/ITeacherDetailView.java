/*
 * View contract that receives a loaded TeacherDetailBean for display.
 */
package com.welravel.masterorg.teacher.iview;

import com.welravel.masterorg.teacher.bean.TeacherDetailBean;

public interface ITeacherDetailView {
    void setData(TeacherDetailBean bean);
}
