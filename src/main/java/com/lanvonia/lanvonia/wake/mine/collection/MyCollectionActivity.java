/*
 * Hosts three collection tabs in a ViewPager under a collapsing AppBarLayout. It keeps its own
 * list of the tab fragments. Each app bar offset change fades the top bar and switches every tab's
 * pull-to-refresh, which is on only while the bar is fully expanded. An image rotates endlessly
 * from onCreate until onDestroy.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UserSession;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.top_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.top_layout2)
    RelativeLayout titleLayout2;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager_colleciton)
    ViewPager viewpagerColleciton;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.cetificate_light_anim)
    ImageView cetificateLightAnim;
    private ContentPagerAdapter pagerAdapter;

    /**
     * The titles are matched to fragments by index, so their order must follow the add order in
     * initTabs.
     */
    private final String[] tabTitles = {"课程", "杂志", "场馆"};
    private ArrayList<CommonCollectFragment> fragments = new ArrayList<>();

    public static void start(Context context) {

        long userId = UserSession.getInstance().getUserId();
        Intent intent = new Intent(context, MyCollectionActivity.class);
        // The current user's id travels under the key "ubid".
        intent.putExtra("ubid", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_colloection);
        ButterKnife.bind(this);
        initStatusBar();
        // The top bar gets status-bar height as padding and the second bar gets it as margin, so
        // neither sits under the status bar.
        setStatusBarPadding(titleLayout);
        setStatusBarMargin(titleLayout2);
        initTabs();
        startLightAnimation();
    }

    @Override
    @OnClick(R.id.left_button)
    public void onClick(View v) {
        finish();
    }

    private void initTabs() {
        fragments.add(ClassCollectFragment.newInstance());
        fragments.add(VideoCollectFragment.newInstance());
        fragments.add(YogaGymCollectFragment.newInstance());
        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewpagerColleciton.setAdapter(pagerAdapter);
        // A limit of 3 is at least the number of other pages (2), so the pager keeps all three
        // tabs alive.
        viewpagerColleciton.setOffscreenPageLimit(3);
        slidingTabLayout.setViewPager(viewpagerColleciton);
        appbarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and negative while collapsing. Refresh is
        // therefore enabled only at full expansion.
        if (verticalOffset >= 0) {
            setFragmentsRefreshEnabled(true);
        } else {
            setFragmentsRefreshEnabled(false);
        }
        // Alpha follows the collapsed fraction. With a scroll range of 300 and an offset of -150,
        // the top bar is at 0.5.
        float scale = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        titleLayout.setAlpha(scale);
    }

    private void setFragmentsRefreshEnabled(boolean enable) {
        // This reaches the fragments stored in the list, which instantiateItem keeps equal to the
        // ones actually in the pager.
        for (CommonCollectFragment fragment : fragments) {
            fragment.setRefreshEnabled(enable);
        }
    }

    private class ContentPagerAdapter extends FragmentPagerAdapter {


        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count equals the list size, which is 3 after initTabs.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore, the FragmentManager can return an existing fragment instead of
            // calling getItem. Storing that instance lets setFragmentsRefreshEnabled act on the
            // displayed fragment.
            CommonCollectFragment fragment = (CommonCollectFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }

    private ObjectAnimator lightAnimator;

    public void startLightAnimation() {
        // One full turn runs from 0 to 359 degrees over 10 seconds. Linear timing and an infinite
        // repeat make the rotation look continuous.
        lightAnimator = ObjectAnimator.ofFloat(cetificateLightAnim, "rotation", 0, 359);
        lightAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        lightAnimator.setInterpolator(new LinearInterpolator());
        lightAnimator.setDuration(10000);
        lightAnimator.start();
    }

    public void stopLightAnimation() {
        // The null check covers the case where onCreate never reached startLightAnimation.
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinite animator, which would otherwise keep updating the view
        // after the activity is destroyed.
        stopLightAnimation();
    }
}
