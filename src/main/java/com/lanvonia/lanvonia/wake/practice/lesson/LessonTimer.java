/*
 * Counts seconds on a background java.util.Timer thread and posts LessonTimerEvent on the default
 * EventBus: modes 0 and 2 post every tick, mode 3 posts on even counts, and any other mode,
 * including the default -1, posts nothing. The tick thread and callers share elapsedSeconds under
 * the instance lock. start() calls stop() first and then builds a new Timer, because a cancelled
 * Timer cannot schedule again.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import com.lanvonia.lanvonia.utils.TaggedLog;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class LessonTimer {

    private Timer timer;
    private TickTask tickTask;

    /** 单位:秒 */
    private long elapsedSeconds;
    private static final String TAG = "LessonTimer";
    private int mode = -1;

    public LessonTimer() {
        this.timer = new Timer(TAG);
        this.elapsedSeconds = 0;
    }

    public LessonTimer(int mode) {
        this.timer = new Timer(TAG);
        this.elapsedSeconds = 0;
        this.mode = mode;
    }

    public synchronized long getElapsed() {
        return elapsedSeconds;
    }

    public synchronized LessonTimer setElapsed(long elapsed) {
        this.elapsedSeconds = elapsed;
        return this;
    }

    public void start() {
        stop();
        TaggedLog.debugDefault("开始计时:" + getElapsed());
        timer = new Timer(TAG);
        tickTask = new TickTask();
        // Zero delay makes the first tick run at once, so the count is 1 right after start.
        timer.schedule(tickTask, 0, 1000);
    }

    public void stop() {
        if (tickTask != null) {
            TaggedLog.debugDefault("停止计时:" + getElapsed());
            tickTask.cancel();
            tickTask = null;
        }
        timer.cancel();
    }

    class TickTask extends TimerTask {
        @Override
        public void run() {
            long current;
            synchronized (LessonTimer.this) {
                // The value is copied inside the lock, so the parity test uses this tick's count
                // even if setElapsed runs meanwhile.
                current = ++elapsedSeconds;
            }
            if (current % 2 == 0) {
                if (mode == 3) {// 每两秒发送一次事件
                    EventBus.getDefault().post(new LessonTimerEvent());
                }
            }
            if (mode == 0 || mode == 2) {// 每秒发送一次事件
                EventBus.getDefault().post(new LessonTimerEvent());
            }

        }
    }
}
