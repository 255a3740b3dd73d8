/*
 * Contract for asking a presenter to fetch one classmate's details by id.
 */
package com.welravel.masterorg.classmates.ipresenter;

public interface IClassMatesDetailPresenter {
    void getClassMatesDetail(String id);
}
