/*
 * Parses a JSON message string into typed fields through Gson and exposes them with plain getters
 * and setters. objectFromData is the only method here that builds an instance from text.
 */
package com.lanvonia.lanvonia.bean.message;

import com.google.gson.Gson;

public class JpushBean {

    private String from;


    /**
     * Kept as a raw string, so any structure inside it is not parsed by this class.
     */
    private String mcount_map;
    private int mtype;
    private String mnotice;
    private int mcount;
    private int stype;

    /**
     * 目标用户id
     */
    private long to_user_id;

    /**
     * Field names must match the JSON keys exactly, because none carry a serialized-name
     * annotation. Absent keys leave ints at 0 and strings null. A null input string gives null,
     * and malformed JSON makes Gson throw.
     */
    public static JpushBean objectFromData(String str) {

        return new Gson().fromJson(str, JpushBean.class);
    }


    public void setFrom(String from) {
        this.from = from;
    }

    public void setMcount_map(String mcount_map) {
        this.mcount_map = mcount_map;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public void setMnotice(String mnotice) {
        this.mnotice = mnotice;
    }

    public void setMcount(int mcount) {
        this.mcount = mcount;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public String getFrom() {
        return from;
    }

    public String getMcount_map() {
        return mcount_map;
    }

    public int getMtype() {
        return mtype;
    }

    public String getMnotice() {
        return mnotice;
    }

    public int getMcount() {
        return mcount;
    }

    public int getStype() {
        return stype;
    }

    public long getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(long user_id) {
        this.to_user_id = user_id;
    }
}
