/*
 * Draws a vertical column of strings and reports which one the finger is over. setPaintData
 * supplies the strings, and onDraw lays them out in fixed-height rows below topOffset with a
 * filled circle behind the chosen one. dispatchTouchEvent turns the touch y into a row index and
 * updates chosenIndex. It also notifies OnLetterChangedListener and shows that row's text in an
 * optional hint TextView, which is hidden again on ACTION_UP. setChoose selects a row from code
 * without notifying the listener.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

public class SideBar extends View {
    public String[] letters = new String[]{};
    public int viewHeight;
    public int viewWidth;
    /**
     * -1 means no row is chosen; onDraw highlights only the row whose index equals this value.
     */
    private int chosenIndex = -1;
    private OnLetterChangedListener touchListener;
    private Paint paint = new Paint();
    private TextView hintView;
    /**
     * These four values are raw pixels used directly on the canvas, unlike textSizeDp and
     * leftPadding, which pass through dp2px2.
     */
    private int itemWidth = 30;
    private int itemHeight = 55;
    private int topOffset = 40;
    private int textSizeDp = 11;
    private int leftPadding = DisplayUtil.dp2px2(20);
    int baseline;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    private void init() {
        paint.setAntiAlias(true);
        // measureBaseline also sets the paint's text size, so the next line only repeats it.
        baseline  = measureBaseline(DisplayUtil.dp2px2(textSizeDp));
        paint.setTextSize(DisplayUtil.dp2px2(textSizeDp));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewHeight = getHeight();
        viewWidth = getWidth();
        for (int i = 0; i < letters.length; i++) {
            // Centres the text horizontally in the itemWidth slot that starts at leftPadding.
            float xPos = leftPadding+ (itemWidth - paint.measureText(letters[i])) / 2;
            // Row i is centred at topOffset + itemHeight*(i+1) - itemHeight/2. For i = 0 that is
            // 40 + 55 - 27 = 68 with integer division, and the text baseline sits baseline px
            // below that.
            float yPos = topOffset + itemHeight * (i + 1) - itemHeight / 2 + baseline;
            if (i == chosenIndex) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.appgreen));
                // The radius is itemWidth, so the circle is twice as wide as the text slot.
                canvas.drawCircle(leftPadding+itemWidth/2,topOffset + itemHeight * (i + 1) - itemHeight / 2,itemWidth,paint);
                // The colour is set again for every row, so the white highlight does not leak into
                // later rows.
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.rgb(124, 124, 124));
            }
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = chosenIndex;
        final OnLetterChangedListener listener = touchListener;
        // Touches above the first row or below the last return false and do nothing, so an
        // ACTION_UP out there leaves the hint visible.
        if ((y < topOffset) || (y > topOffset+letters.length*itemHeight)) {
            return false;
        }
        // For y = 150: (150 - 40) / 55 = 2, which is the third row. A y exactly on the bottom
        // bound gives letters.length, which the range check below excludes.
        final int row = (int) ((y - topOffset) / itemHeight);
        switch (action) {
            // Releasing only hides the hint; chosenIndex is kept, so the last row stays
            // highlighted.
            case MotionEvent.ACTION_UP: {
                //抬起
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            default: {
                // DOWN and MOVE both land here, and the listener fires only when the row changes,
                // not on every move within one row.
                if (oldChoose != row && row >= 0 && row < letters.length) {
                    if (listener != null) {
                        listener.onLetterChanged(letters[row]);
                    }
                    if (hintView != null) {
                        hintView.setText(letters[row]);
                        hintView.setVisibility(View.VISIBLE);
                    }
                    chosenIndex = row;
                    invalidate();
                }
                break;
            }
        }
        return true;
    }

    /**
     * Highlights the first matching row without calling the listener, and no match leaves
     * chosenIndex unchanged. postInvalidate lets this be called off the UI thread.
     */
    public void setChoose(String letter) {
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equals(letter)) {
                chosenIndex = i;
                postInvalidate();
                break;
            }
        }
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        touchListener = onLetterChangedListener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    /**
     * The array is kept by reference and chosenIndex is not reset, so an old index past the new
     * rows highlights nothing.
     */
    public void setPaintData(String[] textData){
        this.letters = textData;
        invalidate();
    }

    /**
     * ascent is negative in FontMetrics. (|ascent| - descent) / 2 is how far below a row's centre
     * the baseline must sit for the glyphs to look vertically centred.
     */
    public int measureBaseline(float textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) ((Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2);
    }
}
