/*
 * Hosts the discover screen: a tab indicator over a ViewPager whose pages come from
 * DiscoverPagerAdapter, with a left button that opens the add-friend screen and a right button
 * that opens the publish screen. The root view is inflated and bound once and then handed back on
 * later onCreateView calls, so the adapter and listeners outlive view recreation. The inherited
 * isHidden flag, kept current by onHiddenChanged, decides in onAttach whether a guide image is
 * added, and getGuideImageView supplies the two guide pictures.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.discover.adapter.DiscoverPagerAdapter;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.utils.ActivityNavigator;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.views.pageIndicator.TabPageIndicator;
import com.lanvonia.lanvonia.wake.publish.AddPublishActivity;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.discover_vpi)
    TabPageIndicator discoverVpi;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.discover_vp)
    ViewPager discoverVp;
    private View rootView;
    private com.lanvonia.lanvonia.wake.discover.adapter.DiscoverPagerAdapter adapter = null;

    public DiscoverFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // isHidden is inherited from BaseFragment, so a fragment attached while marked hidden gets
        // no guide image.
        if (!isHidden){
            addGuideImage(R.drawable.guide_find_1);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached root can still sit in the previous container, and Android throws when a view
        // that already has a parent is added again, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Only the first call inflates and binds, so the pager adapter and click listeners are
            // created once per fragment instance.
            rootView = inflater.inflate(R.layout.fragment_discover, null);
            initViews(rootView);
        }
        return rootView;
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);

        leftButton.setOnClickListener(this);

        adapter = new DiscoverPagerAdapter(getChildFragmentManager());

        discoverVp.setAdapter(adapter);
        discoverVpi.setViewPager(discoverVp);
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        discoverVp.setOffscreenPageLimit(3);
        // The page listener is registered through the indicator after setViewPager has linked the
        // two.
        discoverVpi.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Every tab selection records one statistics event; the NBS calls around it only
                // bracket the callback for tracing.
                eventStatis("subjectswitchtrendsdetail");
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        rightButton.setOnClickListener(this);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // One listener serves both buttons, so the view id picks the destination; any other id
        // only passes through the tracing calls.
        switch (v.getId()) {
            case R.id.left_button:
                ActivityNavigator.start(getActivity(), AddFriendActivity.class);
                break;
            case R.id.right_button:
                AddPublishActivity.start(getContext());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected List<ImageView> getGuideImageView() {
        List<ImageView> mImageViews = new ArrayList<>();
        ImageView guideImg1 = new ImageView(getActivity());
        ImageView guideImg2 = new ImageView(getActivity());

        guideImg1.setImageResource(R.drawable.guide_find_1);
        guideImg2.setImageResource(R.drawable.guide_find_2);

        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.RIGHT | Gravity.TOP;
        lp1.rightMargin = (int) ScreenUtils.dpToPx(getContext(), 17);
        lp1.topMargin = (int) ScreenUtils.dpToPx(getContext(), 34);
        // The second image keeps default wrap-content params, so its position comes only from
        // these 15dp and 35dp offsets converted to pixels.
        guideImg2.setX(ScreenUtils.dpToPx(getActivity(), 15));
        guideImg2.setY(ScreenUtils.dpToPx(getActivity(), 35));
        guideImg1.setLayoutParams(lp1);
        guideImg2.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        mImageViews.add(guideImg1);
        mImageViews.add(guideImg2);

        return mImageViews;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stores the new state in the inherited flag that onAttach reads.
        isHidden=hidden;
    }
}
