/*
 * Implements IAddTeacherPresenter with a no-argument constructor; both interface methods have
 * empty bodies, so calling them changes nothing.
 */
package com.welravel.masterorg.teacher.presenterimpl;

import com.welravel.masterorg.teacher.ipresenter.IAddTeacherPresenter;
import com.welravel.masterorg.teacher.iview.IAddTeacherView;

public class IAddTeacherPresenterImpl implements IAddTeacherPresenter {
    private IAddTeacherView iAddTeacherView;
    public IAddTeacherPresenterImpl(){

    }
    @Override
    public void initDate() {
    }

    @Override
    public void setTeacInfo() {
    }
}
