/*
 * One vote option: key, display name and count; Serializable inside VoteDiscussBean.
 */
package com.lanvonia.lanvonia.bean.voteDiscuss;

import java.io.Serializable;

public class VoteOptionBean implements Serializable {
    public String key;
    public String name;
    public int number;
}
