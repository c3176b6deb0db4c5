/*
 * Switches between three tabs hosted in R.id.fl_user, each known by a fixed tag, by showing one
 * fragment and hiding the others in a single transaction. Fragments are looked up by tag first and
 * created only when absent, so ones restored by the FragmentManager are reused. When a saved state
 * exists, the constructor hides them all, and currentIndex makes a repeat showTab for the shown
 * index do nothing.
 */
package com.lanvonia.lanvonia.wake.mine.userpublish;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.events.UserStatsEvent;

public class UserPublishTabSwitcher {

    public static final String FACTORY_TAG = "UserPublishFactoryFragment";
    /**
     * The position in this array is the index passed to showTab, and createFragment handles
     * exactly these three tags.
     */
    private static final String[] FRAGMENT_TAGS = new String[]{
            UserPublishFragment.TAG,
            "UserPublishClassFragment",
            "UserPraticeFragment",
    };

    private FragmentManager fragmentManager;
    /**
     * -1 matches no tab, so the first showTab for any index goes ahead.
     */
    private int currentIndex = -1;//初始为-1
    /**
     * Only the third tag's fragment receives this, and only when that fragment is created; an
     * existing one keeps the event it was created with.
     */
    private UserStatsEvent energyEvent;//能量数据
    private int userId;//用户id

    public UserPublishTabSwitcher(Bundle savedInstanceState, FragmentManager fragmentManager, int userId) {
        super();
        this.fragmentManager = fragmentManager;
        this.userId = userId;
        // With a saved state, fragments restored by the FragmentManager may all be visible at
        // once, so they are hidden before any tab is shown.
        if (savedInstanceState != null) {
            // 资源回收重启, 隐藏所有fragment
            hideAllAndCommit();
        }
    }

    private void hideAllAndCommit() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (String tag : FRAGMENT_TAGS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            hideFragment(ft, fragment);
        }
        ft.commit();
    }

    private BaseFragment createFragment(String tag) {
        switch (tag) {
            case UserPublishFragment.TAG:
                UserPublishFragment publishFragment = new UserPublishFragment();
                Bundle args = new Bundle();
                args.putInt("userId", userId);
                publishFragment.setArguments(args);
                return publishFragment;
            case "UserPublishClassFragment":
                UserPublishClassFragment userPublishClassFragment = new UserPublishClassFragment();
                Bundle args1 = new Bundle();
                args1.putInt("userId", userId);
                userPublishClassFragment.setArguments(args1);
                return userPublishClassFragment;
            case "UserPraticeFragment":
                UserPraticeFragment praticeFragment = new UserPraticeFragment();
                Bundle args2 = new Bundle();
                args2.putSerializable("SetEnergyInfoEvent", energyEvent);
                praticeFragment.setArguments(args2);
                return praticeFragment;
        }
        return null;
    }

    public void showTab(int index, UserStatsEvent event) {
        if (currentIndex == index) {
            return;
        }
        // Stored before the lookup so createFragment can put the current event into the new
        // fragment's arguments.
        energyEvent = event;//设置能量数据
        currentIndex = index;
        String tag = FRAGMENT_TAGS[index];
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // Each tag in FRAGMENT_TAGS has a case in createFragment, so fragment is non-null past
            // this point.
            fragment = createFragment(tag);
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();

        hideAll(ft);

        // A fragment found by tag is already added and is only shown; a newly created one is added
        // under its tag so later lookups find it.
        if (fragment != null && fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fl_user, fragment, tag);
        }

        // Lets the switch go ahead even after the host has saved its state, at the cost that this
        // change may be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        if (null == ft || null == fragment || !fragment.isAdded()) return;
        ft.hide(fragment);
    }

    private void hideAll(FragmentTransaction ft) {
        for (String tag : FRAGMENT_TAGS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            hideFragment(ft, fragment);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Resetting this, for example to -1, lets the next showTab for the same index run again.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
