/*
 * Shows one user's posts: onCreate reads the user id from the fragment arguments, initPresenter
 * builds a UserPublishListLoader for that id, and a MarkerEventFour delivered on the main thread
 * makes the presenter reload.
 */
package com.lanvonia.lanvonia.wake.mine.userpublish;

import android.os.Bundle;

import com.lanvonia.lanvonia.events.MarkerEventFour;

import de.greenrobot.event.EventBus;

public class UserPublishFragment extends UserPublishBaseFragment {
    public static final String TAG = "UserPublishFragment";
    private int userId;

    public UserPublishFragment() {
        super();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; UserPublishTabSwitcher always sets a Bundle with
        // "userId", and a missing key would read as 0.
        userId = getArguments().getInt("userId");
    }

    @Override
    public void initPresenter() {
        new UserPublishListLoader(this, userId);
    }

    //收到事件后刷新数据
    public void onEventMainThread(MarkerEventFour eventFour) {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
