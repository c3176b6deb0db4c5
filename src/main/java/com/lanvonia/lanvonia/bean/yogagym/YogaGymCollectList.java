/*
 * Paged response whose collect entries arrive in getWVenueCollectionVOS, a field despite its
 * getter-like name.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class YogaGymCollectList extends PageResponse {
    public List<YogaGymCollectBean> getWVenueCollectionVOS;
}
