package com.welravel.masterorg.order.iview;

import com.welravel.masterorg.common.bean.OrderDetailBean;
import com.welravel.masterorg.common.bean.OrderDetailCoursePeriod;

import java.util.List;

/**
 * 功能描述:订单详情对应的view接口
 */

public interface OrderDetailIView {

  //请求成功之后，讲请求的数据显示出来
  public void setData(OrderDetailBean bean);

  //设置开课时间数据
  public void setBookTime(List<OrderDetailCoursePeriod> list);

  //提交成功后的回调
  public void onSubmitSuccess();
}
