/*
 * Presenter contract for a classmate list: first page, refresh and next-page load, each for a list
 * type.
 */
package com.welravel.masterorg.classmates.ipresenter;

public interface IClassMatesPresenter {
    void load(int type);

    void refresh(int type);

    void getClassMateList(int type);
}
