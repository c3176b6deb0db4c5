package com.lanvonia.lanvonia.bean;

/**
 * 课程bean
 */
public class LessonsEntity {
    /**
     * Public fields are set by name from JSON, so renaming a field breaks the mapping for that
     * key.
     */
    public long id;// 课程id,唯一
    public String lesson_name; // 课程名称
    public int lesson_level; // 访问权限等级,就是否是付费课程
    public String lesson_big_url;
    public String lesson_medium_url;
    public String lesson_small_url;
    public int lesson_type;// 课程类型
    public String lesson_home_vedio_url;// 类别锻炼时的视频地址
    public String lesson_description;// 课程描述
    public int lesson_action_amount;// 课程动作数量
    public int lesson_breath_amount;// 课程清风拂面数量
    public double lesson_time_amount;// 训练时长
    public int lesson_participate_amount;// 参与人数
    public String lesson_share_vedio_url;// 分享视频
    public String lesson_share_thumb_url;// 分享缩略图
    public String lesson_share_title;// 分享标题
    public String lesson_share_intro;// 分享摘要
    /**
     * As an int byte count this tops out at 2147483647, just under 2 GiB.
     */
    public int lesson_vedio_totalsize;// 视频总大小，以字节为单位
    public long parent_id;// 父课程ID// 0表示主课
    public int lesson_create_at;// 创建时间
    public int lesson_update_at;// 修改时间
    public int u_lesson_completed_amount;// 课程练习次数
    public int u_lesson_ac_practised_amount;// 课程动作练习次数
    public int ver;// 用户是否拥有此课程,动作,0表示用户无，int表示版本号
    public String lesson_practice_cycle;// 修习周期
    public String lesson_target_user;// 适宜人群
    public String lesson_notice;// 课前须知
    public String lesson_punchclock_default_pic_url;// 打卡上传图片
    public String lesson_zip_url;// 下载压缩文件


}
