/*
 * Hosts a tab strip and a ViewPager whose FansFollowPagerAdapter is built for the user id taken
 * from the intent. The pager opens on the tab given by the "index" extra. The back button closes
 * the screen.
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
import com.lanvonia.lanvonia.base.BaseActivity;

public class FlollowAndFansAct extends BaseActivity {

    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_user)
    ViewPager vpUser;

    /**
     * index picks the starting tab, and userId is handed to the pager adapter.
     */
    public static void start(Context context, int index, long userId) {
        Intent intent = new Intent(context, FlollowAndFansAct.class);
        intent.putExtra("index", index);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flollow_fans_list);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setupLeftButton();

        int index = getIntent().getIntExtra("index", 0);
        // A missing extra gives 0 for both the tab index and the user id.
        long userId = getIntent().getLongExtra("userId", 0);
        FansFollowPagerAdapter fansFollowPagerAdapter = new FansFollowPagerAdapter(getSupportFragmentManager(), userId);
        vpUser.setAdapter(fansFollowPagerAdapter);

        // The tab layout is linked after the adapter is set, since it reads the pages from the
        // pager. The starting page is then selected.
        slidingTabLayout.setViewPager(vpUser);
        vpUser.setCurrentItem(index);
    }

    private void setupLeftButton() {
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; it closes the activity.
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
