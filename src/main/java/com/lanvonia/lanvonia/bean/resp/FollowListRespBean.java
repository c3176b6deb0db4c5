/*
 * Follow list response that extends PagedRespBean and adds a public list of UserAccount entries.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.PagedRespBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;

import java.util.List;

/**
 * 我的关注 列表
 *
 */
public class FollowListRespBean extends PagedRespBean {

    public List<UserAccount> list;
}
