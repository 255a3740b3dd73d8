/*
 * Presenter contract that requests a single teacher's details by id.
 */
package com.welravel.masterorg.teacher.ipresenter;

public interface ITeacherDetailPresenter {
    void getTeacherDetail(String id);
}
