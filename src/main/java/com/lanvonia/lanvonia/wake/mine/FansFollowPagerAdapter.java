/*
 * Supplies a two-page fragment pager for one user. Page 0 and page 1 each get a
 * UserFansAndFollowFragment built from its own index and the shared userId, and each page's title
 * comes from the titles array.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FansFollowPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"粉丝","关注"};
    private long userId;
    public FansFollowPagerAdapter(FragmentManager fm, long userId) {
        super(fm);
        this.userId = userId;
    }


    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null; getCount keeps the pager from asking for them.
        switch (position){
            case 0:
                return UserFansAndFollowFragment.newInstance(0,userId);
            case 1:
                return UserFansAndFollowFragment.newInstance(1,userId);
            default:
                return null;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }
}
