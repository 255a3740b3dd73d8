/*
 * Actions of the filterable course list screen: general or per-student course loading, paging, the
 * two-level category picker, sort and filter choices, and item taps. In onRefalsh and onLoadmore,
 * type 0 selects the general list.
 */
package com.welravel.masterorg.courses.ipresenter;

public interface ICouseLiseActivityPresenter {
    /**
     * 获取课程信息
     */
    void getCouse();

    /**
     * 获取学生的课程信息
     * @param ever
     * @param student_id
     */
    void getStuCouse(int ever, String student_id);

    void onDestroy();

    void onRefalsh(int type, int ever, String student_id);

    void onLoadmore(int type,int ever, String student_id);

    void getCates();

    void showCates();

    void setCatePosition(int position);

    void setChileCatePosition(int position);

    void getallCourse();

    void setViewOrder();

    void setMrakOrder();

    void setPriceOrder(int order);

    void setSort(String sex, String age, String coursetype, String dicount);

    void clickItem(int positon);
}
