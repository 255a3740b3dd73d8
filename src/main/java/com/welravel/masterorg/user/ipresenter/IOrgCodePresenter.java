/*
 * Presenter contract for saving an authentication file, submitting authentication by type, and
 * recording a personal authentication type.
 */
package com.welravel.masterorg.user.ipresenter;

public interface IOrgCodePresenter {

    void saveOrgAuth(String fileName);

    void submitOrgAuth(int type);


    void submitPersonAuth(int type);
}
