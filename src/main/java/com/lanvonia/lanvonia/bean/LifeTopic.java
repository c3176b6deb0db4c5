/*
 * Pairs a topic number with its title, and ALL is one shared instance with number -1.
 */
package com.lanvonia.lanvonia.bean;

public class LifeTopic {
    /**
     * The fields are public and mutable, so writing to ALL's fields changes the value every user
     * of the constant sees.
     */
    public static final LifeTopic ALL = new LifeTopic(-1, "全部");

    public int life_topic;
    public String life_topic_title;

    public LifeTopic(int life_topic, String life_topic_title) {
        this.life_topic = life_topic;
        this.life_topic_title = life_topic_title;
    }

    @Override
    public String toString() {
        return "LifeTopic{" +
                "life_topic=" + life_topic +
                ", life_topic_title='" + life_topic_title + '\'' +
                '}';
    }
}
