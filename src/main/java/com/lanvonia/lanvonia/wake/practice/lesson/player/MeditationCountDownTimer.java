/*
 * Counts up once a second on a background Timer toward a target, and posts CountDownFinishedEvent
 * on the default EventBus when the target is reached. The count is kept across stop and start, so
 * a restart resumes where it left off.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.event.CountDownFinishedEvent;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 冥想自动关闭功能的定时器
 * <p/>
 * 只有已设定目标时才有效，否则会被忽略
 */

public class MeditationCountDownTimer {
    private static final String TAG = "CountDownMXTimerTask";
    private Timer timer;
    private long elapsedSeconds = 0;
    private int targetSeconds = 0;

    private CountDownTask task;

    public MeditationCountDownTimer() {
    }

    public MeditationCountDownTimer(int seconds) {
        targetSeconds = seconds;
    }

    public void setTargetSeconds(int seconds) {
        targetSeconds = seconds;
    }

    public long getElapsedSeconds() {
        return elapsedSeconds;
    }

    public MeditationCountDownTimer setElapsedSeconds(long seconds) {
        elapsedSeconds = seconds;
        return this;
    }

    public void start() {
        // With a zero or negative target, start returns without starting the timer.
        if (targetSeconds <= 0) {
            return;
        }
        stop();
        TaggedLog.debugDefault("开始计时:" + getElapsedSeconds());
        task = new CountDownTask();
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

    class CountDownTask extends TimerTask {

        @Override
        public void run() {
            // The first tick runs immediately, so with a target of 600 and elapsed at 0, the event
            // is posted about 599 seconds after start.
            elapsedSeconds++;

            // The check uses >=, so every tick after the target posts the event again until stop
            // is called. Each post happens on the timer thread.
            if (elapsedSeconds >= targetSeconds) {
                EventBus.getDefault().post(new CountDownFinishedEvent());
            }
        }
    }
}
