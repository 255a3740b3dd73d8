package com.welravel.masterorg.estimate.ipresenter;

/**
 * 点评页面逻辑层接口
 */

public interface EstimatePresenter {

	/**
	 * 获取点评列表
	 * @param show 点评类型
	 * @param type 列表类型（2为教练点评列表）
	 */
	public abstract void getCommentList(String show, int type);

	/**
	 * 发送回复
	 * @param comment_id 评论id
	 * @param content 回复内容
	 * @param acceptUserId 接收回复的用户id
	 */
	public abstract void sendReply(String comment_id, String content, String acceptUserId);

	/**
	 * 设置教练id
	 * @param id
	 */
	public abstract void setTeac_id(String id);

	/**
	 * 获取教练列表
	 */
	public abstract void getTeacList();
	
	/**
	 * 下拉刷新数据
	 * @param show 点评类型
	 * @param type 列表类型（2为教练点评列表）
	 */
	public abstract void Refresh(String show, int type);

	/**
	 * 上拉加载数据
	 * @param show 点评类型
	 * @param type 列表类型（2为教练点评列表）
	 */
	public abstract void Load(String show, int type);

	/**
	 * 下拉刷新教练列表数据
	 */
	public abstract void teacRefresh();

	/**
	 * 上拉加载教练列表数据
	 */
	public abstract void teacLoad();

	/**
	 * 设置当前的page
	 * @param page
	 */
	public abstract void setPage(int page);

}
