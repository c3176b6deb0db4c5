/*
 * Builds a tab strip of text titles on top of MagicIndicator's CommonNavigator, styled from XML
 * attributes. Titles come from an array resource or from setTitles. TitleAdapter turns each one
 * into a clickable title view and picks one of two line indicators. A tab click updates
 * currentIndex, animates the indicator through FragmentContainerHelper, moves a bound ViewPager
 * and notifies the listener. Swipes on a ViewPager bound through ViewPagerHelper reach
 * onPageSelected, keeping currentIndex in step. readAttributes must run before init, since init
 * uses the title array id and tab mode it fills in.
 */
package com.lanvonia.lanvonia.views.pageIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

public class MyMagicIndicator extends MagicIndicator {

    /**
     * Empty by default, so getCount returns 0 before any titles are set.
     */
    private String[] titles = new String[0];

    private FragmentContainerHelper navigatorHelper;
    private CommonNavigator navigator;
    private ViewPager viewPager;

    private int normalColor;
    private int selectedColor;
    private int normalTextSize;
    private int selectedTextSize;
    private int tabMode;
    private float roundRadius;
    private float lineHeight;
    private float lineWidth;
    private int lineMode;
    private int lineColor;
    private int titlesArrayId;
    private boolean boldSelected;
    /**
     * Chooses which indicator getIndicator returns.
     */
    private boolean customStyle;

    /**
     * Used only when a tab is clicked and a ViewPager is bound; false until bindViewPager sets it.
     */
    private boolean smoothScroll;

    private OnTabSelectedListener tabSelectedListener;

    private TitleAdapter adapter;
    /**
     * 当前选中的索引
     */
    private int currentIndex;

    public MyMagicIndicator(Context context) {
        super(context);
        // Without attributes, colours, sizes and line settings stay at zero or false and tabMode
        // stays 0, which turns adjust mode on.
        navigatorHelper = new FragmentContainerHelper();
        init(context);
    }

    public MyMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        navigatorHelper = new FragmentContainerHelper();
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (titlesArrayId != 0) {
            titles = context.getResources().getStringArray(titlesArrayId);
        }
        navigator = new CommonNavigator(context);
        adapter = new TitleAdapter();
        setTabMode(tabMode);
        navigator.setAdapter(adapter);

        setNavigator(navigator);
        // Lets handlePageSelected in the click handler drive this indicator's selection animation.
        navigatorHelper.attachMagicIndicator(this);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MagicIndicator);
        // Each attribute is read by index with a fallback: black colours, text sizes of 14, a 1 dp
        // line height, a 20 dp line width, no corner rounding and line mode 1.
        normalColor = a.getColor(6, 0xFF000000);
        selectedColor = a.getColor(7, 0xFF000000);
        normalTextSize = a.getInteger(11, 14);
        selectedTextSize = a.getInteger(8, 14);
        tabMode = a.getInteger(10, 0);
        lineHeight = a.getDimension(2, DisplayUtil.dp2px2(1));
        lineWidth = a.getDimension(5, DisplayUtil.dp2px2(20));
        roundRadius = a.getDimension(4, 0);
        lineMode = a.getInteger(3, 1);
        lineColor = a.getColor(1, 0xFF000000);
        titlesArrayId = a.getResourceId(12, 0);
        boldSelected = a.getBoolean(9, false);
        customStyle = a.getBoolean(0, false);
        a.recycle();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Also reached for ViewPager swipes through ViewPagerHelper, so currentIndex tracks swipes
        // as well as clicks.
        currentIndex = position;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Binds with smooth scrolling on for tab clicks.
        bindViewPager(viewPager, true);
    }

    /**
     * 绑定ViewPager，切换指示器
     *
     * @param smoothScroll 标签切换时带滚动动画
     */
    public void bindViewPager(ViewPager viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;

        ViewPagerHelper.bind(this, this.viewPager);
    }

    public void setTitles(List<String> list) {
        // An empty list yields no tabs.
        String[] strings = new String[list.size()];
        list.toArray(strings);
        setTitles(strings);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        // Makes the navigator rebuild its title views from the new array.
        adapter.notifyDataSetChanged();
    }

    public void setTabMode(int tabMode) {
        // Adjust mode is on only for 0; any other value turns it off.
        if (tabMode == 0) {
            navigator.setAdjustMode(true);
        } else {
            navigator.setAdjustMode(false);
        }
    }

    private IPagerIndicator getFuckStyle() {
        // Unlike the plain style, this indicator also receives the titles and an 8 dp vertical
        // offset.
        TitleLineIndicator indicator = new TitleLineIndicator(getContext());
        indicator.setLineHeight(lineHeight);
        indicator.setRoundRadius(roundRadius);
        indicator.setLineWidth(lineWidth);
        indicator.setMode(lineMode);
        indicator.setTitles(titles);
        indicator.setYOffset(DisplayUtil.dp2px(8));
        indicator.setColors(lineColor);
        return indicator;
    }

    private IPagerIndicator getNomalStyle() {
        LinePagerIndicator indicator = new LinePagerIndicator(getContext());
        indicator.setLineHeight(lineHeight);
        indicator.setRoundRadius(roundRadius);
        indicator.setLineWidth(lineWidth);
        indicator.setMode(lineMode);
        indicator.setColors(lineColor);
        return indicator;
    }

    public View getTabView(int pos) {
        LinearLayout titleContainer = navigator.getTitleContainer();
        // Gives null before the navigator has built its container, and getChildAt also gives null
        // for an out-of-range pos.
        return titleContainer == null ? null : titleContainer.getChildAt(pos);
    }

    public int getIndex() {
        return currentIndex;
    }

    class TitleAdapter extends CommonNavigatorAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            // When boldSelected is set, the title text turns fake-bold on selection and back to
            // normal on deselection.
            ColorSizeTitleView titleView = new ColorSizeTitleView(context) {
                @Override
                public void onSelected(int index, int totalCount) {
                    super.onSelected(index, totalCount);
                    if (boldSelected) getPaint().setFakeBoldText(true);
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    super.onDeselected(index, totalCount);
                    if (boldSelected) getPaint().setFakeBoldText(false);
                }
            };
            titleView.setText(titles[index]);
            titleView.setNormalColor(normalColor);
            titleView.setSelectedColor(selectedColor);
            titleView.setmNormalSize(normalTextSize);
            titleView.setmSelectedSize(selectedTextSize);
            titleView.setOnClickListener(this);
            // The index stored as the tag is what onClick reads back to know which tab was tapped.
            titleView.setTag(index);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            return customStyle ? getFuckStyle() : getNomalStyle();
        }

        @Override
        public void onClick(View view) {
            int currentItem = Integer.parseInt(view.getTag().toString());
            // Tapping the already selected tab does nothing, so the listener is not told twice.
            if (currentIndex == currentItem) return;

            // Example: with currentIndex 0, tapping tab 2 sets it to 2, selects 2 through the
            // helper, moves the pager to page 2 and reports titles[2] with position 2.
            currentIndex = currentItem;
            navigatorHelper.handlePageSelected(currentItem);

            if (viewPager != null) viewPager.setCurrentItem(currentItem, smoothScroll);

            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(titles[currentItem], currentItem);
            }
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(String title, int position);
    }
}
