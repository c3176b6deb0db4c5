/*
 * Holds the full detail of one asana (pose). From its fields it builds two objects for other parts
 * of the app: a ShareBean for sharing and a DownloadFileInfo for the download system. Both are
 * built fresh on each call from the current field values, so changes to the fields show up in the
 * next result.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadInfoProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AsanasEntity implements DownloadInfoProvider, Serializable {
     /**
      * A fixed serialVersionUID keeps earlier serialized instances readable. Changing it makes
      * them fail to deserialize with InvalidClassException.
      */
     private static final long serialVersionUID = -2876723048513281528L;

    //体式id
    public int id;
    // 分享标题
    public String asanas_share_title;
    // 分享简介
    public String asanas_share_intro;
    // 微博分享简介
    public String asanas_share_intro_weibo;
    // 切图
    public String asanas_share_squre_pic_url;

    public String asanas_vedio_filename;

    /**
     * An int, and passed unchanged to setSize in getDownloadFileInfo.
     */
    public int asanas_vedio_totalsize;

    // 左侧进度
    public int process;

    //限制事项
    public String asanas_notice;

    //1   修习益处
    public String asanas_advantage;

    //    2 动作要点
    public String asanas_description;

    //    3 常见问题
    public String asanas_qa;

    public String asanas_qa_nohtml;

    /**
     * 详情大图
     */
    public String asanas_detail_pic_url;
    /**
     * 列表背景小图
     */
    public String asanas_list_pic_url;
    /**
     * app 详情动图
     */
    public String asanas_small_pic_url;
    /**
     * pc 详情大图
     */
    public String asanas_pc_detail_pic_url;

    // 瑜伽名称
    public String asanas_name;
    // 瑜伽拼音名称
    public String asanas_name_quanpin;
    // 体式标签ids
    public String asanas_level2_category_ids;
    /**
     * Starts as an empty list, so callers can add to it without a null check. The comma-separated
     * source string is asanas_level2_category_ids.
     */
    public List<Integer> categoryIds = new ArrayList<>();

    // 体式标签名称字符串，如何：修心 调节，悬垂，下肢伸展
    public String asanas_level2_category_names;
    // 体式标签名称列表，用于app显示，需要动态帅选出要显示
    public List<String> categoryNames = new ArrayList<>();

    public String asanas_stream_media_filename;


    /**
     * 分享参数
     */
    public ShareBean getShareBean() {
        // The share URL is built from id alone. The other share fields are copied from the
        // asanas_share_* fields.
        ShareBean shareBean = new ShareBean();
        shareBean.url = ShareUrlBuilder.asanasShareUrl(id);
        shareBean.title = asanas_share_title;
        shareBean.description = asanas_share_intro;
        shareBean.imageUrl = asanas_share_squre_pic_url;
        // The same square picture is used for both the full image and the thumbnail.
        shareBean.thumbUrl = asanas_share_squre_pic_url;
        shareBean.weiboDescription = asanas_share_intro_weibo;
        return shareBean;
    }

    /**
     * 获取下载所需实体bean
     *
     * @return 返回下载所需信息
     */
    @Override
    public DownloadFileInfo getDownloadFileInfo() {
        // Each call returns a new object filled through chained setters. setType always gets the
        // same constant, and setCanPlay is always true.
        DownloadFileInfo downloadInfo = new DownloadFileInfo();
        downloadInfo
                .setOriginId(id)
                .setType(100001)
                .setTitle(asanas_name)
                .setPicUrl(asanas_detail_pic_url)
                .setFileName(asanas_vedio_filename)
                .setSize(asanas_vedio_totalsize)
                .setAsanalistPicUrl(asanas_list_pic_url)
                .setAsanasNameQuanpin(asanas_name_quanpin)
                .setAsanaCategoryNames(asanas_level2_category_names)
                .setCanPlay(true);
        return downloadInfo;
    }
}
