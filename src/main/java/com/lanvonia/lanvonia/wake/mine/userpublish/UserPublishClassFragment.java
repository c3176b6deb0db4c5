/*
 * Published-list fragment for one given user: it builds a UserPublishPagePresenter for that user
 * and reloads the list on each MarkerEventFour.
 */
package com.lanvonia.lanvonia.wake.mine.userpublish;

import android.os.Bundle;

import com.lanvonia.lanvonia.events.MarkerEventFour;

import de.greenrobot.event.EventBus;

public class UserPublishClassFragment extends UserPublishBaseFragment {
    public static final String TAG = "UserPublishClassFragment";
    private int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onViewCreated calls initPresenter, so the presenter gets the id.
        userId = getArguments().getInt("userId");
    }

    @Override
    public void initPresenter() {
        new UserPublishPagePresenter(this, userId);
    }

    /**
     * 收到事件后刷新
     */
    public void onEventMainThread(MarkerEventFour e) {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
