/*
 * Floating overlay that shows the target time of a seek gesture as it builds up, with a forward or
 * backward marker, the target time and the total time. Each showProgress call adds to a running
 * offset measured from the playback time seen on the first call. getTargetProgress reads the
 * clamped result, and reset restores the -1 sentinels and hides the view before the next gesture.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.TimeFormatter;

public class VideoProgressOverlay extends FrameLayout {

    /**
     * The arguments are the direction marker, the formatted target time and the formatted total
     * time.
     */
    public static final String progressFormat = "%s %s / %s";

    private TextView timeText;

    /**
     * -1 means no valid showProgress call has been made since construction or the last reset.
     */
    private long totalDuration = -1;
    private long seekOffset = -1;
    private long startProgress = -1;


    public VideoProgressOverlay(Context context) {
        super(context);
        init();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_video_fast_forward_or_backward, this);
        timeText = findViewById(R.id.video_fast_forward_or_backward_text);
    }

    /**
     * A non-positive duration makes the call a no-op, so the overlay stays hidden and the offset
     * does not change.
     */
    public void showProgress(long changeOffset, long curTime, long duration) {
        if (duration <= 0) {
            return;
        }
        // Only the first call after a reset captures curTime, so later calls build on the same
        // starting point and ignore their own curTime.
        if (startProgress == -1) {
            startProgress = curTime;
        }
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        totalDuration = duration;
        // The offset changes by the negative of changeOffset, so a negative change moves the
        // target forward. For example, starting at 10000 and calling with -2000 and then -3000
        // gives seekOffset 4999 and target 14999.
        seekOffset -= changeOffset;

        long show = getTargetProgress();
        // A positive changeOffset moves the target back and shows the backward marker; zero or
        // negative shows the forward marker.
        if (changeOffset > 0) {
            timeText.setText(formatBackward(show, totalDuration));
        } else {
            timeText.setText(formatForward(show, totalDuration));
        }
    }

    /**
     * Returns -1 until showProgress has accepted a positive duration.
     */
    public long getTargetProgress() {
        if (totalDuration == -1) {
            return -1;
        }
        long target = startProgress + seekOffset;
        // The target is clamped to the range from 0 to totalDuration. For example, start 58000
        // plus offset 5000 with total 60000 returns 60000.
        if (target <= 0) target = 0;
        if (target >= totalDuration) target = totalDuration;
        return target;
    }

    /**
     * Call this when a gesture ends so that the next gesture captures a fresh starting time.
     */
    public void reset() {
        totalDuration = -1;
        startProgress = -1;
        seekOffset = -1;

        setVisibility(View.GONE);
    }

    /**
     * 快进
     */
    private String formatForward(long cur, long total) {
        return String.format(progressFormat, "> >", TimeFormatter.formatClock(cur), TimeFormatter.formatClock(total));
    }

    /**
     * 快退
     */
    private String formatBackward(long cur, long total) {
        return String.format(progressFormat, "< <", TimeFormatter.formatClock(cur), TimeFormatter.formatClock(total));
    }
}
