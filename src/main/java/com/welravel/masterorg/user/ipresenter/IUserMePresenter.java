package com.welravel.masterorg.user.ipresenter;

public interface IUserMePresenter {

    void getMeFragment();

    /**
     * learn_time is passed as a String, exactly as the caller holds it.
     */
    void getAppLevel(String learn_time);

    void logout();

    void getMyInvitation();
}
