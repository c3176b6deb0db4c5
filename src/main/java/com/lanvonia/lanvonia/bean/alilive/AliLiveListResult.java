/*
 * Paged response carrying one page of live session details.
 */
package com.lanvonia.lanvonia.bean.alilive;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class AliLiveListResult extends PageResponse {

    public List<AliLiveDetailBean> liveList;
}
