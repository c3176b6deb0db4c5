/*
 * Event carrying one VoteDiscussBean in a public field, set by the constructor.
 */
package com.lanvonia.lanvonia.events;

import com.lanvonia.lanvonia.bean.voteDiscuss.VoteDiscussBean;

public class VoteDiscussEvent {
    public VoteDiscussBean voteDiscuss;

    public VoteDiscussEvent(VoteDiscussBean voteDiscuss) {
        this.voteDiscuss = voteDiscuss;
    }
}
