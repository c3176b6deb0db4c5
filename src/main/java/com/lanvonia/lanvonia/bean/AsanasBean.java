/*
 * One asanas video's record: names, file size, stream and mp4 file names, thumbnail and category
 * ids, plus result and message inherited from BaseBean.
 */
package com.lanvonia.lanvonia.bean;

/**
 * 体式信息
 */

public class AsanasBean extends BaseBean {

    public int id;  //视频ID
    public String asanas_name;  //视频名称
    public String asanas_name_quanpin; //视频名全拼
    public int asanas_vedio_totalsize; //视频文件大小
    public String asanas_stream_media_filename; //流媒体文件名
    public String asanas_small_pic_url; //视频缩略图
    public String asanas_vedio_filename; //视频mp4文件名
    public String asanas_level2_category_ids; //视频对应二级分类id
    public int process;
}
