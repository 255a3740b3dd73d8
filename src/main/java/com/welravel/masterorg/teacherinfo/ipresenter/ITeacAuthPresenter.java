package com.welravel.masterorg.teacherinfo.ipresenter;

/**
 * Presenter for the teacher certification screen.
 */
public interface ITeacAuthPresenter {

    /**
     * Results come back through ITeacherInfoAuthView.setAuthData.
     */
    public void getAuthData();
}
