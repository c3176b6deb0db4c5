// Stand-in for the app's badge helper (no known artifact): HeadLayoutHolder under its obfuscated name; b() = hide.
package com.k.a;

import android.content.Context;
import android.view.View;

import com.badge.view.HeadLayoutHolder;

public class a_2 extends HeadLayoutHolder {
    public a_2(Context context, View target) {
        super(context, target);
    }

    public void b() {
        hide();
    }
}
