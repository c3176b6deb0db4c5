/*
 * Runs a FIFO of ToastBuilder toasts one at a time. current is the toast on show and dismissing is
 * the one whose exit animation is still running; a new toast starts only when both are empty. Each
 * step chains to the next: showNext schedules dismissCurrent after the toast's duration, and
 * finish calls showNext once the dismiss ends.
 */
package com.lanvonia.lanvonia.utils.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * Shows ToastBuilder toasts one at a time: the view goes into its container with the show
 * animation, stays for its duration, then leaves with the dismiss animation and the next one
 * starts.
 */
public class ToastManager {
    private static final ToastManager INSTANCE = new ToastManager();

    private final LinkedList<ToastBuilder> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ToastBuilder current;
    private ToastBuilder dismissing;

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void add(ToastBuilder toast) {
        queue.add(toast);
        // While a dismiss animation runs, dismissing is set, so the new toast waits in the queue
        // until finish starts it.
        if (current == null && dismissing == null) {
            showNext();
        }
    }

    /** Dismisses the toast if it is showing, or drops it from the queue. */
    public void remove(ToastBuilder toast) {
        // A toast that is already dismissing is neither current nor queued, so removing it does
        // nothing.
        if (toast == current) {
            dismissCurrent();
        } else {
            queue.remove(toast);
        }
    }

    private void showNext() {
        current = queue.poll();
        if (current == null) return;
        View view = current.getView();
        ViewGroup container = current.getContainer();
        // A toast missing its view or container is cleaned up and skipped, and the next one is
        // tried at once.
        if (view == null || container == null) {
            detach(current);
            current = null;
            showNext();
            return;
        }
        // addView throws if the view already has a parent, so the view is attached only when it is
        // free.
        if (view.getParent() == null) {
            container.addView(view);
        }
        AnimatorSet show = current.getShowAnimator();
        if (show != null) {
            show.start();
        }
        final ToastBuilder shown = current;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timer checks identity: if this toast was removed early and another is now
                // current, the late callback leaves the newer toast alone.
                if (current == shown) {
                    dismissCurrent();
                }
            }
        }, current.getDuration());
    }

    private void dismissCurrent() {
        final ToastBuilder toast = current;
        if (toast == null) return;
        current = null;
        // Marking the toast as dismissing keeps add from starting a second toast during the exit
        // animation.
        dismissing = toast;
        AnimatorSet dismiss = toast.getDismissAnimator();
        // With no animator or no view there is nothing to wait for, so the toast finishes at once.
        if (dismiss == null || toast.getView() == null) {
            finish(toast);
            return;
        }
        dismiss.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish(toast);
            }
        });
        dismiss.start();
    }

    private void finish(ToastBuilder toast) {
        dismissing = null;
        detach(toast);
        if (toast.getOnDismissListener() != null) {
            toast.getOnDismissListener().onDismiss(toast);
        }
        // dismissing is already cleared, so an add() from the dismiss listener may have started
        // the next toast; this check stops a second showNext.
        if (current == null) {
            showNext();
        }
    }

    private void detach(ToastBuilder toast) {
        ViewGroup container = toast.getContainer();
        if (container == null) return;
        if (toast.getView() != null) {
            container.removeView(toast.getView());
        }
        // The container is also removed from its own parent, so it leaves the view tree together
        // with the toast.
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
