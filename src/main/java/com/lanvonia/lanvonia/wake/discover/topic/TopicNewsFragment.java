/*
 * Shows the newest posts for one topic: it reads `topicId` from its arguments and uses a
 * `TopicNewsPresenter` for it, and a `MarkerEventThree` triggers a refresh.
 */
package com.lanvonia.lanvonia.wake.discover.topic;

import android.os.Bundle;

import com.lanvonia.lanvonia.events.MarkerEventThree;

import de.greenrobot.event.EventBus;

public class TopicNewsFragment extends TopicBaseFragment {
    public static final String TAG = "TopicNewsFragment";
    private int topicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry "topicId"; both `TopicFragmentSwitcher` and `TopicPagerAdapter`
        // supply it.
        topicId = getArguments().getInt("topicId");
    }

    @Override
    public void initPresenter() {
        // `topicId` is already set because `onCreate` runs before `onViewCreated` calls this.
        new TopicNewsPresenter(this, topicId);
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
