/*
 * Holds a training camp's detail response: images, several price tiers as BigDecimal, begin and
 * end times, intro texts, its lesson list, joined-user avatars and counts, and share data.
 * getShareBean turns the nested share data into a ShareBean.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.bean.BaseResponse;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Keep
public class TrainningClubDetailBean extends BaseResponse implements Serializable {
    // 头图
    public String detailHeadImg;
    // 详情图
    public String detailImg;
    public String detailImgResolution;

    public BigDecimal orgPrice;
    // 活动价格
    public BigDecimal activityPrice;
    // vip价格
    public BigDecimal svipPrice;
    public BigDecimal salePrice;

    // 开始时间
    public long beginTime;
    // 结束时间
    public long endTime;

    // 介绍数据
    public String name;
    public String purpose;
    public String phase;
    public String protocol;

    // 训练营课程详情
    public List<TrainningClubLesson> campItemVOs;

    // 头像列表
    public List<String> headImgs;
    public int remindNum;
    // 加入此时训练营的人数
    public int joinNum;

    public int id;
    public String orderImg;
    public TrainningClubShareBean wShare;
    public int joinStatus;

    /**
     * Always returns a new ShareBean; when wShare is null its fields stay at their defaults,
     * otherwise the URL comes from this camp's id through ShareUrlBuilder and the other five
     * fields are copied from wShare.
     */
    public ShareBean getShareBean() {
        ShareBean shareBean = new ShareBean();
        if (wShare != null) {
            shareBean.url = ShareUrlBuilder.campInfoUrl(this.id);
            shareBean.title = wShare.title;
            shareBean.content = wShare.content;
            shareBean.imgUrl = wShare.imgUrl;
            shareBean.weiboImgUrl = wShare.weiboImgUrl;
            shareBean.weiboContent = wShare.weiboContent;
        }
        return shareBean;
    }
}
