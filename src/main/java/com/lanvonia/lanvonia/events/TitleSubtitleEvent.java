/*
 * Event holding a title and a subtitle string; the constructor sets both, and each can be replaced
 * through its own setter. Neither is checked for null.
 */
package com.lanvonia.lanvonia.events;

public class TitleSubtitleEvent  {

    private String title;
    private String subtitle;

    public TitleSubtitleEvent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
