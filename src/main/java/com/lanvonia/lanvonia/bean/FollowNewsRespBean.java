package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.discover.PublishAndAd;

/**
 * 关注动态信息(follow news)
 */

public class FollowNewsRespBean extends PageObject<PublishAndAd> {
}
