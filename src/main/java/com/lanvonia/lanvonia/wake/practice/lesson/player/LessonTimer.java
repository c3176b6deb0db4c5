/*
 * Counts seconds of actual lesson playback. A background Timer ticks once a second and adds one
 * only while the wrapped Aliyun player reports isPlaying. The count survives stop and start, so it
 * accumulates across pauses until setElapsedSeconds resets it.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.lanvonia.lanvonia.utils.TaggedLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 课程定时器，只在播放时计时
 */

public class LessonTimer {
    private static final String TAG = "LessonTimer";
    private Timer timer;
    private long elapsedSeconds = 0;
    private VodPlayerWrapper player;

    private LessonTickTask task;

    /**
     * With no player set, the tick task never counts.
     */
    public LessonTimer() {
    }

    public LessonTimer(VodPlayerWrapper player) {
        this.player = player;
    }

    public synchronized long getElapsedSeconds() {
        return elapsedSeconds;
    }

    public synchronized LessonTimer setElapsedSeconds(long seconds) {
        elapsedSeconds = seconds;
        return this;
    }

    public void start() {
        // Cancelling first keeps at most one timer thread running. The first tick runs
        // immediately, then one follows every 1000 ms.
        stop();
        TaggedLog.debugDefault("开始计时:" + getElapsedSeconds());
        task = new LessonTickTask();
        timer = new Timer(TAG);
        timer.schedule(task, 0, 1000);
    }

    public void stop() {
        if (task != null) {
            TaggedLog.debugDefault("停止计时:" + getElapsedSeconds());
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class LessonTickTask extends TimerTask {

        @Override
        public void run() {
            if (player != null) {
                AliyunVodPlayer vodPlayer = player.getPlayer();
                if (vodPlayer != null && vodPlayer.isPlaying()) {
                    // Locks the outer timer, the same monitor used by the synchronized getter and
                    // setter, because ticks run on the timer thread.
                    synchronized (LessonTimer.this) {
                        elapsedSeconds++;
                    }
                }
            }
        }
    }
}
