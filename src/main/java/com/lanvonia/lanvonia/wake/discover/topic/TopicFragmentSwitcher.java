/*
 * Switches which of two topic fragments, recommend and news, is shown in the `fl_topic` container.
 * Each fragment is found by tag or created once with the topic id, and the others are hidden
 * rather than removed, so each keeps its state. `currentIndex` starts at -1, so the first
 * `switchTo` always runs. After a state restore the constructor first hides any recreated
 * fragments.
 */
package com.lanvonia.lanvonia.wake.discover.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;

public class TopicFragmentSwitcher {
    public static final String TAG = "TopicFactoryFragment";
    /**
     * Index 0 is the recommend tag and index 1 the news tag. The strings match each fragment's
     * `TAG`, which `createFragment` switches on, so `switchTo` accepts only 0 or 1.
     */
    private static final String[] tags = {"TopicRecommentFragment", "TopicNewsFragment"};

    private FragmentManager fragmentManager;

    private int currentIndex = -1;

    private int topicId;

    public TopicFragmentSwitcher(Bundle savedInstanceState, FragmentManager fragmentManager, int topicId) {
        this.fragmentManager = fragmentManager;
        this.topicId = topicId;
        if (null != savedInstanceState) {
            // The FragmentManager recreates both fragments after restoration; hiding them all lets
            // `switchTo` reveal just one.
            restoreFragments();
        }
    }

    private void restoreFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int size = tags.length;
        for (int i = 0; i < size; i++) {
            Fragment f = fragmentManager.findFragmentByTag(tags[i]);
            hideFragment(transaction, f);
        }
        transaction.commit();
    }

    private BaseFragment createFragment(String tag) {
        switch (tag) {
            // Both tags are compile-time constants, so they can be used as switch cases. Each new
            // fragment receives the topic id under "topicId", which its `onCreate` reads.
            case TopicRecommendFragment.TAG:
                TopicRecommendFragment topicRecommendFragment = new TopicRecommendFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("topicId", topicId);
                topicRecommendFragment.setArguments(bundle);
                return topicRecommendFragment;
            case TopicNewsFragment.TAG:
                TopicNewsFragment topicNewsFragment = new TopicNewsFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("topicId", topicId);
                topicNewsFragment.setArguments(bundle1);
                return topicNewsFragment;
            default:
                return null;
        }
    }

    public void switchTo(final int index) {
        // Repeating the current index does nothing; `setCurrentIndex` can reset it to force the
        // next switch.
        if (currentIndex == index) {
            return;
        }
        currentIndex = index;
        String tag = tags[currentIndex];
        Fragment destFragment = fragmentManager.findFragmentByTag(tag);

        if (null == destFragment) {
            destFragment = createFragment(tag);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        // A fragment found by tag is shown again. A newly created one is added with its tag so
        // later lookups find it.
        if (null != destFragment && destFragment.isAdded()) {
            transaction.show(destFragment);
        } else {
            transaction.add(R.id.fl_topic, destFragment, tag);
        }

        // Commits even after the host saved its state, in which case this switch may not survive a
        // restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction, Fragment f) {
        if (null != transaction && null != f && f.isAdded()) {
            transaction.hide(f);
        }
    }

    private void hideAll(FragmentTransaction transaction) {
        int size = tags.length;
        for (int i = 0; i < size; i++) {
            Fragment f = fragmentManager.findFragmentByTag(tags[i]);
            hideFragment(transaction, f);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
