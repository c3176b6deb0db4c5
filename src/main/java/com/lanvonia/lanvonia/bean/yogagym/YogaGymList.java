/*
 * Paged response whose venues arrive in venueList.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class YogaGymList extends PageResponse {
    public List<YogaGymBean> venueList;
}
