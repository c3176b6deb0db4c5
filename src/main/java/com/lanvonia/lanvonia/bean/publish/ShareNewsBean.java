package com.lanvonia.lanvonia.bean.publish;

/**
 * Posted by the "my posts" list when the share or report button of a post is tapped: the
 * post's row and the action (3 is report).
 */
public class ShareNewsBean {

    private int position;
    private int type;

    public ShareNewsBean(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
