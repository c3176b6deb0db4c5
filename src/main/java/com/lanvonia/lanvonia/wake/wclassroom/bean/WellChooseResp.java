/*
 * Serializable response of the reworked well-chosen lessons request, holding a list of banner
 * entries and a list of SubjectBean items.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;

import java.io.Serializable;
import java.util.List;

/**
 * @描述: 改版好课精选网络返回对象
 */
@Keep
public class WellChooseResp implements Serializable{
    public List<CarouselNewEntity> positionBannerList;//广告位banner数据
    public List<SubjectBean> wPositionLessonTypeList;//好课精选主题+看点数据 包含可以展开的单元课程
}
