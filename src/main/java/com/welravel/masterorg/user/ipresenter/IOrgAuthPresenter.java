/*
 * Presenter contract with a single call that requests the organization's authentication data.
 */
package com.welravel.masterorg.user.ipresenter;

public interface IOrgAuthPresenter {

    void getAuthData();
}
