/*
 * Feeds a two-tab pager whose page count and titles both come from tabTitles.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.wake.discover.fragment.ActivityFragment;
import com.lanvonia.lanvonia.wake.discover.fragment.DiscoverListFragment;

public class DiscoverPagerAdapter extends FragmentPagerAdapter {
	private String[] tabTitles = {"动态","活动"};
	public DiscoverPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	@Override
	public Fragment getItem(int position) {
		// Position 0 builds a DiscoverListFragment; any other position, including a tab added to
		// tabTitles later, gets an ActivityFragment.
		if (position == 0){
			return DiscoverListFragment.newInstance();
		}else {
			return ActivityFragment.newInstance();
		}
	}

	@Override
	public int getCount() {
		return tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The position must lie within tabTitles, which getCount ensures for the pager.
		return tabTitles[position];
	}

}
