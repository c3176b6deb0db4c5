/*
 * Plain data for one lesson on the home screen: ids and version, level, description, images in
 * three sizes, a resource zip, an intro video, counts, timing, target users, the user's progress
 * and sharing text. It has no behavior, so every value comes from whoever fills the public fields.
 */
package com.lanvonia.lanvonia.bean;

/**
 * 首页静修信息
 */

public class HomeLessonsEntity {
      public  long id;
      public  long parent_id;
      public  int ver;

    public  int lesson_level;
    public  String lesson_description;
    public  String lesson_medium_url;              //中图链接
    public  String lesson_big_url;                 //大图链接
    public  String lesson_small_url;               //小图链接
    public  String lesson_zip_url;                 //静修资源zip链接
    public  String lesson_punchclock_default_pic_url;   //打卡默认图片链接
    public  String lesson_home_vedio_url;               //首页介绍链接
    /**
     * Being an int, the size cannot exceed Integer.MAX_VALUE, about 2.1 billion in whatever unit
     * it is stored.
     */
    public  int lesson_vedio_totalsize;            //视频文件大小
    public  String lesson_name;                    //该静修名称
    public  int lesson_type;                       //静修的类型
    public  String lesson_notice;                  //注意事项
    public  double lesson_time_amount;             //时长
    public  int lesson_action_amount;              //动作数量
    public  int lesson_breath_amount;              //吐纳数量
    public  String lesson_practice_cycle;          //静修周期
    public  String lesson_target_user;             //适应人群
    public  int lesson_participate_amount;         //参与人数
    public  int lesson_create_at;                  //创建时间
    public  int lesson_update_at;                  //最后更新时间
    public  int u_lesson_ac_practised_amount;      //已完成动作数量
    public  int u_lesson_completed_amount;
    public String lesson_share_title;      //分享标题
    public String lesson_share_intro;      //分享描述
    public String lesson_share_vedio_url;  //分享视频地址
    public String lesson_share_thumb_url;  //分享封面地址
}
