/*
 * Holds one page of received comments. The paging state comes from PageResponse, and
 * MessageCommentsActivity reads it through isFirstPage and hasMore.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

@Keep
public class GetReceiveCommentBean extends PageResponse {

    /**
     * Stays null when the parsed response has no such list; callers check it with
     * ListUtils.isEmpty.
     */
    private List<ReceiveCommentVOListBean> receiveCommentVOList;

    public List<ReceiveCommentVOListBean> getReceiveCommentVOList() {
        return receiveCommentVOList;
    }

    public void setReceiveCommentVOList(List<ReceiveCommentVOListBean> receiveCommentVOList) {
        this.receiveCommentVOList = receiveCommentVOList;
    }

}
