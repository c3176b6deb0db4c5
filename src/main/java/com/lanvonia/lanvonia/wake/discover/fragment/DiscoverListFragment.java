/*
 * Presents a row of tabs over a paging container whose pages come from DiscoverListPagerAdapter.
 * Tab selections go through selectTab. Selecting the second tab (index 1) while judgeAndLogin
 * returns false sends the pager back to the last allowed tab. A logout event delivered on the main
 * thread moves the pager off that tab. The root view is cached across onCreateView calls, and the
 * EventBus subscription spans onCreate to onDestroy.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.events.LogoutEvent;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.wake.discover.adapter.DiscoverListPagerAdapter;

import de.greenrobot.event.EventBus;

public class DiscoverListFragment extends BaseFragment implements OnTabSelectListener {

    public static final String TAG = "DiscoverListFragment";
    @BindView(R.id.discover_tab_layout)
    SlidingTabLayout discoverListLayout;
    @BindView(R.id.discover_list_vp)
    MyViewPager discoverListVp;
    private View rootView;
    /**
     * Last tab that was accepted; used to revert the pager when access to tab 1 is refused.
     */
    private int currentTab = 0;

    private DiscoverListPagerAdapter pagerAdapter = null;

    public static DiscoverListFragment newInstance() {
        return new DiscoverListFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so events can arrive before the view exists
        // or after it is gone; the handler checks for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root must be removed from its previous
        // container before being returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_discover_list, null);
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        discoverListVp.setNoScroll(true);
        pagerAdapter = new DiscoverListPagerAdapter(getChildFragmentManager());
        discoverListVp.setAdapter(pagerAdapter);
        discoverListLayout.setViewPager(discoverListVp);
        discoverListVp.setCurrentItem(0);
        // Keeps up to four pages on each side of the current one alive, so tab switches do not
        // recreate their fragments.
        discoverListVp.setOffscreenPageLimit(4); // 缓存4个Fragment页面
        // Marks tab 0 as selected and enlarges its title so the initial look matches what
        // updateTabTextSizes produces for position 0.
        discoverListLayout.onPageSelected(0);
        discoverListLayout.getTitleView(0).setTextSize(15);
        discoverListLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        selectTab(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    private void selectTab(int position) {
        // judgeAndLogin is consulted only for tab 1; other positions are always accepted.
        if (position == 1 && !judgeAndLogin()) {
            // 第二个页面需要登录, 未登录时停留在当前页面
            discoverListVp.setCurrentItem(currentTab);
            return;
        }
        currentTab = position;
        updateTabTextSizes(position);
    }

    private void updateTabTextSizes(int curPosition) {
        // Assumes the tab layout holds at least four titles; for example, position 2 sets tab 2 to
        // size 15 and tabs 0, 1 and 3 to size 13.
        for (int i = 0; i < 4; i++) {
            if (curPosition == i) {
                discoverListLayout.getTitleView(i).setTextSize(15);
            } else {
                discoverListLayout.getTitleView(i).setTextSize(13);
            }
        }
    }


    /**
     * EventBus calls this on the main thread for each posted LogoutEvent; the null check covers
     * events arriving before the view is bound.
     */
    public void onEventMainThread(LogoutEvent event) {
        if (discoverListVp == null) {
            return;
        }

        // Only the login-gated tab is left; any other current tab stays where it is.
        if (discoverListVp.getCurrentItem() == 1) {
            currentTab = 0;
            discoverListVp.setCurrentItem(0);
            updateTabTextSizes(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
