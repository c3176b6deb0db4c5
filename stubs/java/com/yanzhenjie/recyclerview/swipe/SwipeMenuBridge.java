// Stand-in for yanzhenjie SwipeRecyclerView 1.1.x (its dependency com.yanzhenjie:loading:1.0.2 is not on Maven Central): what a tapped menu button belongs to (item
// position, menu side, button index) and a way to close the menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private final SwipeMenuLayout layout;
    private final int direction;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuLayout layout, int direction, int position, int adapterPosition) {
        this.layout = layout;
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        layout.smoothCloseMenu();
    }
}
