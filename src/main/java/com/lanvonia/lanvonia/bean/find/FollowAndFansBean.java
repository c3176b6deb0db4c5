/*
 * One page of FansVOSBean user rows, with the paging data inherited from PageResponse. The list is
 * null until set.
 */
package com.lanvonia.lanvonia.bean.find;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class FollowAndFansBean extends PageResponse {


    private List<FansVOSBean> fansVOS;

    public List<FansVOSBean> getFansVOS() {
        return fansVOS;
    }

    public void setFansVOS(List<FansVOSBean> fansVOS) {
        this.fansVOS = fansVOS;
    }
}
