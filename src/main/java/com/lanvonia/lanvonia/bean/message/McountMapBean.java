/*
 * Holds three counters that objectFromData fills from JSON through Gson. Favour and attention have
 * no setters, so only parsing sets them, while comment can also be changed afterwards.
 */
package com.lanvonia.lanvonia.bean.message;

import com.google.gson.Gson;

import java.io.Serializable;

public class McountMapBean implements Serializable {

    private int favour;
    private int comment;
    private int attention;

    /**
     * Keys absent from the JSON leave a counter at 0.
     */
    public static McountMapBean objectFromData(String str) {
        return new Gson().fromJson(str, McountMapBean.class);
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getFavour() {
        return favour;
    }

    public int getComment() {
        return comment;
    }

    public int getAttention() {
        return attention;
    }

    /**
     * Lists all three counters by name.
     */
    @Override
    public String toString() {
        return "McountMapBean{" +
                "favour=" + favour +
                ", comment=" + comment +
                ", attention=" + attention +
                '}';
    }
}
