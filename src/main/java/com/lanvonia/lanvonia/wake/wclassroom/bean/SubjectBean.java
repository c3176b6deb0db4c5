/*
 * Settings and first-load items for one section: style, title fields, background images and
 * ordering numbers. SubjectMultiItemEntity uses style as the list item type.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SubjectBean {
	public int style; //1 横板 ，2竖版，3 不区分横版竖板
	public String name;
	public int isShowTitle;
	public String categoryId;
	public List<SubjectItemBean> positionLessonVOList;// 第一次加载时候的内容
	public int nameType;// 路标获取的
	public String bgImg2;// 路标获取的
	public String bgImg1;
	public int id;
	public int status;
	public int sort;
}
