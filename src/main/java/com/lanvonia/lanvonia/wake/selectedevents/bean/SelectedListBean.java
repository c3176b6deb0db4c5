/*
 * One page of the selected-events list; handleListResponse reads this list and calls hasMore()
 * from PageResponse.
 */
package com.lanvonia.lanvonia.wake.selectedevents.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

@Keep
public class SelectedListBean extends PageResponse {
    /**
     * May be null or empty; the list activity checks both before using it.
     */
    private List<WActInfoVOSBean> wActInfoVOS;

    public List<WActInfoVOSBean> getWActInfoVOS() {
        return wActInfoVOS;
    }

    public void setWActInfoVOS(List<WActInfoVOSBean> wActInfoVOS) {
        this.wActInfoVOS = wActInfoVOS;
    }
}
