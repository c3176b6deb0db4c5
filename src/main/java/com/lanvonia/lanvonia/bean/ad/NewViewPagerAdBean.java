/*
 * Response holder for carousel ads, exposing the list of AdCarouselEntity items in appADVO through
 * a getter and setter.
 */
package com.lanvonia.lanvonia.bean.ad;

import com.lanvonia.lanvonia.bean.banner.AdCarouselEntity;

import java.util.List;

public class NewViewPagerAdBean {

    private List<AdCarouselEntity> appADVO;

    public List<AdCarouselEntity> getAppADVO() {
        return appADVO;
    }

    public void setAppADVO(List<AdCarouselEntity> appADVO) {
        this.appADVO = appADVO;
    }
}
