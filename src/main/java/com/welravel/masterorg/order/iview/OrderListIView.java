package com.welravel.masterorg.order.iview;

import android.widget.RelativeLayout;

import com.welravel.masterorg.order.adapter.OrderListAdapter;
import com.welravel.masterorg.widget.XListView;

/**
 * 功能描述:订单列表的view接口
 */

public interface OrderListIView {
    // 获取RelativeLayout
    RelativeLayout getRelNoData();

    // 获取XListView
    XListView getXlv();

    // 设置数据
    void setData(OrderListAdapter adapter);
}
