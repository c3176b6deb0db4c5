/*
 * Shrinks ViewPager pages as they move away from the centre slot and shifts them sideways to close
 * the gaps the shrinking leaves. Scale runs from minScale at one page away or more up to maxScale
 * in the centre; the padding ratio and page width are measured on first use and cached.
 */
package com.lanvonia.lanvonia.views.pageIndicator;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 缩放pageTransformer
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    /*偏移量*/
    private float centerOffset = 0f;
    /*页宽*/
    private float pageWidth = 0f;
    /**
     * 最大偏移宽度
     */
    private int pageMargin;
    /**
     * 左内边距与页面宽度之比
     */
    private float paddingRatio = 0f;
    /**
     * 宽、高最大缩放大小
     */
    private float maxScale = 1f;
    /**
     * 宽、高最小缩放大小
     */
    private float minScale = 0.85f;
    private ViewPager viewPager;

    public ScalePageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        // Positions count from the padded left edge, so subtracting this ratio centres them: 90 px
        // padding each side of a 1080 px pager gives 900 px pages and a ratio of 0.1, so position
        // 0.1 means centred. Recomputed on each call while the ratio is still 0.
        if (paddingRatio == 0) {
            float padding = viewPager.getPaddingLeft();
            float right = viewPager.getPaddingRight();
            float pageWidth = viewPager.getMeasuredWidth() - padding - right;
            paddingRatio = padding / pageWidth;
        }
        float d = position - paddingRatio;
        if (pageWidth == 0) {
            pageWidth = page.getWidth();
            // Half the width lost by scaling down: for a 900 px page, (2 - 1 - 0.85) * 900 / 2 =
            // 67.5.
            centerOffset = (2 - maxScale - minScale) * pageWidth / 2;
        }
        if (d <= -1) {//左划进入图
            page.setTranslationX(centerOffset + pageMargin);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        } else if (d <= 1) {
            // 缩放比例动态变化 ，范围从 MIN_SCALE ~ MAX_SCALE
            float scale = (maxScale - minScale) * Math.abs(1 - Math.abs(d));
            float v = -centerOffset * d;
            if (d <= -0.5) {//左划过程
                v = v + ((pageMargin) * Math.abs((Math.abs(d) - 0.5f)) / 0.5f);
                page.setTranslationX(v);
            } else if (d <= 0) {//左划出去图
                page.setTranslationX(v);
            } else if (d >= 0.5) {//右划进入图
                v = v - ((pageMargin) * Math.abs((Math.abs(d) - 0.5f)) / 0.5f);
                page.setTranslationX(v);
            } else {//右移出图
                page.setTranslationX(v);
            }
            page.setScaleX(minScale + scale);
            page.setScaleY(minScale + scale);

        } else {//右划出图
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setTranslationX(-centerOffset - pageMargin);
        }
    }
}
