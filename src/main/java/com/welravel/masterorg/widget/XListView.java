/*
 * ListView with pull-to-refresh and load-more, reported to one IXListViewListener. onTouchEvent
 * grows the header during a downward drag from the top and calls startRefresh when the drag is
 * released far enough. A footer tap, or a scroll that comes to rest on the last row, calls
 * startLoadMore. The owner ends each request with stopRefresh or stopLoadMore.
 */
package com.welravel.masterorg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉加载更多的ListView：数据前有一个头部行，加载更多时末尾有一个底部行
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** 下拉超过此距离松手即刷新 */
    private static final int PULL_DISTANCE = 120;

    private TextView headerView;
    private TextView footerView;
    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    /**
     * Set when a request starts and cleared only by stopRefresh or stopLoadMore; until then
     * further triggers are ignored.
     */
    private boolean refreshing;
    private boolean loading;
    /**
     * Raw screen y of the gesture's ACTION_DOWN, or -1 while no gesture is tracked.
     */
    private float downY = -1;
    private String refreshTime = "";

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setHeight(0);
        // Zero height hides the header until a pull, and false makes it unselectable; it takes
        // position 0, so data rows start at 1.
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, 20, 0, 20);
        footerView.setText("查看更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);
        // The list listens to its own scroll state; a later setOnScrollListener call replaces this
        // and stops scroll-triggered load-more.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            headerView.setHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
        footerView.setText("查看更多");
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText("查看更多");
    }

    public void setRefreshTime(Date date) {
        refreshTime = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    private void startRefresh() {
        if (!refreshing && pullRefreshEnable && listener != null) {
            refreshing = true;
            headerView.setText("正在刷新... 上次更新 " + refreshTime);
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Load-more is refused while a refresh is running, so the two requests never overlap.
        if (!loading && !refreshing && pullLoadEnable && listener != null) {
            loading = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0) {
                    // Half the finger's travel becomes the header height: a 300 px drag gives 150,
                    // above 120, so the header says to release.
                    int pulled = (int) ((ev.getRawY() - downY) / 2);
                    headerView.setHeight(Math.max(0, pulled));
                    headerView.setText(pulled > PULL_DISTANCE ? "松开刷新数据" : "下拉刷新");
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture. A 300 px drag released
                // at the top refreshes; a 100 px one gives 50 and collapses the header.
                if (downY >= 0 && getFirstVisiblePosition() == 0 && (ev.getRawY() - downY) / 2 > PULL_DISTANCE) {
                    startRefresh();
                } else if (!refreshing) {
                    headerView.setHeight(0);
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With one header, ten rows and one footer, getCount is 12, so loading starts when
        // position 11 shows at rest; the size check skips a list with no data rows.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
