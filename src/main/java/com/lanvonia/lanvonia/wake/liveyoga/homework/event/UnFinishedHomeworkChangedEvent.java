/*
 * Carries a single unfinished-lives total from whoever builds it to whoever receives it, and @Keep
 * preserves the class under shrinking.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework.event;

import android.support.annotation.Keep;

@Keep
public class UnFinishedHomeworkChangedEvent {
    public int unfinishedLivesTotal;

    public UnFinishedHomeworkChangedEvent(int unfinishedLivesTotal) {
        this.unfinishedLivesTotal = unfinishedLivesTotal;
    }
}
