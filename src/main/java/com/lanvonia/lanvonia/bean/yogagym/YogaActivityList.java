/*
 * Paged response whose activity entries arrive in vos.
 */
package com.lanvonia.lanvonia.bean.yogagym;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class YogaActivityList extends PageResponse {
    public List<YogaGymActivityBean> vos;
}
