/*
 * A ViewPager fills this frame and shows one ImageView per URL, built by an inner adapter that
 * reads the shared URL list and listeners. A main-thread handler runs a task that moves to the
 * next page and reposts itself every three seconds. startImageCycle and pushImageCycle both cancel
 * the pending task first, so at most one is queued. The cycling flag reports to the state listener
 * only when it actually changes, and detaching from the window stops the cycle.
 */
package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that cycles through images every 3 seconds. Loading each image and handling a tap are
 * left to the OnImageCycleListener; the OnCycleStateListener hears when cycling starts and stops.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between page turns, and also the wait before the first turn.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A copy of the list given to setImageUrls; the adapter's count and positions refer to it.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private OnImageCycleListener imageCycleListener;
    private OnCycleStateListener cycleStateListener;
    private boolean cycling;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first: with 3 URLs, page 2 goes to (2 + 1) % 3 = 0.
            // With one URL or none there is no turn, but the task still reposts itself.
            if (imageUrls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size(), true);
            }
            handler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageUrls(List<String> urls, OnImageCycleListener imageCycleListener, OnCycleStateListener cycleStateListener) {
        // The given list is copied, so later changes to it do not reach the pager; null leaves the
        // banner empty.
        this.imageUrls.clear();
        if (urls != null) {
            this.imageUrls.addAll(urls);
        }
        this.imageCycleListener = imageCycleListener;
        this.cycleStateListener = cycleStateListener;
        // A fresh adapter makes the pager rebuild its pages for the new list.
        viewPager.setAdapter(new CycleAdapter());
        // If cycling was already on, the state listener is not called again, because setCycling
        // reports only changes.
        startImageCycle();
    }

    public void startImageCycle() {
        // Removing first stops repeated starts from queuing a second task that would turn pages
        // twice as often.
        handler.removeCallbacks(cycleTask);
        handler.postDelayed(cycleTask, CYCLE_DELAY);
        setCycling(true);
    }

    public void pushImageCycle() {
        handler.removeCallbacks(cycleTask);
        setCycling(false);
    }

    private void setCycling(boolean cycling) {
        if (this.cycling != cycling) {
            this.cycling = cycling;
            if (cycleStateListener != null) {
                cycleStateListener.onCycleStateChanged(cycling);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting task when the view leaves the window.
        pushImageCycle();
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new ImageView, which the listener fills from the URL at that
            // position.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageCycleListener != null) {
                        imageCycleListener.onImageClick(position, v);
                    }
                }
            });
            container.addView(imageView);
            if (imageCycleListener != null) {
                imageCycleListener.displayImage(imageUrls.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, which isViewFromObject
            // matches by identity.
            container.removeView((View) object);
        }
    }

    public interface OnImageCycleListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    public interface OnCycleStateListener {
        void onCycleStateChanged(boolean startCycle);
    }
}
