/*
 * Holds one effect tag, an id and its display name, used to label comments.
 */
package com.lanvonia.lanvonia.bean.lesson;

// 影响留言标签
// [{"id":1,"tag_effect_name":"缓解压力"},{"id":4,"tag_effect_name":"减脂控糖"},{"id":5,"tag_effect_name":"调节呼吸"},{"id":6,"tag_effect_name":"提升能量"},{"id":7,"tag_effect_name":"提高专注力"},{"id":8,"tag_effect_name":"增加肌肉力量"}]
public class EffectTag {
    public long id;
    public String tag_effect_name;

}
