/*
 * Shows one main-screen fragment at a time in R.id.main_container, chosen by its index in
 * FRAGMENT_TAGS. Fragments are always looked up by tag first, so an instance the FragmentManager
 * already holds is reused instead of duplicated. When savedInstanceState is non-null, the
 * constructor hides the restored fragments. After that, each selectFragment call hides every
 * tagged fragment and then shows or adds the chosen one. isWeimobActive lets back-press handling
 * ask the fragment at index 2 whether it consumed the event.
 */
package com.lanvonia.lanvonia.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.wake.discover.fragment.DiscoverFragment;
import com.lanvonia.lanvonia.wake.mine.MineFragment;
import com.lanvonia.lanvonia.wake.practice.PracticeFragment;
import com.lanvonia.lanvonia.wake.teacher.TeacherFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.WClassRoomFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.WeimobFragment;

/***
 * 管理主页容器中各个 fragment 的显示与隐藏
 */
public class MainFragmentSwitcher {
    private FragmentManager fragmentManager;

    /**
     * -1 means nothing is selected yet, so the first selectFragment call, including one for index
     * 0, is never skipped.
     */
    private int currentIndex = -1;

    public static final String FRAGMENT_FACTORY_TAG = "FactoryFragment";

    /**
     * The order sets the index: 0 WClassRoomFragment, 1 PracticeFragment, 2 WeimobFragment, 3
     * DiscoverFragment, 4 MineFragment. isWeimobActive depends on index 2.
     */
    private static final String[] FRAGMENT_TAGS = {
            "WClassRoomFragment",
            "PracticeFragment",
            "WeimobFragment",
            "DiscoverFragment",
            "MineFragment"
    };

    public MainFragmentSwitcher(Bundle savedInstanceState, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

        if (savedInstanceState != null) {
            // Fragments added before the activity was recreated come back with it, so they are
            // hidden here until selectFragment shows one.
            restoreFragments();
        }
    }

    private void restoreFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (String tag : FRAGMENT_TAGS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            hideFragment(ft, fragment);
        }
        ft.commit();
    }

    /**
     * 根据 fragment tag 创建对应的 fragment
     */
    private BaseFragment createFragment(String fragmentTag) {
        // A tag with no matching case returns null.
        switch (fragmentTag) {
            case "WClassRoomFragment":
                return new WClassRoomFragment();
            case "PracticeFragment":
                return new PracticeFragment();
            case "WeimobFragment":
                return new WeimobFragment();
            case "DiscoverFragment":
                return new DiscoverFragment();
            case "MineFragment":
                return new MineFragment();
            case "TeacherFragment":
                return new TeacherFragment();
        }
        return null;
    }


    public void selectFragment(int index) {
        // Selecting the tab that is already current does nothing, so the transaction is not
        // rebuilt on repeated taps.
        if (currentIndex == index) {
            return;
        }

        currentIndex = index;
        // index must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
        String fragmentTag = FRAGMENT_TAGS[index];
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = createFragment(fragmentTag);
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding everything before showing keeps only one tab visible. For example, moving from 0
        // to 3 hides WClassRoomFragment and shows or adds DiscoverFragment in the same
        // transaction.
        hideAllFragments(ft);

        // An added fragment is only shown, which keeps its state. A new one is added under its
        // tag, so later findFragmentByTag calls find it.
        if (fragment != null && fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.main_container, fragment, fragmentTag);
        }
        // Allowing state loss lets a switch run after the activity has saved its state, at the
        // cost of the change not being saved with that state.
        ft.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction ft, Fragment fragment) {
        if (ft == null || fragment == null) {
            return;
        }
        if (fragment.isAdded()) {
            ft.hide(fragment);
        }
    }


    private void hideAllFragments(FragmentTransaction ft) {
        for (String tag : FRAGMENT_TAGS) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            hideFragment(ft, fragment);
        }
    }


    /**
     * 当前是否为微铺页, 且其拦截了返回事件
     */
    public boolean isWeimobActive() {
        // 2 is the position of "WeimobFragment" in FRAGMENT_TAGS.
        if (getCurrentIndex() != 2) {
            //当前不是微铺的fragment
            return false;
        }
        //拿到当前fragment
        String fragmentTag = FRAGMENT_TAGS[getCurrentIndex()];
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment != null && fragment instanceof WeimobFragment) {
            //询问一下fragment有没有消费掉返回事件
            return ((WeimobFragment) fragment).interceptBackPress();
        }
        //啥都不是, 不拦截back事件
        return false;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * This value feeds the guard in selectFragment. Setting it to the index about to be selected
     * makes that call a no-op.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

}
