/*
 * One position entry that may point to a lesson, a coach or a link, chosen by redirectType, along
 * with share text and images. getCoachBean turns it into a coach record.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.coach.CoachBean;

import java.io.Serializable;

@Keep
public class SubjectItemBean implements Serializable {
	public int id;
	public int sort;
	public String picImg;
	public int status;
	public String lessonTypeName;
	public int positionIsVip;//是否为会员可有可无 1:是2:否
	public int positionIsNew;// 是否新内容可有可无 1:新2:否
	public long lessonId; // 老课程id 第一次拿到的id
	public int lessonTypeSort;
	public String shareIntro;// 分享简介可获取也可无
	public String shareIntroWeibo;// 分享简介可获取也可无
	public int lessonTypeId;
	
	public String sharePicImg;
	public String shareUrl;
	public String name; //（用于老课程或者名师，是这两种的时候这个有值ppt这个字段表示跳过去的地址）
	public int positionId;
	public int redirectType;//（0:老课程  1:名师  2:资讯，只有名师有个人信息，资讯只用picImg）
	public String jumpUrl;
	public LessonInfoBean lesson;
	public LessonInfoBean lessonVO;

	/**
	 * Builds a new CoachBean from this entry's own id, name and picImg, so the result carries
	 * coach data only when the entry holds coach values.
	 */
	public CoachBean getCoachBean() {
		CoachBean cb = new CoachBean();
		cb.id = id;
		cb.coach_fullname = name;
		cb.coach_bighead_rectangle_pic_url = picImg;
		return cb;
	}
}
