package com.welravel.masterorg.user.ipresenter;

public interface IUserMePresenter {

    void getMeFragment();

    /**
     * type names the app whose version is asked for, such as "org".
     */
    void getAppLevel(String type);

    void logout();

    void getMyInvitation();
}
