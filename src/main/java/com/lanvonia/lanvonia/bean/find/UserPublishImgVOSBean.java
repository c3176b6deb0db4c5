/*
 * Holds the address and aspect ratio of one picture of a post.
 */
package com.lanvonia.lanvonia.bean.find;

/**
 * One picture of a post; imgSize is its ratio ("1:1", "3:4", "3:2", "9:16").
 */
public class UserPublishImgVOSBean {
    private String imgUrl;
    /**
     * The ratio stays text in "w:h" form; nothing here parses it.
     */
    private String imgSize;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgSize() {
        return imgSize;
    }

    public void setImgSize(String imgSize) {
        this.imgSize = imgSize;
    }
}
