/*
 * Response holder that pairs a carousel list with a paged list of hottest items. The getters only
 * return the public fields, so reading a field directly or through its getter gives the same
 * reference.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.banner.CarouselEntity;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.discover.PublishAndAd;

import java.util.List;

public class RecommendRespBean {
    public List<CarouselEntity> carousel;
    public PageObject<PublishAndAd> hottest;

    public List<CarouselEntity> getCarousel() {
        return carousel;
    }

    public PageObject<PublishAndAd> getHottest() {
        return hottest;
    }
}
