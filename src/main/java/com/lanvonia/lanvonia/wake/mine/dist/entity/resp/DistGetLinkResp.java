/*
 * Holds one distribution link with a related lesson and live item. Serializing it needs AppLesson
 * and AppLive to be serializable whenever they are set.
 */
package com.lanvonia.lanvonia.wake.mine.dist.entity.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

import java.io.Serializable;

@Keep
public class DistGetLinkResp implements Serializable {

    public DistMarketing distributionMarketingLink;
    public AppLesson lesson;
    public AppLive live;
}
