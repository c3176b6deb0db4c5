/*
 * Shows a pager with one tab, titled 动态, holding a MineTrendFragment, and a back button that
 * finishes the activity. onCreate binds the views, sets up the status bar, moves the top bar below
 * it, and only then builds the pager, so the bound ViewPager already exists.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.TabPagerAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MineTrendActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.my_trend_vp)
    ViewPager trendViewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Handed with fragments to TabPagerAdapter; both hold exactly one entry.
     */
    private String[] titles = {"动态"};
    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineTrendActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_trend);
        ButterKnife.bind(this);
        initStatusBar();

        setStatusBarMargin(topLayout);
        leftButton.setOnClickListener(this);
        setupPager();
    }

    private void setupPager() {
        // Filled once per onCreate, because setupPager is called only there.
        fragments.add(new MineTrendFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        trendViewPager.setAdapter(pagerAdapter);
        // With a single page there are no off-screen pages, so this limit takes effect only if
        // more tabs are added.
        trendViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
