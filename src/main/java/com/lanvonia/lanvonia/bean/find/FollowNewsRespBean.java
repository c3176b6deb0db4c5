/*
 * One page of UserPublishVOSBean publications, with paging data inherited from PageResponse. Each
 * entry can be wrapped in UserPublishVOSEntity, so that its type picks the row layout.
 */
package com.lanvonia.lanvonia.bean.find;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class FollowNewsRespBean extends PageResponse {


    private List<UserPublishVOSBean> userPublishVOS;

    public List<UserPublishVOSBean> getUserPublishVOS() {
        return userPublishVOS;
    }

    public void setUserPublishVOS(List<UserPublishVOSBean> userPublishVOS) {
        this.userPublishVOS = userPublishVOS;
    }
}
