package com.lanvonia.lanvonia.bean.request;

/**
 * What a WeChat mini program share card shows: the page path in the mini program, the cover image, the title and the description.
 */
public class ShareMiniProgramInfo {
    private String path;
    private String imgUrl;
    private String title;
    private String description;

    public ShareMiniProgramInfo(String path, String imgUrl, String title, String description) {
        this.path = path;
        this.imgUrl = imgUrl;
        this.title = title;
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
