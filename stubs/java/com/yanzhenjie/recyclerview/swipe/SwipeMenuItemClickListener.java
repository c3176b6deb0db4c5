// Stand-in for yanzhenjie SwipeRecyclerView 1.1.x (its dependency com.yanzhenjie:loading:1.0.2 is not on Maven Central): hears a tap on a menu button.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
