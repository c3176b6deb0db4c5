/*
 * Carries three lists with no logic: SubjectBean sections, CarouselNewEntity banners and
 * SubjectItemBean content entries.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;

import java.util.List;

@Keep
public class SubjectHeaderDataResp {
	public List<SubjectBean> positionLessonTypeVOList;
	public List<CarouselNewEntity> wPositionBannerVoList;
	public List<SubjectItemBean> positionContentVOList;

}
