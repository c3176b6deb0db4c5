package com.lanvonia.lanvonia.wake.practice.trainningclub.event;

import android.support.annotation.Keep;

/**
 * 训练营购买确认事件 (stands in for the missing class: posted by BuyTrainningClubDialog, handled by TrainningClubActivity)
 */
@Keep
public class TrainningClubBuyEvent {
}
