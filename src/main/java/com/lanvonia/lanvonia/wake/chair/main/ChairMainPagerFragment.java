/*
 * Top-level screen that shows two inner pages in a ViewPager under a sliding tab bar, plus buttons
 * for editing and searching. The pager adapter supplies the pages and titles, and one
 * TabSwitchListener is registered on both the tab bar and the pager so tab taps and swipes both
 * enlarge the selected title. View fields come from ButterKnife in onCreateView and are released
 * in onDestroyView.
 */
package com.lanvonia.lanvonia.wake.chair.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.search.SearchActivity;

public class ChairMainPagerFragment extends BaseFragment {

    public static final String TAG = "ChairFragment";

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager_chair)
    ViewPager viewPagerChair;

    private ChairPagerAdapter pagerAdapter;
    private Unbinder unbinder;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chair_main, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views and click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must not be called before onCreateView has assigned unbinder.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager ties the inner page fragments to this fragment's lifecycle
        // instead of the activity's.
        pagerAdapter = new ChairPagerAdapter(getChildFragmentManager());
        viewPagerChair.setAdapter(pagerAdapter);
        // A limit of 2 covers every page the adapter returns, so neither page's view is destroyed
        // when the other is shown.
        viewPagerChair.setOffscreenPageLimit(2);

        // Runs after setAdapter because the tab bar builds its tabs from the pager adapter's
        // titles.
        slidingTabLayout.setViewPager(viewPagerChair);
        // Selected tab titles get size 30 and all others 28.
        TabSwitchListener switchListener = new TabSwitchListener(slidingTabLayout, 30, 28);
        slidingTabLayout.setOnTabSelectListener(switchListener);
        viewPagerChair.addOnPageChangeListener(switchListener);

        viewPagerChair.setCurrentItem(0);
    }

    /**
     * Both buttons route here and are told apart by view id; the edit page opens with an empty
     * title.
     */
    @OnClick({R.id.life_edit_image, R.id.search_pic})
    public void onEidtImageClick(View view) {
        switch (view.getId()) {
            case R.id.life_edit_image:
                H5WithTitleActivity.start(getActivity(), UrlConstants.LIFE_EDIT_URL, "");
                break;
            case R.id.search_pic:
                SearchActivity.start(getActivity());
                break;
        }
    }
}
