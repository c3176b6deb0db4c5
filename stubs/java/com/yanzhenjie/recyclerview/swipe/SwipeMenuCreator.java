// Stand-in for yanzhenjie SwipeRecyclerView 1.1.x (its dependency com.yanzhenjie:loading:1.0.2 is not on Maven Central): fills the left and right menus for a view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
