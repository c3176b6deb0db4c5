/*
 * Shows distribution categories in a ViewPager whose pages come from DistCategoryPagerAdapter,
 * with a SlidingTabLayout attached. The screen can open at a tab index passed by startAtPosition.
 * onCreate binds the views and reads the index into selectedPosition, then setupPager builds the
 * pager. The index must be read first, because setupPager uses it to pick the opening page.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.mine.dist.adapter.DistCategoryPagerAdapter;

public class DistCategoryActivity extends BaseActivity {

    /**
     * startAtPosition writes and readPositionFromIntent reads under this constant, so the key only
     * has to match here.
     */
    public static final String EXTRA_POSITION = "postion";

    @BindView(R.id.dist_category_tab_layout)
    SlidingTabLayout distCategoryTabLayout;
    @BindView(R.id.dist_category_pager)
    ViewPager distCategoryPager;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private DistCategoryPagerAdapter pagerAdapter;
    /**
     * Holds -1 until onCreate reads the intent; afterwards it is the extra, or 0 when start() sent
     * none.
     */
    private int selectedPosition = -1;

    /**
     * TAB_TITLES has four entries, and its length sets the pager's offscreen limit.
     */
    public static String[] TAB_TITLES = new String[]{"跟名师", "定计划", "直播专题", "直播课堂"};

    public static void start(Context from) {
        from.startActivity(new Intent(from, DistCategoryActivity.class));
    }

    public static void startAtPosition(Context from, int postion) {
        Intent intent = new Intent(from, DistCategoryActivity.class);
        intent.putExtra(EXTRA_POSITION, postion);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_category);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        if (!readPositionFromIntent()) {
            finish();
            return;
        }
        setupPager();
    }

    private void setupPager() {
        title.setText("分享赚学费");
        pagerAdapter = new DistCategoryPagerAdapter(getSupportFragmentManager());
        distCategoryPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps up to four pages on either side of the current one attached, so
        // switching between nearby tabs does not tear fragments down.
        distCategoryPager.setOffscreenPageLimit(TAB_TITLES.length);
        distCategoryPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // The tab strip reads its tabs from the pager's adapter, so this call has to come after
        // setAdapter.
        distCategoryTabLayout.setViewPager(distCategoryPager);
        // Page 0 is already the pager's default, so only other indexes move it; ViewPager clamps
        // an index past the last page to the last one.
        if (selectedPosition != 0) {
            distCategoryPager.setCurrentItem(selectedPosition);
        }
    }

    private boolean readPositionFromIntent() {
        // Defaults to 0 when start() opened the screen without the extra.
        selectedPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        return true;
    }

    @OnClick({R.id.left_button})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }
}
