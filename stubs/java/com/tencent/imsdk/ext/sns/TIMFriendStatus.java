// Stand-in for Tencent IM SDK TIMFriendStatus (not served by any registry): outcome of a friendship change.
package com.tencent.imsdk.ext.sns;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC,
    TIM_FRIEND_STATUS_UNKNOWN
}
