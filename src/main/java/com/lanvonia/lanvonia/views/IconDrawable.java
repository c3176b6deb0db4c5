/*
 * Draws another drawable stretched to this drawable's bounds, and forwards size, alpha, colour
 * filter and opacity to it.
 */
package com.lanvonia.lanvonia.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Compound-drawable wrapper: draws the wrapped icon inside its own bounds, so a TextView can
 * place it with setCompoundDrawables.
 */
public class IconDrawable extends Drawable {

    private final Drawable icon;

    public IconDrawable(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // The canvas moves to the corner of the bounds and the icon gets bounds starting at 0,0,
        // so the icon draws in the same place while its own bounds never hold the outer offset.
        // save and restore undo the move for whatever draws next.
        canvas.translate(getBounds().left, getBounds().top);
        icon.setBounds(0, 0, getBounds().width(), getBounds().height());
        icon.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // The reported size is the icon's, which lets callers set bounds to its natural size.
        return icon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return icon.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return icon.getOpacity();
    }
}
