/*
 * Runs a queue of tasks one at a time, moving on when a local broadcast carrying the hub's tag
 * arrives. Creating a hub registers its TagReceiver right away. Callers add tasks and call
 * runNext. A broadcast with the same tag from sendBroadcast2 or sendDefault reaches onMatch, which
 * removes the head task and runs the next one. When the queue runs out, the callback fires and the
 * hub unregisters and drops its activity and fragment.
 */
package com.lanvonia.lanvonia.wake.practice.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ReceiverHub implements TagReceiver.TagListener {

    public static final String DEFAULT_TAG = "default";

    private Activity activity;
    private Fragment fragment;
    private String tag;
    private TagReceiver receiver;
    /**
     * The head of the list is the current task. It stays queued while it executes and is removed
     * only by a matching broadcast or when it is skipped as not ready.
     */
    private List<Task> tasks = new ArrayList<>();
    private Callback2 callback;
    private boolean finished = false;


    private ReceiverHub(Activity activity, Fragment fragment, String tag) {
        this.activity = activity;
        this.fragment = fragment;
        this.tag = tag;
        this.receiver = new TagReceiver(tag).setListener(this);
        this.receiver.register();
    }

    public static ReceiverHub create(Activity activity, Fragment fragment) {
        return createWithTag(activity, fragment, DEFAULT_TAG);
    }

    public static ReceiverHub createWithTag(Activity activity, Fragment fragment, @NonNull String tag) {
        return new ReceiverHub(activity, fragment, tag);
    }

    public static void sendDefault() {
        sendBroadcast2(DEFAULT_TAG);
    }

    /**
     * Every live hub registered with this tag moves on, so hubs that share a tag, including the
     * default one, all advance on one broadcast.
     */
    public static void sendBroadcast2(String TAG) {
        Intent intent = new Intent(TagReceiver.ACTION_NAME);
        intent.putExtra("tag", TAG);
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
    }

    public ReceiverHub setCallback(Callback2 callback) {
        this.callback = callback;
        return this;
    }

    public void addTask(Task task) {
        // Duplicates by equals are ignored, so a task added again while still queued runs once.
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    // Runs the first queued task; skips tasks that are not ready and releases once the queue is empty.
    public void runNext() {
        Task task = currentTask();
        if (task == null) {
            if (callback != null) callback.onFinish();
            release();
            return;
        }
        if (task.isReady()) {
            task.execute(activity, fragment);
        } else {
            // A task that is not ready is removed and the next one tried. Each skipped task adds
            // one more runNext and finishCurrent frame to the call stack.
            finishCurrent();
        }
    }

    public void finishCurrent() {
        Task task = currentTask();
        if (task != null) {
            tasks.remove(task);
        }
        runNext();
    }

    private Task currentTask() {
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    public void release() {
        this.receiver.unregister();
        this.activity = null;
        this.fragment = null;
        // After this, a matching broadcast no longer reaches the hub, and isFinished reports true.
        this.finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onMatch() {
        finishCurrent();
    }

    public interface Task {
        boolean isReady();

        void execute(@NonNull Activity activity, @Nullable Fragment fragment);
    }
}
