package com.welravel.masterorg.user.ipresenter;

public interface ISetPassWordPresenter {


    void getCode(String phoneNum,int type);

    /**
     * type 1 registers a new account and type 2 resets the password.
     */
    void submitPwd(String mobile, String inviteCode, String smsauth, String password, int type);
}
