/*
 * A WebView that sorts each scroll change into one of three callbacks: reached the bottom of the
 * content, sitting at the top, or a plain move reported as a delta. The bottom test compares the
 * scaled content height with the viewport's lower edge, so it follows zoom. Without a callback,
 * scroll changes go only to the superclass.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {
    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback == null) {
            return;
        }
        // Counts as bottom when scaled content height and visible bottom differ by under one
        // pixel. Example: scale 1.5 x content 1000 = 1500, against height 600 + scrollY 900 =
        // 1500. This check comes first, so a page that fits exactly at scrollY 0 is reported as
        // bottom, not top.
        if (Math.abs(getScale() * getContentHeight() - (getHeight() + getScrollY())) < 1) {
            callback.onScrolled(l, t, oldl, oldt);
        } else {
            if (getScrollY() == 0) {
                callback.onScrollTop(l, t, oldl, oldt);
            } else {
                // Deltas are new minus old, so scrolling down gives a positive dy.
                callback.onScrollDelta(l - oldl, t - oldt);
            }
        }
    }

    private OnScrollChangedCallback callback;

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return callback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        callback = onScrollChangedCallback;
    }


    public interface OnScrollChangedCallback {
        void onScrollTop(int l, int t, int oldl, int oldt);

        void onScrolled(int l, int t, int oldl, int oldt);

        void onScrollDelta(int dx, int dy);
    }
}
