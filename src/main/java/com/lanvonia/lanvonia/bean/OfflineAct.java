/*
 * Holds one offline activity from the server: its text, address, limits, flags, status, begin and
 * end times, a location given in the wgs84, gcj02 and bd09 coordinate systems, its list of
 * OfflineActDetail entries and the share texts. It is a Parcelable whose Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, with the nested details written and
 * rebuilt through OfflineActDetail's own parceling. getShareBean turns id and the share fields
 * into a ShareBean.
 */
package com.lanvonia.lanvonia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.api.ApiUrls;

import java.util.ArrayList;

public class OfflineAct implements Parcelable {
  public long id;
  public String offline_activity_title;
  public String offline_activity_intro;
  public String offline_activity_city;
  public String offline_activity_address;
  public int offline_activity_limit_participation_amount;
  public String offline_activity_head_pic_url;
  public String offline_activity_detail_content;
  public String offline_activity_notice;
  public int offline_activity_charge;
  public int offline_activity_anticipated_charge;
  public int offline_activity_wifi_provide;
  public int offline_activity_parking_provide;
  public int offline_activity_status;
  /**
   * These primitive doubles cannot hold null and default to 0.0, unlike the boxed Doubles in
   * OfflineActDetail.
   */
  public double offline_activity_wgs84_longitude;
  public double offline_activity_wgs84_latitude;
  public double offline_activity_gcj02_longitude;
  public double offline_activity_gcj02_latitude;
  public double offline_activity_bd09_longitude;
  public double offline_activity_bd09_latitude;
  public long offline_activity_begin;
  public long offline_activity_end;
  /**
   * Nested detail entries; parceled as a typed list, so each element goes through
   * OfflineActDetail.writeToParcel and its CREATOR.
   */
  public ArrayList<OfflineActDetail> details;
  public String offline_activity_share_title;
  public String offline_activity_share_intro;
  public String offline_activity_share_intro_weibo;
  public String offline_activity_share_small_icon_url;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.offline_activity_title);
    dest.writeString(this.offline_activity_intro);
    dest.writeString(this.offline_activity_city);
    dest.writeString(this.offline_activity_address);
    dest.writeInt(this.offline_activity_limit_participation_amount);
    dest.writeString(this.offline_activity_head_pic_url);
    dest.writeString(this.offline_activity_detail_content);
    dest.writeString(this.offline_activity_notice);
    dest.writeInt(this.offline_activity_charge);
    dest.writeInt(this.offline_activity_anticipated_charge);
    dest.writeInt(this.offline_activity_wifi_provide);
    dest.writeInt(this.offline_activity_parking_provide);
    dest.writeInt(this.offline_activity_status);
    dest.writeDouble(this.offline_activity_wgs84_longitude);
    dest.writeDouble(this.offline_activity_wgs84_latitude);
    dest.writeDouble(this.offline_activity_gcj02_longitude);
    dest.writeDouble(this.offline_activity_gcj02_latitude);
    dest.writeDouble(this.offline_activity_bd09_longitude);
    dest.writeDouble(this.offline_activity_bd09_latitude);
    dest.writeLong(this.offline_activity_begin);
    dest.writeLong(this.offline_activity_end);
    // writeTypedList writes a -1 length for a null list, and createTypedArrayList reads that back
    // as null, so a null details list stays null across the trip.
    dest.writeTypedList(this.details);
    dest.writeString(this.offline_activity_share_title);
    dest.writeString(this.offline_activity_share_intro);
    dest.writeString(this.offline_activity_share_intro_weibo);
    dest.writeString(this.offline_activity_share_small_icon_url);
  }

  public OfflineAct() {
  }

  /**
   * Reads in writeToParcel's order; a skipped or extra read shifts every later field onto the
   * wrong value, and mixing up int and double reads corrupts the rest of the stream.
   */
  protected OfflineAct(Parcel in) {
    this.id = in.readLong();
    this.offline_activity_title = in.readString();
    this.offline_activity_intro = in.readString();
    this.offline_activity_city = in.readString();
    this.offline_activity_address = in.readString();
    this.offline_activity_limit_participation_amount = in.readInt();
    this.offline_activity_head_pic_url = in.readString();
    this.offline_activity_detail_content = in.readString();
    this.offline_activity_notice = in.readString();
    this.offline_activity_charge = in.readInt();
    this.offline_activity_anticipated_charge = in.readInt();
    this.offline_activity_wifi_provide = in.readInt();
    this.offline_activity_parking_provide = in.readInt();
    this.offline_activity_status = in.readInt();
    this.offline_activity_wgs84_longitude = in.readDouble();
    this.offline_activity_wgs84_latitude = in.readDouble();
    this.offline_activity_gcj02_longitude = in.readDouble();
    this.offline_activity_gcj02_latitude = in.readDouble();
    this.offline_activity_bd09_longitude = in.readDouble();
    this.offline_activity_bd09_latitude = in.readDouble();
    this.offline_activity_begin = in.readLong();
    this.offline_activity_end = in.readLong();
    this.details = in.createTypedArrayList(OfflineActDetail.CREATOR);
    this.offline_activity_share_title = in.readString();
    this.offline_activity_share_intro = in.readString();
    this.offline_activity_share_intro_weibo = in.readString();
    this.offline_activity_share_small_icon_url = in.readString();
  }

  /**
   * Required by Android to rebuild OfflineAct instances and arrays from a Parcel.
   */
  public static final Creator<OfflineAct> CREATOR = new Creator<OfflineAct>() {
    @Override
    public OfflineAct createFromParcel(Parcel source) {
      return new OfflineAct(source);
    }

    @Override
    public OfflineAct[] newArray(int size) {
      return new OfflineAct[size];
    }
  };

  /**
   * Share url comes from OFFLINE_ACT_SHARE_URL_FORMAT filled with this activity's id, the same
   * format OfflineActDetail fills with its parent offline_activity_id; imageUrl takes the small
   * share icon and picUrl the head picture.
   */
  public ShareBean getShareBean() {
    ShareBean shareBean = new ShareBean();
    shareBean.url = String.format(ApiUrls.OFFLINE_ACT_SHARE_URL_FORMAT, this.id);
    shareBean.imageUrl = this.offline_activity_share_small_icon_url;
    shareBean.intro = this.offline_activity_share_intro;
    shareBean.title = this.offline_activity_share_title;
    // Weibo text is the weibo intro, a space and the url, e.g. intro "Join us" gives "Join us "
    // plus the url; a null intro becomes the word "null".
    shareBean.weiboText = this.offline_activity_share_intro_weibo + " " + shareBean.url;
    shareBean.picUrl = this.offline_activity_head_pic_url;
    return shareBean;
  }
}
