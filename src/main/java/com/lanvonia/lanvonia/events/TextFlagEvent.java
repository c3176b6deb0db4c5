/*
 * Event pairing a text string with a boolean flag; the constructor sets both, and each can be
 * replaced through its own setter.
 */
package com.lanvonia.lanvonia.events;

public class TextFlagEvent {

    private String text;
    private boolean flag;

    public TextFlagEvent(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
