/*
 * Counts lesson seconds on a java.util.Timer thread, adding one per tick only while the activity
 * is playing. start schedules a tick now and then every 1000 ms, and ignores repeat calls until
 * stop cancels the task and timer. Reads and writes of the counter go through the object's
 * monitor, which the tick thread also takes.
 */
package com.lanvonia.lanvonia.wake.practice.lebo;

import com.lanvonia.lanvonia.utils.TaggedLog;

import java.util.Timer;
import java.util.TimerTask;

public class LessonTimer {

    private static final String TAG = "LessonTimer";

    private Timer timer = new Timer("LessonTimer");

    private long seconds = 0L;

    private boolean canStart = true;

    private TickTask task;

    private LeboActivity activity;

    public LessonTimer(LeboActivity activity) {
        this.activity = activity;
    }

    public synchronized long getSeconds() {
        return seconds;
    }

    /**
     * Returns this so calls can chain, for example setSeconds(0).start().
     */
    public synchronized LessonTimer setSeconds(long seconds) {
        this.seconds = seconds;
        return this;
    }

    public void start() {
        TaggedLog.debugDefault("\u5f00\u59cb\u8ba1\u65f6:" + getSeconds());
        if (canStart) {
            // stop cancels and nulls the old timer, and a cancelled Timer cannot accept new tasks,
            // so a fresh one is built.
            stop();
            timer = new Timer("LessonTimer");
            canStart = false;
            task = new TickTask();
            timer.schedule(task, 0L, 1000L);
        }
    }

    public void stop() {
        if (task != null) {
            TaggedLog.debugDefault("\u505c\u6b62\u8ba1\u65f6:" + getSeconds());
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        canStart = true;
    }

    class TickTask extends TimerTask {

        // Counts one second per tick while the activity is playing
        @Override
        public void run() {
            if (activity != null && activity.isPlaying) {
                synchronized (LessonTimer.this) {
                    seconds++;
                }
            }
        }
    }
}
