/*
 * Presenter contract for submitting a title, content text and contact detail.
 */
package com.welravel.masterorg.user.ipresenter;

public interface IReturnInfoPresenter {
    void sutmitData(String title, String content,String contact);
}
