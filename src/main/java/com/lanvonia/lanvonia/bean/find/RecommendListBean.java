/*
 * Wraps a list of RecommendFansVOListBean rows with no paging fields. The list is null until set.
 */
package com.lanvonia.lanvonia.bean.find;

import java.util.List;

public class RecommendListBean {


    private List<RecommendFansVOListBean> recommendFansVOList;

    public List<RecommendFansVOListBean> getRecommendFansVOList() {
        return recommendFansVOList;
    }

    public void setRecommendFansVOList(List<RecommendFansVOListBean> recommendFansVOList) {
        this.recommendFansVOList = recommendFansVOList;
    }
}
