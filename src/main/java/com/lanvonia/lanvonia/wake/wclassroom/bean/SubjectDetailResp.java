/*
 * A paged LessonInfoBean result that also carries the PlanLessonTagBean sort options and the
 * banner entries shown with it, with no logic.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;
import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

@Keep
public class SubjectDetailResp extends PageResponse<LessonInfoBean> {
	public List<PlanLessonTagBean> lessonOrderList;
	public List<LessonInfoBean> rows; // LessonInfoBean
	public List<CarouselNewEntity> wPositionBannerVoList;

}
