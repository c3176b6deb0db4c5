/*
 * Paged response of joined users that also carries its own campJoinUserVOs list besides what
 * PageResponse provides.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

@Keep
public class TrainningClubUserResp extends PageResponse<TrainningClubUser> {
    public List<TrainningClubUser> campJoinUserVOs;
}
