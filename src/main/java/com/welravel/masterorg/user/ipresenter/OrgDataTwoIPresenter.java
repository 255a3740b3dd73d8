/*
 * Presenter contract for loading and submitting a second set of data.
 */
package com.welravel.masterorg.user.ipresenter;

public interface OrgDataTwoIPresenter {

    public void getData();

    void submitTwoData();
}
