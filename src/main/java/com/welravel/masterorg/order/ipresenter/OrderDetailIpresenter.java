package com.welravel.masterorg.order.ipresenter;

import com.welravel.masterorg.common.bean.OrderDetailCoursePeriod;

import java.util.List;

/**
 * 功能描述:订单详情的业务逻辑
 */

public interface OrderDetailIpresenter {

  //获取订单详情的数据
  public void getData(String id);

  //确认订单
  void submitOrder(String id, List<OrderDetailCoursePeriod> bookTime);

  //取消订单
  public void cancelOrder();
}
