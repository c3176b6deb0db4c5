/*
 * Wraps a list of FindFriendListVOSBean user rows with no paging data, unlike the
 * PageResponse-based lists in this package.
 */
package com.lanvonia.lanvonia.bean.find;

import java.util.List;

public class FindFriendBean {


    private List<FindFriendListVOSBean> findFriendListVOS;

    public List<FindFriendListVOSBean> getFindFriendListVOS() {
        return findFriendListVOS;
    }

    public void setFindFriendListVOS(List<FindFriendListVOSBean> findFriendListVOS) {
        this.findFriendListVOS = findFriendListVOS;
    }




}
