package com.cydadex.view.video;

import com.cydadex.sts.StsTokenInfo;

/**
 * Asked by the video list when its STS credentials no longer work.
 */
public interface StsExpiredListener {
    /**
     * Fetches fresh credentials synchronously (called on a worker thread by the player).
     */
    StsTokenInfo provideTokenInfo();

    /**
     * Playback failed; fetch fresh credentials and hand them to updateStsToken.
     */
    void onExpired();
}
