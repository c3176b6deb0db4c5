/*
 * The navigator calls onSelected and onDeselected for settled tabs, and onLeave and onEnter with a
 * 0–1 fraction during a swipe. Each of these sets colour and size by linear interpolation between
 * the normal and selected values. Setters for the selected state only store values. Those for the
 * normal state also apply them at once, so an unselected tab looks right before any callback.
 */
package com.lanvonia.lanvonia.views.pageIndicator;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title that changes colour and text size (in sp) between its normal and selected state,
 * blending both while the pager scrolls between tabs.
 */
public class ColorSizeTitleView extends TextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;
    /**
     * Sizes are in sp; both default to 14, so the size stays the same unless they are set to
     * differ.
     */
    private int mNormalSize = 14;
    private int mSelectedSize = 14;

    public ColorSizeTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10 dp of horizontal padding, converted by truncating rather than rounding.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setmNormalSize(int mNormalSize) {
        this.mNormalSize = mNormalSize;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalSize);
    }

    public void setmSelectedSize(int mSelectedSize) {
        this.mSelectedSize = mSelectedSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(selectedColor, normalColor, leavePercent));
        // With selected 18, normal 14 and leavePercent 0.5, the size is 18 + (14 − 18)·0.5 = 16
        // sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedSize + (mNormalSize - mSelectedSize) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(normalColor, selectedColor, enterPercent));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalSize + (mSelectedSize - mNormalSize) * enterPercent);
    }

    /**
     * Interpolates each ARGB channel on its own; fraction 0 returns from and 1 returns to. The
     * cast truncates, so red going from 0 to 255 at 0.5 gives 127.
     */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction));
        int r = (int) (((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction));
        int g = (int) (((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction));
        int b = (int) ((from & 0xff) + (((to & 0xff) - (from & 0xff)) * fraction));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
