/*
 * Holds a page of collected items. It adds to PageResponse a list of GetTappUserCollectionVOSBean
 * entries, each of which can format its own show date.
 */
package com.lanvonia.lanvonia.wake.mine.collection.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

@Keep
public class MagazineCollectionBean extends PageResponse{

    /**
     * Null until the setter runs.
     */
    private List<GetTappUserCollectionVOSBean> getTappUserCollectionVOS;

    public List<GetTappUserCollectionVOSBean> getGetTappUserCollectionVOS() {
        return getTappUserCollectionVOS;
    }

    public void setGetTappUserCollectionVOS(List<GetTappUserCollectionVOSBean> getTappUserCollectionVOS) {
        this.getTappUserCollectionVOS = getTappUserCollectionVOS;
    }

}
