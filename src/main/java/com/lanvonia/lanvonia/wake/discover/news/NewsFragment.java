/*
 * Follow-feed fragment whose only change is creating a NewsPresenter bound to itself in
 * initPresenter.
 */
package com.lanvonia.lanvonia.wake.discover.news;

import com.lanvonia.lanvonia.wake.discover.follow.FollowFragment;

public class NewsFragment extends FollowFragment {

    @Override
    public void initPresenter() {
        new NewsPresenter(this);
    }
}
