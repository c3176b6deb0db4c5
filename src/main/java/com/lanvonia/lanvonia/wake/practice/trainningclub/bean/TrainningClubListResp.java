/*
 * Holds the two camp lists returned together: the newest camps and the user's own.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class TrainningClubListResp {
    // 最新训练营
    public List<TrainningClubListItem> newCampVOS;
    // 我的训练营
    public List<TrainningClubListItem> myCampVOS;
}
