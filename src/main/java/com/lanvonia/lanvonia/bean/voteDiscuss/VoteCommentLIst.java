/*
 * Paged response whose comment entries arrive in userCommentVos.
 */
package com.lanvonia.lanvonia.bean.voteDiscuss;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class VoteCommentLIst extends PageResponse {
    public List<VoteCommentBean> userCommentVos;
}
