/*
 * Presenter contract for submitting the second profile step; every field is passed as a string.
 */
package com.welravel.masterorg.teacherinfo.ipresenter;

public interface ITeacherInfoTwoPresenter {
    public void submitDataTwo(String introduce, String seniority, String teaching_fortes, String unit, String region_id, String address, String latitude, String longitude);

}
