package com.lanvonia.lanvonia.wake.practice.trainningclub.event;

import android.support.annotation.Keep;

/**
 * 刷新训练营详情事件 (stands in for the missing class posted and handled by TrainningClubActivity)
 */
@Keep
public class TrainningClubRefreshEvent {
}
