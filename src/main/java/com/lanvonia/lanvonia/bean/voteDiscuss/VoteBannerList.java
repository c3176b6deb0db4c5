/*
 * Response that adds a list of carousel entries to the base response fields.
 */
package com.lanvonia.lanvonia.bean.voteDiscuss;

import com.lanvonia.lanvonia.bean.BaseResponse;
import com.lanvonia.lanvonia.bean.banner.CarouselNewEntity;

import java.util.List;

public class VoteBannerList extends BaseResponse{
    public List<CarouselNewEntity> wPositionBannerVoList;
}
