package com.welravel.masterorg.user.ipresenter;

public interface ISetPassWordPresenter {


    void getCode(String phoneNum,int type);

    /**
     * flag and type are passed through as given; their meaning lies with the implementation.
     */
    void submitPwd(String phoneNum, String code, String pwd, String againPwd, int flag);
}
