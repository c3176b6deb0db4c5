// Stand-in for Glide 3's SimpleTarget under its obfuscated name (the app otherwise uses Glide 4.8.0): a Glide 4
// SimpleTarget whose ready callback is the Glide-3 form onResourceReady(resource, glideAnimation).
package com.bumptech.glide.g.b;

import android.view.View;

import com.bumptech.glide.g.a.e_2;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class j<Z> extends SimpleTarget<Z> {
    public j() {
        super();
    }

    public j(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(Z resource, e_2<? super Z> glideAnimation);

    @Override
    public void onResourceReady(Z resource, final Transition<? super Z> transition) {
        onResourceReady(resource, transition == null ? null : new e_2<Z>() {
            @Override
            public boolean transition(Z current, ViewAdapter adapter) {
                return transition.transition(current, adapter);
            }
        });
    }
}
