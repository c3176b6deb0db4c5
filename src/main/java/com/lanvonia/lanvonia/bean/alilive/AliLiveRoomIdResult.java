/*
 * Response carrying a live room id as a string.
 */
package com.lanvonia.lanvonia.bean.alilive;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class AliLiveRoomIdResult extends BaseResponse {

    public String roomId;
}
