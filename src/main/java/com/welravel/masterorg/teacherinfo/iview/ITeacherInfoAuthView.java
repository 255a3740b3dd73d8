/*
 * View callback that receives parsed certification data from the presenter.
 */
package com.welravel.masterorg.teacherinfo.iview;

import com.welravel.masterorg.teacherinfo.bean.TeacherAuthBean;

public interface ITeacherInfoAuthView {
    public void setAuthData(TeacherAuthBean info);
}
