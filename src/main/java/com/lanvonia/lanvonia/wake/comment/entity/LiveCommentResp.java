/*
 * Live class comment response carrying the live item and one page of entries; transform turns each
 * entry into a CommonComment through the entry's own transform, keeping order.
 */
package com.lanvonia.lanvonia.wake.comment.entity;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.vo.Mapper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LiveCommentResp implements Mapper<List<CommonComment>> {

    public AppLive live;

    public PageObject<AppLive2BaseCommentAndHomeworkBean> comments;

    @Override
    public List<CommonComment> transform() {
        List<CommonComment> comments = new ArrayList<>();
        // A missing page, a missing list or an empty list all produce an empty list, so callers
        // never receive null; this.comments refers to the field, not the local list.
        if (this.comments != null && this.comments.list != null && !this.comments.list.isEmpty()) {
            for (AppLive2BaseCommentAndHomeworkBean comment : this.comments.list) {
                comments.add(comment.transform());
            }
        }
        return comments;
    }
}
