/*
 * One page of participants for an activity: the user list comes from this class, and the paging
 * data comes from PageResponse.
 */
package com.lanvonia.lanvonia.wake.selectedevents.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

@Keep
public class ParticipatePeopleBean extends PageResponse {


    /**
     * May be null if the response has no such list.
     */
    private List<BoutiqueUserVOSBean> boutiqueUserVOS;

    public List<BoutiqueUserVOSBean> getBoutiqueUserVOS() {
        return boutiqueUserVOS;
    }

    public void setBoutiqueUserVOS(List<BoutiqueUserVOSBean> boutiqueUserVOS) {
        this.boutiqueUserVOS = boutiqueUserVOS;
    }
}
