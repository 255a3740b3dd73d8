package com.welravel.masterorg.order.ipresenter;

/**
 * 功能描述: 签到Activity,判断是否可以签到
 */

public interface ICheckinActivityPresenter {
    /**
     * 做业务逻辑判断！判断是否可以签到
     */
    void checkin();
}
