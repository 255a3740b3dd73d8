/*
 * Presenter contract for the add-teacher screen: date setup and filling in teacher info.
 */
package com.welravel.masterorg.teacher.ipresenter;

public interface IAddTeacherPresenter {
    void initDate();
    void setTeacInfo();
}
