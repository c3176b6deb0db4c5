/*
 * Aggregate of lesson lists, training plans, tag lists and lives; its fields are filled from
 * outside and it holds no logic.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.util.List;

public class AllLesson {
    public List<AppLesson> lessons;   //标准版
    public List<AppLesson> trainingplans;
    public List<AimatTags> aimat_tags;  //针对部位标签
    public List<EffectTag> effect_tags; //瑜伽功效
    public List<AppLive> lives;
}
