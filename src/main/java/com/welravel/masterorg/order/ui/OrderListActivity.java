/*
 * Shows a pull-to-refresh list of orders filtered by a status string and leaves the loading to an
 * OrderListIpresenter. onCreate injects views, points the XListView's refresh and load-more
 * callbacks at this activity, registers with EventBus and requests data with the empty status. The
 * presenter reaches the list and the no-data layout through getXlv and getRelNoData, and it
 * supplies the adapter through setData. Tapping a tab or an option in the dialog changes status
 * and reloads. Refresh, load-more and a RefreshEvent all reuse the current status.
 */
package com.welravel.masterorg.order.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.welravel.masterorg.R;
import com.welravel.masterorg.common.evenbean.RefreshEvent;
import com.welravel.masterorg.common.util.LogUtil;
import com.welravel.masterorg.order.adapter.OrderListAdapter;
import com.welravel.masterorg.order.ipresenter.OrderListIpresenter;
import com.welravel.masterorg.order.iview.OrderListIView;
import com.welravel.masterorg.order.presonterimpl.OrderListIPresonterImpl;
import com.welravel.masterorg.widget.XListView;

import de.greenrobot.event.EventBus;

public class OrderListActivity extends Activity implements OrderListIView,XListView.IXListViewListener{
    private static final String TAG = OrderListActivity.class.getSimpleName();
    private LayoutInflater mInflater;
    @InjectView(R.id.xlv_order)
    XListView mXlvOrder;
    @InjectView(R.id.rel_no_data)
    RelativeLayout rel_no_data;

    private AlertDialog builder;
    private TextView option_all	;
    private TextView option_etc_confirm	;
    private TextView option_etc_pay	;
    private TextView option_ongoing	;
    private TextView option_comment	;
    private TextView option_has_ended	;

    @InjectView(R.id.all_txt) TextView all_txt;
    @InjectView(R.id.etc_confirm_txt) TextView etc_confirm_txt;
    @InjectView(R.id.etc_pay_txt) TextView etc_pay_txt;

    private OrderListIpresenter presenter;
    /**
     * Current filter passed to every presenter call. The empty string is used at startup and by
     * the all tab.
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.inject(this);
        mXlvOrder.setPullRefreshEnable(true);
        mXlvOrder.setPullLoadEnable(true);
        mXlvOrder.setXListViewListener(this);
        mInflater = LayoutInflater.from(this);
        // Paired with the unregister in onDestroy. Without it, the bus would keep delivering
        // RefreshEvent to a destroyed activity.
        EventBus.getDefault().register(this);

        // Screen positions are only valid after layout, so they are read in a posted task. Until
        // it runs, location stays {0, 0} and statusBarHeight stays 0.
        mXlvOrder.post(new Runnable() {
            @Override
            public void run() {
                all_txt.getLocationOnScreen(location);
                Rect frame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                statusBarHeight = frame.top;
            }
        });

        presenter = new OrderListIPresonterImpl(this);
        // The first load uses status's initial empty value, the same value the all tab sets.
        presenter.getData(status);

    }

    @OnClick({R.id.btn_back,R.id.options_txt,R.id.all_txt,R.id.etc_confirm_txt,R.id.etc_pay_txt})
    void OnClick(View v){

        // One handler serves all five bound views, keyed by view id. Each tab case resets all tab
        // colors, highlights the tapped tab, stores its status and reloads.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.options_txt:
                showOption();
                break;

            case R.id.all_txt:
                setTxtColor();
                all_txt.setTextColor(getResources().getColor(R.color.course_btn));
                status= "";
                presenter.getData(status);
                break;

            case R.id.etc_confirm_txt:
                setTxtColor();
                etc_confirm_txt.setTextColor(getResources().getColor(R.color.course_btn));
                status= "20";
                presenter.getData(status);
                break;

            case R.id.etc_pay_txt:
                setTxtColor();
                etc_pay_txt.setTextColor(getResources().getColor(R.color.course_btn));
                status= "10";
                presenter.getData(status);
                break;

            default:
                break;
        }
    }

    /**
     * Returns all three tabs to the unselected color, so only the tab highlighted afterwards
     * stands out.
     */
    private void setTxtColor(){
        all_txt.setTextColor(getResources().getColor(R.color.course_list_key_color));
        etc_confirm_txt.setTextColor(getResources().getColor(R.color.course_list_key_color));
        etc_pay_txt.setTextColor(getResources().getColor(R.color.course_list_key_color));
    }

    /**
     * Top of the visible display frame, read together with location in the posted task.
     */
    int statusBarHeight;
    /**
     * Shows a full-width dialog pinned near the top at all_txt's screen position, offering six
     * status filters. The AlertDialog is created once and reused. Its content view is inflated
     * anew on each call, and the option listeners are attached to those fresh views.
     */
    private void showOption(){
        if (builder==null) {
            builder = new AlertDialog.Builder(mInflater.getContext(),R.style.add_dialog).create();
        }
        Window window = builder.getWindow();
        View addView = mInflater.inflate(R.layout.order_list_options, null);

        window.setGravity(Gravity.TOP);
        window.getAttributes().x=location[0];
        // Screen coordinates include the status bar while the window's y offset does not, so the
        // bar height is subtracted. For example, all_txt at screen y 300 with a 75-pixel bar gives
        // y 225.
        window.getAttributes().y=location[1] -statusBarHeight;
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier. setLayout then stretches the
        // window to full width.
        builder.show();
        window.setContentView(addView);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        option_all	= (TextView) addView.findViewById(R.id.option_all);
        option_etc_confirm	= (TextView) addView.findViewById(R.id.option_etc_confirm);
        option_etc_pay	= (TextView) addView.findViewById(R.id.option_etc_pay);
        option_ongoing	= (TextView) addView.findViewById(R.id.option_ongoing);
        option_comment	= (TextView) addView.findViewById(R.id.option_comment);
        option_has_ended	= (TextView) addView.findViewById(R.id.option_has_ended);

        // Each option sets status, reloads through the presenter and dismisses the dialog. The tab
        // colors stay as they were.
        option_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status= "";
                presenter.getData(status);
                builder.dismiss();

            }
        });
        option_etc_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status= "20";
                presenter.getData(status);
                builder.dismiss();
            }
        });
        option_etc_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status= "10";
                presenter.getData(status);
                builder.dismiss();

            }
        });
        option_ongoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status= "25";
                presenter.getData(status);
                builder.dismiss();
            }
        });
        option_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status= "28";
                presenter.getData(status);
                builder.dismiss();
            }
        });
        option_has_ended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status= "30";
                presenter.getData(status);
                builder.dismiss();
            }
        });
    }

    @Override
    public void setData(OrderListAdapter adapter) {

        mXlvOrder.setAdapter(adapter);

    }

    @Override
    public XListView getXlv() {

        return mXlvOrder;
    }

    @Override
    public RelativeLayout getRelNoData() {

        return rel_no_data;
    }

    /**
     * XListView pull-down callback. It and onLoadMore pass the current status, so refresh and
     * further loads stay within the selected filter.
     */
    @Override
    public void onRefresh() {
        presenter.Refresh(status);
    }

    @Override
    public void onLoadMore() {
        presenter.Load(status);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.Logd(TAG,"onStart");

    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name, so the refresh
     * can touch views directly.
     */
    public void onEventMainThread(RefreshEvent event) {
        LogUtil.Logd(TAG,"OrderList收到通知要刷新 eventbus进来了 ");

                onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filled with all_txt's screen x and y by the task posted in onCreate, and read by showOption.
     */
    int []location=new int[2];
}
