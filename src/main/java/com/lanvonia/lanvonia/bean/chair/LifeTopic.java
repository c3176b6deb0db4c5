/*
 * Pairs a topic id with its title. ALL is one shared static instance with id -1. Because its
 * fields are public and mutable, any change to ALL is seen by every user of it.
 */
package com.lanvonia.lanvonia.bean.chair;

import java.io.Serializable;

public class LifeTopic implements Serializable {
    private static final long serialVersionUID = -8455809745492464001L;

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
