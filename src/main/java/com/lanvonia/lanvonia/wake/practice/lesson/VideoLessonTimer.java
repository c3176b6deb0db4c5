/*
 * Variant of LessonTimer that adds a second only on ticks where the player view reports
 * PlayerState.Started from the Aliyun VOD player, so time spent in any other state is not counted.
 * The Timer still fires every second, and event posting does not look at player state: modes 0 and
 * 2 post every tick even while paused, and mode 3 posts on each tick where the count is even, so a
 * pause at count 4 posts every second. The no-arg constructor leaves playerView null, so a timer
 * built with it never counts.
 */
package com.lanvonia.lanvonia.wake.practice.lesson;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 只在播放器处于播放状态时计时
 */

public class VideoLessonTimer {

    private Timer timer;
    private VideoTickTask tickTask;

    /** 单位:秒 */
    private long elapsedSeconds;
    private BaseVideoPlayerView playerView;
    private static final String TAG = "LessonTimer";
    /**
     * The default -1 matches neither branch in the tick, so no events are posted.
     */
    private int mode = -1;

    public VideoLessonTimer() {
        this.timer = new Timer(TAG);
        this.elapsedSeconds = 0;
    }

    public VideoLessonTimer(int mode, BaseVideoPlayerView playerView) {
        this.timer = new Timer(TAG);
        this.elapsedSeconds = 0;
        this.mode = mode;
        this.playerView = playerView;
    }

    public synchronized long getElapsed() {
        return elapsedSeconds;
    }

    public synchronized VideoLessonTimer setElapsed(long elapsed) {
        this.elapsedSeconds = elapsed;
        return this;
    }

    public void start() {
        stop();
        TaggedLog.debugDefault("开始计时:" + getElapsed());
        this.tickTask = new VideoTickTask();
        timer = new Timer(TAG);
        // The old Timer was cancelled in stop(), so a new one is needed before scheduling; zero
        // delay runs the first check at once.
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

    class VideoTickTask extends TimerTask {
        @Override
        public void run() {
            // Without braces, the if guards only the synchronized increment; the event code below
            // runs on every tick.
            if (playerView != null && playerView.getPlayerState() == IAliyunVodPlayer.PlayerState.Started)
                synchronized (VideoLessonTimer.this) {
                    elapsedSeconds++;
                }
            // getElapsed takes the same lock. Before the player starts the count is 0, which is
            // even, so mode 3 posts on every tick until playback begins.
            if (getElapsed() % 2 == 0) {
                if (mode == 3) {// 计时为偶数时发送事件
                    EventBus.getDefault().post(new LessonTimerEvent());
                }
            }
            if (mode == 0 || mode == 2) {// 每次计时都发送事件
                EventBus.getDefault().post(new LessonTimerEvent());
            }

        }
    }
}
