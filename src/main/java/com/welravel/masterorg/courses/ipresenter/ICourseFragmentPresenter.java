/*
 * Actions of a paged course-list fragment: load, refresh, load more, open item.
 */
package com.welravel.masterorg.courses.ipresenter;

public interface ICourseFragmentPresenter {
    void getCourse();

    void onReflash();

    void onLoadMore();

    void clickItem(int position);
}
