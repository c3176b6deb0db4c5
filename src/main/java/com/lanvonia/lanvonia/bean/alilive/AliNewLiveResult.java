/*
 * Response carrying the details of a single live session.
 */
package com.lanvonia.lanvonia.bean.alilive;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class AliNewLiveResult extends BaseResponse {

    public AliLiveDetailBean liveDetails;
}
