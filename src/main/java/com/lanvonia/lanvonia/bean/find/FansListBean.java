/*
 * One page of UserAccount entries in a public list field, with the paging data inherited from
 * PagedRespBean.
 */
package com.lanvonia.lanvonia.bean.find;

import com.lanvonia.lanvonia.bean.PagedRespBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;

import java.util.List;

public class FansListBean extends PagedRespBean {

    public List<UserAccount> list;
}
