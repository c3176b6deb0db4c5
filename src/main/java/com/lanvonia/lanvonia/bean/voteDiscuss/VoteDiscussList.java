/*
 * Paged response whose vote topics arrive in wVoteVos.
 */
package com.lanvonia.lanvonia.bean.voteDiscuss;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class VoteDiscussList extends PageResponse {
    public List<VoteDiscussBean> wVoteVos;
}
