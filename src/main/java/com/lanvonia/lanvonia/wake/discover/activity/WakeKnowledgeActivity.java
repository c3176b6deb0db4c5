/*
 * Shows a screen with a title and a ViewPager. Both depend on the type passed in the launching
 * intent. start puts the type into the intent, and initViews reads it back to choose the title and
 * build the pager adapter.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.discover.adapter.ChairPagerAdapter;

public class WakeKnowledgeActivity extends BaseActivity {

	@BindView(R.id.left_button)
	ImageButton leftButton;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.right_button)
	ImageButton rightButton;
	@BindView(R.id.top_layout)
	RelativeLayout topLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;

	private int type;//1：知识,其他：视界

	/**
	 * The "type" key written here must match the one that initViews reads.
	 */
	public static void start(Activity activity,int type) {
		Intent intent = new Intent();
		intent.setClass(activity,WakeKnowledgeActivity.class);
		intent.putExtra("type",type);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wake_knowledge);
		ButterKnife.bind(this);
		initStatusBar();
		setStatusBarMargin(topLayout);
		initViews();
	}

	private void initViews() {
		// When the extra is missing, type defaults to 0, which selects the non-knowledge title.
		type = getIntent().getIntExtra("type",0);
		title.setText(type == 1 ? "知识" : "视界");
		// Passes the activity itself as the click listener. Clicks reach onClickEvent below.
		leftButton.setOnClickListener(this);
		// The same type value is passed to the pager adapter, which builds its pages for it.
		viewPager.setAdapter(new ChairPagerAdapter(getSupportFragmentManager(),type));
	}

	@Override
	public void onClickEvent(View v) {
		finish();
	}
}
