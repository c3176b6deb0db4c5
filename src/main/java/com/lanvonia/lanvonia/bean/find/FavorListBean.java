/*
 * One page of FavourVOSBean entries, with the paging data inherited from PageResponse. favourVOS
 * stays null until it is set.
 */
package com.lanvonia.lanvonia.bean.find;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class FavorListBean extends PageResponse {


    private List<FavourVOSBean> favourVOS;

    public List<FavourVOSBean> getFavourVOS() {
        return favourVOS;
    }

    public void setFavourVOS(List<FavourVOSBean> favourVOS) {
        this.favourVOS = favourVOS;
    }
}
