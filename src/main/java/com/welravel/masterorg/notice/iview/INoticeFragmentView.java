/*
 * Callbacks a notice presenter uses to hand over the list adapter, show or hide progress, and end
 * refresh, load-more and paging.
 */
package com.welravel.masterorg.notice.iview;

import com.welravel.masterorg.notice.adapter.NoticieAdapter;

/**
 * 消息列表界面
 */
public interface INoticeFragmentView {
    void setAdapter(NoticieAdapter adapter);

    /** 刷新结束 */
    void onReflashend();

    /** 加载更多结束 */
    void onLoadMoreend();

    /** 已是最后一页 */
    void isLastpage();

    void showpro();

    void hidepro();
}
