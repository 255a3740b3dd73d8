package com.welravel.masterorg.notice.ipresenter;

/**
 * 消息列表；position 是列表的位置，含头部行
 */
public interface INoticeFragmentPresenter {
    /** 第一页 */
    void getNotice();

    /** 未读消息条数 */
    void getUnreadNum();

    /** 设为已读并显示详情 */
    void itemClick(int position);

    /** 下拉刷新 */
    void reflash();

    /** 加载更多 */
    void getMore();

    /** 删除消息 */
    void delMsg(int position);
}
