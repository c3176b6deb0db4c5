/*
 * Keeps the full text and its own fold limit, and rebuilds the shown text on every change by
 * laying the text out off-screen with StaticLayout. render compares the laid-out line count with
 * the limit. Text that fits is shown as is, and taps then do nothing. Longer text is cut and given
 * the open label, or shown whole with the close label when expanded. setCloseText always resets to
 * the folded state, and onClick flips expanded only when the last render found the text foldable.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Folding text: setCloseText shows the text cut to the max lines with "...全文" at the end; a tap
 * opens the whole text with "收起", a second tap folds it again. The line breaks are measured
 * for the width given by initWidth (the view's own width if none was given).
 */
public class ExpandTextView extends TextView implements View.OnClickListener {

    private static final String ELLIPSIS = "...";
    private static final String OPEN_LABEL = "全文";
    private static final String CLOSE_LABEL = "收起";

    private CharSequence originText = "";
    private int initWidth;
    private int maxLines; // no initializer: it would run after super(...) and undo the XML's max lines
    private boolean expanded;
    private boolean foldable;
    private int labelColor = Color.parseColor("#2bc0a2");

    {
        // The initializer runs after super(...) returns, so it keeps a positive limit set during
        // construction and falls back to 3 lines otherwise.
        if (maxLines <= 0) {
            maxLines = 3;
        }
    }

    public ExpandTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void initWidth(int width) {
        this.initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // The TextView itself never clips lines; folding happens only by cutting the text in
        // render.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no fixed width, the layout depends on the view's width, so each width change
        // re-renders; post runs render later on the UI thread rather than inside this size
        // callback.
        if (initWidth <= 0 && w != oldw) {
            post(this::render);
        }
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public void setCloseText(CharSequence text) {
        originText = text == null ? "" : text;
        expanded = false;
        render();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onClick(View v) {
        if (foldable) {
            expanded = !expanded;
            render();
        }
    }

    private void render() {
        int width = initWidth > 0 ? initWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the view has a width there is nothing to measure against, so the full text is
        // shown and taps are ignored.
        if (width <= 0) {
            foldable = false;
            setText(originText);
            return;
        }
        Layout layout = buildLayout(originText, width);
        foldable = layout.getLineCount() > maxLines;
        if (!foldable) {
            setText(originText);
            return;
        }
        if (expanded) {
            setText(withLabel(originText, CLOSE_LABEL));
            return;
        }
        // This is the offset just after the last line that may be shown.
        int end = layout.getLineEnd(maxLines - 1);
        CharSequence shown = originText.subSequence(0, end);
        String suffix = ELLIPSIS + OPEN_LABEL;
        while (shown.length() > 0
                && buildLayout(new SpannableStringBuilder(shown).append(suffix), width).getLineCount() > maxLines) {
            shown = shown.subSequence(0, shown.length() - 1);
        }
        // The measured suffix and the shown "..." plus label are the same characters, and a colour
        // span does not change width, so the shown text keeps the line count just measured.
        setText(withLabel(new SpannableStringBuilder(shown).append(ELLIPSIS), OPEN_LABEL));
    }

    private CharSequence withLabel(CharSequence text, String label) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(label);
        // The colour is read at render time, so setLabelColor applies from the next render.
        builder.setSpan(new ForegroundColorSpan(labelColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private Layout buildLayout(CharSequence text, int width) {
        TextPaint paint = getPaint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Line spacing is passed on so the off-screen line count matches what the TextView
            // shows. The pre-M constructor takes the multiplier before the extra spacing, and the
            // builder takes them the other way round.
            return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .build();
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }
}
