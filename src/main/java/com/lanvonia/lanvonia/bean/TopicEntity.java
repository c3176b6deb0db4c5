/*
 * Holds a published topic's title, description, images and share texts, travels as Serializable,
 * and turns its share fields into a ShareBean.
 */
package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.api.ApiUrls;

import java.io.Serializable;

public class TopicEntity implements Serializable {
  public int publish_topic;
  public String publish_topic_title;
  public String publish_topic_desc;
  public String publish_topic_small_image_url;

  public String publish_topic_square_image_url;
  public String publish_topic_large_image_url;

  public String publish_topic_share_title;
  public String publish_topic_share_intro;
  public String publish_topic_share_intro_weibo;
  public String publish_topic_share_image_url;

  /**
   * Fills TOPIC_SHARE_URL_FORMAT with the int publish_topic, uses the large image as picUrl and
   * the share image as imageUrl, and appends a space and the url to the weibo intro.
   */
  public ShareBean getShareBean() {
    ShareBean shareBean = new ShareBean();
    shareBean.url = String.format(ApiUrls.TOPIC_SHARE_URL_FORMAT, this.publish_topic);
    shareBean.title = publish_topic_share_title;
    shareBean.intro = publish_topic_share_intro;
    shareBean.imageUrl = publish_topic_share_image_url;
    shareBean.picUrl = publish_topic_large_image_url;
    shareBean.weiboText = publish_topic_share_intro_weibo + " " + shareBean.url;
    return shareBean;
  }
}
