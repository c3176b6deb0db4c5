/*
 * Sets a 4dp corner radius by overriding the default that RoundImageView reads in its constructor.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RoundImageView with 4dp corners.
 */
public class Round4ImageView extends RoundImageView {

    public Round4ImageView(Context context) {
        super(context);
    }

    public Round4ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float defaultRadiusDp() {
        // Read during the parent's constructor, before this class's fields exist, which is why it
        // returns a constant and not a field.
        return 4;
    }
}
