/*
 * Shows the first unblocked ad of a lesson detail response in a LessonAdView. It returns early
 * when the response, its lesson or its ad list is missing or empty. It then passes the list to
 * AdBlockManager for that lesson and hides the ad tips whenever a drag starts on the
 * DraggingLayout.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common;

import com.lanvonia.lanvonia.api.AdBlockManager;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;

public class LessonAdBinder {
    public static void bindAds(DraggingLayout dragging, final LessonAdView adView, LessonDetailResp resp) {
        if (resp == null || resp.lesson == null || resp.ads == null || resp.ads.isEmpty()) return;
        AdBlockManager.removeBlockedAds(resp.lesson.id, resp.ads);
        // Checked again because removing blocked ads can leave nothing, and get(0) below needs at
        // least one element.
        if (resp.ads.isEmpty()) return;

        dragging.setDragListener(new DraggingLayout.DragListener() {
            @Override
            public void onDragStart() {
                adView.hideTips();
            }

            @Override
            public void onDragEnd() {

            }
        });
        adView.show(resp.lesson.id, resp.ads.get(0));
    }
}
