/*
 * A follow-screen variant whose presenter, a RecommendPresenter, is stored through the onResult
 * callback.
 */
package com.lanvonia.lanvonia.wake.discover.recommend;

import com.lanvonia.lanvonia.wake.discover.follow.FollowFragment;

public class RecommendFragment extends FollowFragment {

    @Override
    public void initPresenter() {
        new RecommendPresenter(this);
    }
}
