/*
 * An image view that shows a fixed drawable and, when tapped, opens H5WithTitleActivity on
 * UrlConstants.platformsDirectionsUrl. All three constructors call setup(), so the image and the
 * click handler are the same whether the view is built in code or inflated from a layout.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;

public class MultiPlatformSyncImage extends AppCompatImageView {
    public MultiPlatformSyncImage(Context context) {
        super(context);
        setup();
    }

    public MultiPlatformSyncImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public MultiPlatformSyncImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup(){
        setImageResource(R.drawable.ic_multi_platform_sync);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H5WithTitleActivity.start(getContext(), UrlConstants.platformsDirectionsUrl,"");
            }
        });
    }
}
