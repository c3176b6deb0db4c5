/*
 * Live home payload holding the server time, carousel entries, and separate session lists for
 * playback, living and preview lives.
 */
package com.lanvonia.lanvonia.wake.liveyoga.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.banner.CarouselEntity;

import java.util.List;

@Keep
public class LiveHomeBean {
    public long serverTime;
    public List<CarouselEntity> carousel;
    public List<AppLive> playbackLives;
    public List<AppLive> livingLives;
    public List<AppLive> previewLives;
}
