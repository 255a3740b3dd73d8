package com.welravel.masterorg.order.ipresenter;

/**
 * 功能描述:逻辑钩子接口
 */

public interface OrderListIpresenter {

    //请求订单列表
    void getData(String status);

    //下拉刷新
    void Refresh(String status);

    //上拉加载更多
    void Load(String status);



}
