/*
 * Response wrapping a single vote topic in its voteVo field.
 */
package com.lanvonia.lanvonia.bean.voteDiscuss;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class VoteDiscussDetail extends BaseResponse {
    public VoteDiscussBean voteVo;
}
