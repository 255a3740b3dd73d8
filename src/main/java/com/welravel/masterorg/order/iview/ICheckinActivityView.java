package com.welravel.masterorg.order.iview;

/**
 * 功能描述:签到Activity对应的view接口
 */

public interface ICheckinActivityView {

    /**
     * 显示进度条
     */
    void showDialog();

    /**
     * 隐藏进度条
     */
    void hideDialog();

    /**
     * 获取签到码
     * @return 签到码
     */
    String getCode();

}
