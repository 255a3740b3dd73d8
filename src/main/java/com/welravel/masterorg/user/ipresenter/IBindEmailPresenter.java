/*
 * Presenter contract for binding an email address and password to the account.
 */
package com.welravel.masterorg.user.ipresenter;

public interface IBindEmailPresenter {

    void bindEmail(String email, String pwd);
}
