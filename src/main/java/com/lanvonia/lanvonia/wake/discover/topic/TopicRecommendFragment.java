/*
 * Shows a topic's recommended posts: it reads `topicId` from its arguments, builds a
 * `TopicNewsLoader` for it in `initPresenter`, and registers on EventBus so `MarkerEventThree`
 * refreshes and the inherited `MarkerEventOne` handler loads more.
 */
package com.lanvonia.lanvonia.wake.discover.topic;

import android.os.Bundle;

import com.lanvonia.lanvonia.events.MarkerEventThree;

import de.greenrobot.event.EventBus;

public class TopicRecommendFragment extends TopicBaseFragment {
    public static final String TAG = "TopicRecommentFragment";
    private int topicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because `initPresenter` runs later, from `onViewCreated`, and needs it.
        topicId = getArguments().getInt("topicId");
        // Registration also enables the inherited `onEventMainThread(MarkerEventOne)` for this
        // instance; `onDestroy` unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initPresenter() {
        new TopicNewsLoader(this, topicId);
    }

    public void onEventMainThread(MarkerEventThree event) {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
