/*
 * Maps each ViewPager position to a page fragment. Positions 0 to 3 get fixed fragment types, and
 * every later position gets a lesson fragment built from that category item's id.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanvonia.lanvonia.bean.lesson.LessonCategoryItem;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.ComprehensiveLessonFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.MeditationFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.OtherLessonFragment;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.PlanLessonFragment2;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.WellChooseFragment;

import java.util.List;

/**
 * 精选 内容页ViewPager适配器
 */
public class LessonCategoryPagerAdapter extends FragmentPagerAdapter {

    private List<LessonCategoryItem> categoryItems;
    /**
     * Created once in the constructor and returned for position 0 on every call, so callers can
     * reach that page through this field.
     */
    public WellChooseFragment wellChooseFragment;

    public LessonCategoryPagerAdapter(FragmentManager fm, List<LessonCategoryItem> items) {
        super(fm);
        categoryItems = items;
        wellChooseFragment = new WellChooseFragment();
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0) return wellChooseFragment;
        if(position == 1) return new PlanLessonFragment2();
        if(position == 2) return new ComprehensiveLessonFragment();
        if(position == 3) return new MeditationFragment();
        // Reached only for position 4 and up. For example, position 5 reads
        // categoryItems.get(5).id.
        return OtherLessonFragment.newInstance(categoryItems.get(position).id);
    }

    @Override
    public int getCount() {
        // The page count is the list size, so items 0 to 3 still count as pages even though their
        // data is never read.
        return categoryItems.size();
    }
}
