/*
 * Reuses FollowFragment's screen but attaches a FollowNewsPresenter, passing this fragment as its
 * view.
 */
package com.lanvonia.lanvonia.wake.discover.followpage;

import com.lanvonia.lanvonia.wake.discover.follow.FollowFragment;

public class FollowListFragment extends FollowFragment {

    @Override
    public void initPresenter() {
        new FollowNewsPresenter(this);
    }
}
