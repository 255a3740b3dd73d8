/*
 * View callback that the course check-in presenter calls after a check-in succeeds.
 */
package com.welravel.masterorg.order.iview;

/**
 * 功能描述:签到ing的view接口
 */

public interface ICheckinCourseActivityView {
    void setcheckinSuceess();
}
