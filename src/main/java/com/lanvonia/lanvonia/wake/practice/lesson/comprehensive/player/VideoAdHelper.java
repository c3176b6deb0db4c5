/*
 * Shows the first ad whose in-video time window contains the given time and that the user has not
 * closed. If no ad matches, the AdView is hidden. An empty or null list returns early and leaves
 * the view as it was.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.AdView;

import java.util.List;

public class VideoAdHelper {

    public static final int NO_AD_INDEX = -1;

    public static void showVideoAd(List<AppAd> ads, long time, final AdView adView) {
        if (ads == null || ads.isEmpty()) return;

        int adIndex = -1;
        for (int i = 0; i < ads.size(); i++) {
            AppAd ad = ads.get(i);

            // Both window ends are inclusive and list order decides between overlapping ads;
            // closed ads are skipped even inside their window.
            if (time >= ad.ad_show_in_vedio_start_at
                    && time <= ad.ad_show_in_vedio_expire_at && !ad.closed) {
                adIndex = i;
                break;
            }
        }

        if (adIndex == NO_AD_INDEX) {
            adView.hideAd();
        } else {
            adView.showAd(ads.get(adIndex));
        }
    }
}
