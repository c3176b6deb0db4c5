// Stand-in for yanzhenjie SwipeRecyclerView 1.1.x (its dependency com.yanzhenjie:loading:1.0.2 is not on Maven Central): DefaultItemDecoration under its obfuscated name.
package com.yanzhenjie.recyclerview.swipe.b;

import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

public class a_2 extends DefaultItemDecoration {
    public a_2(int color) {
        super(color);
    }

    public a_2(int color, int dividerWidth, int dividerHeight) {
        super(color, dividerWidth, dividerHeight);
    }
}
