/*
 * Holds one topic row of the topic lists as plain fields, each with a getter and setter.
 */
package com.lanvonia.lanvonia.bean.find;

/**
 * A topic in the topic lists.
 */
public class WTopicVOSBean {
    /**
     * id is the topic's id; name, content and largeImgUrl are its title, text and picture.
     */
    private int id;
    private String name;
    private String content;
    private String largeImgUrl;
    /**
     * addNumber is a count stored as received, with no range check.
     */
    private int addNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLargeImgUrl() {
        return largeImgUrl;
    }

    public void setLargeImgUrl(String largeImgUrl) {
        this.largeImgUrl = largeImgUrl;
    }

    public int getAddNumber() {
        return addNumber;
    }

    public void setAddNumber(int addNumber) {
        this.addNumber = addNumber;
    }
}
