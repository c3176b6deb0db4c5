/*
 * Hosts a tabbed pager for one user, opened through start with a starting tab index and a user id
 * carried as intent extras. onCreate binds the views and adjusts the status bar. It then wires the
 * back button, builds the pager adapter for that user, links the tab strip to the pager and jumps
 * to the requested tab.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.AppBaseActivity;

public class FlollowAndFansListActivity extends AppBaseActivity {


    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_user)
    ViewPager vpUser;
    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Callers should go through start so both extras are set; without them onCreate reads index 0
     * and userId 0.
     */
    public static void start(Context context, int index, long userId) {
        Intent intent = new Intent(context, FlollowAndFansListActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flollow_fans_list);

        // Binding must come before setStatusBarMargin and initListeners, which use the bound
        // topLayout and leftButton.
        ButterKnife.bind(this);

        setupStatusBar();
        setStatusBarMargin(topLayout);

        initListeners();

        int index = getIntent().getIntExtra("index", 0);
        long userId = getIntent().getLongExtra("userId", 0);

        FansFollowPagerAdapter followAndFansPagerAdapter = new FansFollowPagerAdapter(getSupportFragmentManager(), userId);
        vpUser.setAdapter(followAndFansPagerAdapter);

        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set on
        // the pager first.
        slidingTabLayout.setViewPager(vpUser);

        // Selecting the page after linking keeps the strip and the pager in step; for example,
        // index 1 opens on the second page.
        vpUser.setCurrentItem(index);

    }

    private void initListeners() {
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
