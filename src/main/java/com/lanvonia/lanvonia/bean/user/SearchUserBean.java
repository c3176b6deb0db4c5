/*
 * User search result split into a coach list and a user list, each behind a plain getter and
 * setter.
 */
package com.lanvonia.lanvonia.bean.user;

import java.util.List;

public class SearchUserBean {

    /**
     * Both lists are null until set; the getters return the stored reference, not a copy.
     */
    private List<AppCoachVOListBean> appCoachVOList;
    private List<AppUserVOListBean> appUserVOList;

    public List<AppCoachVOListBean> getAppCoachVOList() {
        return appCoachVOList;
    }

    public void setAppCoachVOList(List<AppCoachVOListBean> appCoachVOList) {
        this.appCoachVOList = appCoachVOList;
    }

    public List<AppUserVOListBean> getAppUserVOList() {
        return appUserVOList;
    }

    public void setAppUserVOList(List<AppUserVOListBean> appUserVOList) {
        this.appUserVOList = appUserVOList;
    }
}
