/*
 * Presenter contract for fetching, loading more and refreshing typed data, plus fetching a data
 * count.
 */
package com.welravel.masterorg.user.ipresenter;

public interface IOrgMainPresenter {

    void getData(int type);

    void getDataNum();

    void load(int type);

    void refresh(int type);

}
