/*
 * One page of UserPublishVOSBean publications, with paging data from PageResponse. Entries can be
 * wrapped in SelectedPublishBean, which picks a layout from each cover ratio.
 */
package com.lanvonia.lanvonia.bean.find;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class SelectedRecommendListBean extends PageResponse{


    private List<UserPublishVOSBean> userPublishVOS;

    public List<UserPublishVOSBean> getUserPublishVOS() {
        return userPublishVOS;
    }

    public void setUserPublishVOS(List<UserPublishVOSBean> userPublishVOS) {
        this.userPublishVOS = userPublishVOS;
    }
}
