/*
 * Hosts the live list screen: a toolbar, a sliding tab strip and a ViewPager. onCreate binds
 * views, sets up the status bar and the back button, then requests the live tag catalog. When the
 * catalog parses, setupTabs creates the pager with one page per tag and attaches the tab strip.
 * One TabSwitchListener is registered for both tab selection and page changes, so tab taps and
 * swipes both reach it.
 */
package com.lanvonia.lanvonia.wake.practice.live.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.LiveTag;
import com.lanvonia.lanvonia.bean.chair.LiveTagResp;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.chair.main.TabSwitchListener;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;

import java.util.List;

/**
 * 直播列表页
 */
public class LiveMainActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveMainActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    private LiveTagPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_main);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(toolbar);

        initToolbar();
        loadTags();
    }

    private void initToolbar() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's left button closes the screen.
                finish();
            }
        });
    }

    private void loadTags() {
        // The loading indicator shown here is dismissed in the callback's onAfter.
        showLoading(null);
        LiveApiHelper.requestLiveCatalog(this, new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                LiveTagResp tagResp = GsonHolder.GSON.fromJson(response, LiveTagResp.class);
                setupTabs(tagResp.tags);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dismissLoading();
            }
        });
    }

    private void setupTabs(List<LiveTag> liveTags) {
        pagerAdapter = new LiveTagPagerAdapter(getSupportFragmentManager(), liveTags);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tag count, so every tag's page stays alive off screen; with 5 tags,
        // all 5 stay attached and are not recreated when tabs switch.
        viewPager.setOffscreenPageLimit(liveTags.size());
        slidingTabLayout.setViewPager(viewPager);

        TabSwitchListener tabSwitchListener = new TabSwitchListener(slidingTabLayout, 15, 13);
        slidingTabLayout.setOnTabSelectListener(tabSwitchListener);
        viewPager.addOnPageChangeListener(tabSwitchListener);

        // Starts on the first tag.
        viewPager.setCurrentItem(0);
    }

}
