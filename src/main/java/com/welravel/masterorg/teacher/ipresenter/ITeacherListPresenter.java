/*
 * Presenter contract for a paged teacher list: first load, refresh and loading more.
 */
package com.welravel.masterorg.teacher.ipresenter;

public interface ITeacherListPresenter {
    void getTeacherList();
    /** 刷新 */
    void refresh();
    /** 加载更多 */
    void load();
}
