/*
 * Presenter contract for a user home page: class type, paging, sharing, info and experience.
 */
package com.welravel.masterorg.user.ipresenter;

public interface IUserHomePagePresenter {

    void setClassType(int type);

    void onRefresh();

    void onLoadMore();

    void share();

    void getInfo(int type);

    void getShareInfo();

    void getExp();

}
