/*
 * Serializable vote topic holding metadata, audit fields, image, vote count and options, plus one
 * list comment's author and text.
 */
package com.lanvonia.lanvonia.bean.voteDiscuss;

import java.io.Serializable;
import java.util.List;

public class VoteDiscussBean implements Serializable{
    public int id;
    public String title;
    public String content;
    public String description;
    public String startTime;
    public String endTime;
    public int createMan;
    public String createTime;
    public int updateMan;
    public String updateTime;
    public int isDelete;
    public int status;
    public String remark;
    public String imgUrl;
    public String voteOption;
    public int voteNum;

    // 列表评论
    public String nickname;
    public String commentContent;

    /**
     * The element type is also Serializable, which Java serialization of this bean needs once the
     * list holds entries.
     */
    public List<VoteOptionBean> wvoteOptionVos;
}
