// Stand-in for Glide 3's GlideAnimation under its obfuscated name (the app otherwise uses Glide 4.8.0): the Glide 4
// Transition handed to a Glide-3 style target.
package com.bumptech.glide.g.a;

import com.bumptech.glide.request.transition.Transition;

public interface e_2<R> extends Transition<R> {
}
