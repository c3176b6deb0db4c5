/*
 * Hosts a ViewPager of child fragments and keeps one inflated root view for the fragment's
 * lifetime. Later onCreateView calls detach the cached view from its old parent and return it
 * instead of inflating again. Hidden-state changes are copied into the inherited isHidden field.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.wake.discover.adapter.ChairPagerAdapter;

public class DiscoverFragment extends BaseFragment {

    public static final String TAG = "DiscoverFragment";

    @BindView(R.id.discover_list_vp)
    MyViewPager discoverVp;

    private View rootView;


    public DiscoverFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root must be removed from its previous
        // container before the framework adds it again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with a null root, so the layout is not attached and gets no layout params
            // from the container; initViews runs only on this first inflation.
            rootView = inflater.inflate(R.layout.aaa_fragment_discover, null);
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        setStatusBarPadding(view);
        // viewPager管理页面视图
        discoverVp.setAdapter(new ChairPagerAdapter(getChildFragmentManager(), 2));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

}
