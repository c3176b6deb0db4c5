/*
 * Groups everything a live detail screen receives in one response: the live and lesson, marketing
 * and membership prompts, tags, comments, mini-homeworks, recommendations and related lives.
 */
package com.lanvonia.lanvonia.wake.liveyoga.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.LiveTag;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.subject.entity.AppLessonAndLive;

import java.io.Serializable;
import java.util.List;

@Keep
public class RespAppLiveBean implements Serializable {

	/**
	 * Fixed so serialized instances stay readable while fields change compatibly.
	 */
	private static final long serialVersionUID = 1L;
	public AppLive live;
	public AppLesson lesson;

	public DistMarketing distributionMarketingLink;	// Mps分销营销内容

	public SvipEncouragement svipEncouragement; //svip鼓励内容，针对Svip
	public List<LiveTag> tags;
	/**
	 * commentTotal and miniHomeworkTotal are counts sent alongside their lists; nothing here ties
	 * them to the lists' sizes.
	 */
	public int commentTotal;
	public List<AppLive2BaseCommentAndHomeworkBean> comments;
	/**
	 * 推荐给用户的课程
	 */
	public List<AppLessonAndLive> recommended;

	public int miniHomeworkTotal;
	public List<AppLive2BaseCommentAndHomeworkBean> miniHomeworks;

	public List<AppLive> clives;
}
