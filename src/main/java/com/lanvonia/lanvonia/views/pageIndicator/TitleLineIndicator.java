/*
 * Draws one rounded bar under a row of tabs and moves it as the pager scrolls.
 * onPositionDataProvide hands over the tabs' geometry. onPageScrolled turns the current and next
 * tab into left and right edges through edges(), blends them by the scroll fraction into lineRect
 * and invalidates. onDraw only paints that rect. The setters change fields without redrawing, so
 * their values show from the next scroll callback, and until a scroll arrives with position data
 * lineRect is all zero and nothing visible is drawn.
 */
package com.lanvonia.lanvonia.views.pageIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * Tab underline that follows the pager: MODE_MATCH_EDGE spans the whole tab, MODE_WRAP_CONTENT
 * the tab's title (measured from the titles given), MODE_EXACTLY a fixed line width centred
 * under the tab. The line sits yOffset above the bottom and slides between tabs while scrolling.
 */
public class TitleLineIndicator extends View implements IPagerIndicator {

    /**
     * Mode values accepted by setMode; any other int is rejected there with an
     * IllegalArgumentException.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Used both for drawing and for measuring titles in MODE_WRAP_CONTENT, so its text settings
     * decide the measured title widths.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positionDataList;
    private List<Integer> colors;
    private String[] titles;
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;

    public TitleLineIndicator(Context context) {
        super(context);
        // The defaults are 3dp tall and 10dp wide, converted to pixels: at density 2.0 that is 6px
        // and 20px.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setMode(int mode) {
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setColors(Integer... colors) {
        // Wraps the given array. The colour is picked per position, so tabs cycle through the
        // list, and an empty call leaves the current paint colour unchanged.
        this.colors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        if (colors != null && !colors.isEmpty()) {
            // The colour follows the position only and switches at once instead of blending; with
            // 3 colours, position 4 uses colors.get(1).
            paint.setColor(colors.get(Math.abs(position) % colors.size()));
        }
        // Both indices are clamped to the last tab, so on the last page current and next are the
        // same tab and the line stays still.
        int current = Math.min(positionDataList.size() - 1, position);
        int next = Math.min(positionDataList.size() - 1, position + 1);
        float[] currentEdges = edges(current);
        float[] nextEdges = edges(next);
        // Linear blend of the two edges: current edges 0..100, next edges 100..200 and an offset
        // of 0.5 give 50..150.
        float left = currentEdges[0] + (nextEdges[0] - currentEdges[0]) * positionOffset;
        float right = currentEdges[1] + (nextEdges[1] - currentEdges[1]) * positionOffset;
        // The bar's bottom sits yOffset above the view's bottom, and its top is lineHeight higher.
        lineRect.set(left, getHeight() - lineHeight - yOffset, right, getHeight() - yOffset);
        invalidate();
    }

    private float[] edges(int index) {
        PositionData data = positionDataList.get(index);
        float left;
        float right;
        if (mode == MODE_MATCH_EDGE) {
            left = data.mLeft;
            right = data.mRight;
        } else if (mode == MODE_WRAP_CONTENT) {
            // Uses the measured title when one exists for this index, else the tab's content
            // width. The wider of that and the content width is centred, so the line is never
            // narrower than the content.
            float textWidth = titles != null && index < titles.length && titles[index] != null
                    ? paint.measureText(titles[index]) : data.contentWidth();
            float center = data.horizontalCenter();
            float width = Math.max(textWidth, data.contentWidth());
            left = center - width / 2;
            right = center + width / 2;
        } else {
            float center = data.horizontalCenter();
            // A fixed width centred on the tab: a centre of 100 and a lineWidth of 20 give
            // 90..110.
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        return new float[]{left, right};
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Kept by reference; onPageScrolled does nothing until this has supplied a non-empty list.
        positionDataList = dataList;
    }
}
