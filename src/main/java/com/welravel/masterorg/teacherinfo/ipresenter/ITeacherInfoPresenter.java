/*
 * Presenter contract for the first profile step: load profile and regions, upload an avatar,
 * submit step-one fields.
 */
package com.welravel.masterorg.teacherinfo.ipresenter;

public interface ITeacherInfoPresenter {
    /**
     * 获取用户信息
     */
    public void getTeacherInfo();

    public void getAddress();

    /*保存头像*/
    public void saveHead(String filepath);

    /*提交第一步资料*/
    public void submitOne(String name, String nickname,String sex, String birthday,String degree,String college);
}
