/*
 * View callbacks for loaded profile data and for the outcome of a step-one save.
 */
package com.welravel.masterorg.teacherinfo.iview;

import com.welravel.masterorg.teacherinfo.bean.TeacherInfo;

public interface ITeacherInfoView {

    public void setTeacherInfo(TeacherInfo info);

    public void setSaved(boolean success);
}
