/*
 * Paged response of view comments whose list transform maps one by one into CommonComment, using
 * each element's own transform and keeping order.
 */
package com.lanvonia.lanvonia.wake.comment.entity;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PagedRespBean;
import com.lanvonia.lanvonia.bean.chair.LifeModelComment;
import com.lanvonia.lanvonia.bean.vo.Mapper;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ViewCommentResp extends PagedRespBean implements Mapper<List<CommonComment>> {

    public List<LifeModelComment> list;

    public List<LifeModelComment> getList() {
        return list;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public ViewCommentResp setList(List<LifeModelComment> list) {
        this.list = list;
        return this;
    }

    @Override
    public List<CommonComment> transform() {
        List<CommonComment> comments = new ArrayList<>();
        // A null or empty list gives back an empty list, never null.
        if (list != null && !list.isEmpty()) {
            for (LifeModelComment comment : list) {
                comments.add(comment.transform());
            }
        }
        return comments;
    }
}
