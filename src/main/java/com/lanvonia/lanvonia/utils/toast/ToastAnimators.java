/*
 * Builds a toast's show and dismiss AnimatorSets. It uses an inflated animator resource when one
 * is given; otherwise it plays alpha and vertical translation together.
 */
package com.lanvonia.lanvonia.utils.toast;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Show and dismiss animations of a ToastBuilder view: a given animator resource, or by default a
 * fade with a short slide.
 */
public class ToastAnimators {
    private static final long DURATION = 250;

    public static AnimatorSet createShowAnimator(ToastBuilder toast, int animatorRes) {
        return create(toast.getView(), animatorRes, true);
    }

    public static AnimatorSet createDismissAnimator(ToastBuilder toast, int animatorRes) {
        return create(toast.getView(), animatorRes, false);
    }

    private static AnimatorSet create(View view, int animatorRes, boolean show) {
        AnimatorSet set = new AnimatorSet();
        // With no view there is nothing to animate, but an empty set is still returned, so callers
        // need no null check.
        if (view == null) return set;
        // A non-zero resource is used as it is, with its own duration; DURATION applies only to
        // the default.
        if (animatorRes != 0) {
            Animator animator = AnimatorInflater.loadAnimator(view.getContext(), animatorRes);
            animator.setTarget(view);
            set.play(animator);
            return set;
        }
        // The offset is 20 dp in pixels, so at density 3 the toast moves 60 px. Show fades from 0
        // to 1 while rising from 60 to 0; dismiss runs the reverse.
        float offset = 20 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, show ? 0f : 1f, show ? 1f : 0f);
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, show ? offset : 0f, show ? 0f : offset);
        set.playTogether(alpha, slide);
        set.setDuration(DURATION);
        return set;
    }
}
