/*
 * One page of WTopicVOSBean topics, with the paging data inherited from PageResponse. The list is
 * null until set.
 */
package com.lanvonia.lanvonia.bean.find;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class TopicListBean extends PageResponse {

    private List<WTopicVOSBean> wTopicVOS;

    public List<WTopicVOSBean> getWTopicVOS() {
        return wTopicVOS;
    }

    public void setWTopicVOS(List<WTopicVOSBean> wTopicVOS) {
        this.wTopicVOS = wTopicVOS;
    }
}
