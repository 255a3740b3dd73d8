/*
 * Feeds a list of orders into an AdapterView, one row per OrderBean showing its number, course,
 * teacher rating, period fields, creation time, a status label and a course image. Rows are
 * recycled through a ViewHolder kept in each row's tag, and a detail link on each row opens
 * OrderDetailActivity for that order. Data is replaced with setmList or extended with addList;
 * neither calls notifyDataSetChanged, so the caller has to after changing the list.
 */
package com.welravel.masterorg.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.bean.OrderBean;
import com.welravel.masterorg.order.ui.OrderDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<OrderBean> mList;
    private Context mContext;

    private DisplayImageOptions mOptions;

    /**
     * Starts with its own empty ArrayList, so setmList and addList can change it freely.
     */
    public OrderListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<OrderBean>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself rather than a copy, so it must be non-null and support clear and
     * addAll, and later setmList or addList calls change the caller's list too.
     */
    public OrderListAdapter(Context context, List<OrderBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Replaces the contents in place: with 3 orders shown and a list of 2 passed, getCount becomes
     * 2.
     */
    public void setmList(List<OrderBean> list) {
        mList.clear();
        mList.addAll(list);
    }

    /**
     * Appends a further page: 10 orders plus 10 more gives getCount 20.
     */
    public void addList(List<OrderBean> list) {
        mList.addAll(list);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; its child views are looked
        // up once and kept in the ViewHolder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_order_list_adapter, null);
            holder.order_no = (TextView) convertView.findViewById(R.id.order_no);
            holder.order_courseName = (TextView) convertView.findViewById(R.id.order_courseName);
            holder.order_teacName = (TextView) convertView.findViewById(R.id.order_teacName);
            holder.order_courseMrak = (RatingBar) convertView.findViewById(R.id.order_courseMrak);
            holder.order_courseHour = (TextView) convertView.findViewById(R.id.course_hour_num);
            holder.order_courseUnitPrice = (TextView) convertView.findViewById(R.id.order_courseUnitPrice);
            holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            holder.order_payStatus = (TextView) convertView.findViewById(R.id.order_payStatus);
            holder.order_detail = (TextView) convertView.findViewById(R.id.order_detail);
            holder.order_image = (ImageView) convertView.findViewById(R.id.order_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every widget is rebound for this position, since a recycled row still shows the previous
        // order's values.
        final OrderBean orderBean = mList.get(position);
        holder.order_no.setText(orderBean.getOrder_no());
        holder.order_courseName.setText(orderBean.getCourse_name());
        holder.order_teacName.setText(orderBean.getTeacher_name());
        holder.order_courseMrak.setRating(orderBean.getTeacher_credit());
        holder.order_courseHour.setText(orderBean.getPeriod_num());
        holder.order_courseUnitPrice.setText(orderBean.getPeriod_unit());
        holder.order_time.setText(orderBean.getCreate_time());
        // getStatus() must not be null, because a switch on a null String throws
        // NullPointerException. A status not listed here shows as unknown.
        switch (orderBean.getStatus()) {
            // Status "0" gets the same label as the default branch; for example "25" sets "待上课".
            case "0":
                holder.order_payStatus.setText("未知");
                break;
            case "10":
                holder.order_payStatus.setText("待付款");
                break;
            case "15":
                holder.order_payStatus.setText("退款中");
                break;
            case "18":
                holder.order_payStatus.setText("已完成退款");
                break;
            case "20":
                holder.order_payStatus.setText("待确认");
                break;
            case "25":
                holder.order_payStatus.setText("待上课");
                break;
            case "28":
                holder.order_payStatus.setText("待评价");
                break;
            case "30":
                holder.order_payStatus.setText("已完成订单");
                break;
            case "-1":
                holder.order_payStatus.setText("已关闭");
                break;
            default:
                holder.order_payStatus.setText("未知");
                break;
        }
        // A fresh listener replaces the recycled row's old one on each bind; it captures this
        // row's orderBean, so the tap opens the order now shown and passes its id and status as
        // extras.
        holder.order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, OrderDetailActivity.class);
                intent.putExtra("order_id", orderBean.getOrder_id());
                intent.putExtra("order_status", orderBean.getStatus());
                // mContext should be an Activity, since starting an activity from another kind of
                // Context without FLAG_ACTIVITY_NEW_TASK is rejected.
                mContext.startActivity(intent);
            }
        });
        // With an empty image URL no load starts, and a recycled view drops its previous image.
        if (!TextUtils.isEmpty(orderBean.getCourse_image())) {
            // Universal Image Loader must have been initialized with a configuration before this
            // call; displayImage also supersedes any load still pending for this ImageView.
            ImageLoader.getInstance().displayImage(orderBean.getCourse_image(), holder.order_image);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.order_image);
            holder.order_image.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Holds the row's child views so getView avoids repeated findViewById lookups on recycled
     * rows.
     */
    class ViewHolder {
        TextView order_no, order_courseName, order_teacName, order_courseHour, order_courseUnitPrice, order_time, order_payStatus, order_detail;
        RatingBar order_courseMrak;
        ImageView order_image;
    }
}
