package com.lanvonia.lanvonia.upgrade.entity;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;

import java.util.List;

/**
 * The old lesson lists read from the app's assets during the download migration; each asset fills
 * one of these lists.
 */
public class LessonData {

    public List<AppLesson> common_lessons;
    public List<AppLesson> meditation_lessons;
    public List<AppLesson> comprehensive2_lessons;
    public List<AppLesson> trainingPlans;
    public List<AsanasEntity> asanas;
}
