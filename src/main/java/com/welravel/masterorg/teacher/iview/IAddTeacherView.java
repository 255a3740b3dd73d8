/*
 * View contract for the add-teacher screen: the presenter pushes each teacher field into the view
 * as a string, one setter per field, plus the head image URL.
 */
package com.welravel.masterorg.teacher.iview;

public interface IAddTeacherView {
    void setTeacName(String teacName);
    void setTeacNickName(String teacNickName);
    void setTeacBirthday(String teacBirthday);
    void setTeacSchool(String teacSchool);
    void setTeacSex(String teacSex);
    void setTeacPhoto(String teacPhoto);
    void setTeacPhone(String teacPhone);
    void setTeacRegion(String teacRegion);
    void setTeacIntroduction(String teacIntroduction);
    void setHeadUrl(String headUrl);
}
