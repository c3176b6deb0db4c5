package com.lanvonia.lanvonia.bean.alilive;

import com.lanvonia.lanvonia.bean.BaseResponse;

import java.util.List;

/**
 * Neither week list is set here, so callers must handle null.
 */
public class AliRecentLiveResult extends BaseResponse {

    // this week and last week live
    public List<AliLiveDetailBean> thisWeek;
    public List<AliLiveDetailBean> lastWeek;

}
