/*
 * Holds a list of WTopicVOSBean topics behind accessors, and a public list of CarouselNewEntity
 * banners that callers read directly.
 */
package com.lanvonia.lanvonia.bean.find;

import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;

import java.util.List;

public class RecommendRespBean {


    private List<WTopicVOSBean> wTopicVOS;
    public List<CarouselNewEntity> wPositionBannerVos;

    public List<WTopicVOSBean> getWTopicVOS() {
        return wTopicVOS;
    }

    public void setWTopicVOS(List<WTopicVOSBean> wTopicVOS) {
        this.wTopicVOS = wTopicVOS;
    }


}
