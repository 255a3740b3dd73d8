package com.welravel.masterorg.order.ipresenter;

/**
 * 功能描述: 签到每一次课Activity
 */

public interface ICheckinCourseActivityPresenter {
  /**
   * 做业务逻辑判断！进行签到
   *
   * @param periodId 期数
   * @param teacherId 老师id
   * @param code 验证码
   */
  void check(String periodId, String teacherId, String code);
}
