/*
 * Serializable test result: integer values named balance, fitness, flexible, pressure and
 * resultScores, plus a comment text and a list of recommended lessons.
 */
package com.lanvonia.lanvonia.wake.mine.test.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

import java.io.Serializable;
import java.util.List;

@Keep
public class TestResultBean implements Serializable {

    public int balance;
    public String comment;
    public int fitness;
    public int flexible;
    public long id;
    public int pressure;
    public List<AppLesson> recommended;
    public int resultScores;
}
