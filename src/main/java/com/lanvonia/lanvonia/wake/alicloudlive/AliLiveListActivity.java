/*
 * Lists live courses by category. It fetches the category labels, then gives the pager one page
 * per label, with matching indicator titles. The indicator is tied to the pager before the labels
 * arrive, and a loading dialog covers the request. When no labels come back, the pager is hidden.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.alilive.AliLiveLabelBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveLabelResult;
import com.lanvonia.lanvonia.api.DeviceApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课列表
 */

public class AliLiveListActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;

    private AliLiveTabAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AliLiveListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alilive_list);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(toolbar);
        initToolbar();
        // Runs after initToolbar, so the indicator is already tied to the pager when titles and
        // adapter are set.
        loadLabels();
    }

    private void initToolbar() {
        toolbar.setBottomLineVisible(View.GONE);
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        magicIndicator.setupWithViewPager(viewPager);
        magicIndicator.setTabMode(1);
    }


    private void loadLabels() {
        showLoading(null);
        DeviceApi.postLiveCategories(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                onLabelsLoaded(result);
            }

            @Override
            public void onAfter() {
                // Closes the dialog opened by showLoading at the start of loadLabels.
                dismissLoading();
            }
        });
    }

    private void onLabelsLoaded(String result) {
        AliLiveLabelResult res = GsonHolder.GSON.fromJson(result, AliLiveLabelResult.class);
        // A missing or empty label list hides the pager and leaves it without an adapter.
        if (res.list == null || res.list.isEmpty()) {
            viewPager.setVisibility(View.GONE);
        } else {
            pagerAdapter = new AliLiveTabAdapter(getSupportFragmentManager(), res.list);
            // Titles come from the same list in the same order, so title i names label i.
            List<String> tagNames = extractTitles(res.list);
            magicIndicator.setTitles(tagNames);
            viewPager.setAdapter(pagerAdapter);
            // The limit equals the label count, e.g. 4 labels give 4, so no created page is
            // dropped while moving between tabs.
            viewPager.setOffscreenPageLimit(res.list.size());
        }
    }

    private List<String> extractTitles(List<AliLiveLabelBean> labels) {
        List<String> strings = new ArrayList<>();
        for (AliLiveLabelBean label : labels) {
            strings.add(label.labelName);
        }
        return strings;
    }

}
