/*
 * Holds one entry of an offline activity with its date, start and stop times, user-related status
 * and mobile, fullness and overdue flags, address, optional coordinates and share texts. It is
 * parceled field by field, with the Parcel constructor reading in writeToParcel's order, and
 * appears both in OfflineAct.details and in MineOfflineActBean's list. isOverdue exposes the
 * private overdue flag, and getShareBean shares the parent activity through offline_activity_id.
 */
package com.lanvonia.lanvonia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.api.ApiUrls;

public class OfflineActDetail implements Parcelable {
  public long id;
  /**
   * Id of the parent activity, which getShareBean uses for the share url instead of this entry's
   * own id.
   */
  public long offline_activity_id;
  public String offline_activity_head_pic_url;
  public long offline_activity_detail_date;
  public long offline_activity_detail_start_at;
  public long offline_activity_detail_stop_at;
  public int offline_activity_detail2user_status;
  public int offline_activity_detail_participation_is_full;
  public String offline_activity_title;
  public String offline_activity_address;
  public String offline_activity_detail2user_mobile;
  public String offline_activity_address_abb;
  /**
   * Boxed Doubles so a coordinate can be null; they are parceled with writeValue and readValue,
   * which keep the null.
   */
  public Double offline_activity_wgs84_longitude;
  public Double offline_activity_wgs84_latitude;
  public Double offline_activity_gcj02_longitude;
  public Double offline_activity_gcj02_latitude;
  public Double offline_activity_bd09_longitude;
  public Double offline_activity_bd09_latitude;
  public String offline_activity_share_title;
  public String offline_activity_share_intro;
  public String offline_activity_share_intro_weibo;
  public String offline_activity_share_small_icon_url;
  /**
   * Private and reached only through isOverdue; it is still parceled, as the last int.
   */
  private int offline_activity_detail_participation_is_overdue;//1-活动过期

  public OfflineActDetail() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeLong(this.offline_activity_id);
    dest.writeString(this.offline_activity_head_pic_url);
    dest.writeLong(this.offline_activity_detail_date);
    dest.writeLong(this.offline_activity_detail_start_at);
    dest.writeLong(this.offline_activity_detail_stop_at);
    dest.writeInt(this.offline_activity_detail2user_status);
    dest.writeInt(this.offline_activity_detail_participation_is_full);
    dest.writeString(this.offline_activity_title);
    dest.writeString(this.offline_activity_address);
    dest.writeString(this.offline_activity_detail2user_mobile);
    dest.writeString(this.offline_activity_address_abb);
    // writeValue tags each value with its type before the data, so null and non-null Doubles both
    // survive; plain writeDouble could not carry null.
    dest.writeValue(this.offline_activity_wgs84_longitude);
    dest.writeValue(this.offline_activity_wgs84_latitude);
    dest.writeValue(this.offline_activity_gcj02_longitude);
    dest.writeValue(this.offline_activity_gcj02_latitude);
    dest.writeValue(this.offline_activity_bd09_longitude);
    dest.writeValue(this.offline_activity_bd09_latitude);
    dest.writeString(this.offline_activity_share_title);
    dest.writeString(this.offline_activity_share_intro);
    dest.writeString(this.offline_activity_share_intro_weibo);
    dest.writeString(this.offline_activity_share_small_icon_url);
    // Written last, after the share strings, and read last in the Parcel constructor; any field
    // added after it must be appended on both sides to keep them aligned.
    dest.writeInt(this.offline_activity_detail_participation_is_overdue);
  }

  /**
   * Mirrors writeToParcel read for read; readValue gets the Double class loader and returns null
   * where null was written, and the cast to Double matches the boxed type written.
   */
  protected OfflineActDetail(Parcel in) {
    this.id = in.readLong();
    this.offline_activity_id = in.readLong();
    this.offline_activity_head_pic_url = in.readString();
    this.offline_activity_detail_date = in.readLong();
    this.offline_activity_detail_start_at = in.readLong();
    this.offline_activity_detail_stop_at = in.readLong();
    this.offline_activity_detail2user_status = in.readInt();
    this.offline_activity_detail_participation_is_full = in.readInt();
    this.offline_activity_title = in.readString();
    this.offline_activity_address = in.readString();
    this.offline_activity_detail2user_mobile = in.readString();
    this.offline_activity_address_abb = in.readString();
    this.offline_activity_wgs84_longitude = (Double) in.readValue(Double.class.getClassLoader());
    this.offline_activity_wgs84_latitude = (Double) in.readValue(Double.class.getClassLoader());
    this.offline_activity_gcj02_longitude = (Double) in.readValue(Double.class.getClassLoader());
    this.offline_activity_gcj02_latitude = (Double) in.readValue(Double.class.getClassLoader());
    this.offline_activity_bd09_longitude = (Double) in.readValue(Double.class.getClassLoader());
    this.offline_activity_bd09_latitude = (Double) in.readValue(Double.class.getClassLoader());
    this.offline_activity_share_title = in.readString();
    this.offline_activity_share_intro = in.readString();
    this.offline_activity_share_intro_weibo = in.readString();
    this.offline_activity_share_small_icon_url = in.readString();
    this.offline_activity_detail_participation_is_overdue = in.readInt();
  }

  public static final Creator<OfflineActDetail> CREATOR = new Creator<OfflineActDetail>() {
    @Override
    public OfflineActDetail createFromParcel(Parcel source) {
      return new OfflineActDetail(source);
    }

    @Override
    public OfflineActDetail[] newArray(int size) {
      return new OfflineActDetail[size];
    }
  };

  /**
   * True only for the value 1; 0, 2 or any other number counts as not overdue.
   */
  public boolean isOverdue() {
    return offline_activity_detail_participation_is_overdue == 1;
  }

  /**
   * Fills OFFLINE_ACT_SHARE_URL_FORMAT with offline_activity_id, so sharing an entry yields the
   * same url as sharing its parent OfflineAct with that id; weibo text is the weibo intro, a space
   * and the url, with a null intro showing as "null".
   */
  public ShareBean getShareBean() {
    ShareBean shareBean = new ShareBean();
    shareBean.url = String.format(ApiUrls.OFFLINE_ACT_SHARE_URL_FORMAT, this.offline_activity_id);
    shareBean.imageUrl = this.offline_activity_share_small_icon_url;
    shareBean.intro = this.offline_activity_share_intro;
    shareBean.title = this.offline_activity_share_title;
    shareBean.weiboText = this.offline_activity_share_intro_weibo + " " + shareBean.url;
    shareBean.picUrl = this.offline_activity_head_pic_url;
    return shareBean;
  }
}
