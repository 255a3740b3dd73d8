/*
 * Holds static constants, including two size limits and a fourteen-entry table of lesson labels in
 * Chinese.
 */
package com.welravel.masterorg.common;

public class Constant {
	public static final String host = "http://www.course-platform.example";

	public final static int pagenum = 10;

	// 视频录制上限
	public final static int VIDEO_MAX_SIZE = 100;

	/** 最多选择的图片数目 */
	public final static int MAX_PIC_NUM = 10;

	/**
	 * Index 0 holds the label for the first lesson.
	 */
	public static String[] courseTable = { "第一节课", "第二节课", "第三节课", "第四节课",
			"第五节课", "第六节课", "第七节课", "第八节课", "第九节课", "第十节课", "第十一节课",
			"第十二节课", "第十三节课", "第十四节课" };

}
