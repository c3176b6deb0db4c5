/*
 * Carries one live show as returned by the server, with its title, tag, anchor, pictures,
 * counters, timestamps and the live_3rd_huajiao_* playback values. Instances cross Android
 * components as Parcelables: writeToParcel emits every field and the Parcel constructor reads them
 * back in the same sequence. checkHjBundle tells whether the four values needed for playback are
 * present, getHjBundle packs the playback values into a Bundle, and getShareBean builds the
 * sharing payload from the share fields and id.
 */
package com.lanvonia.lanvonia.bean;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.api.ApiUrls;

public class LiveShowBean implements Parcelable {
  public LiveShowBean() {
  }

  public long id;
  public String live_title;
  public long live_tag_id;
  public String live_tag_name;
  public String live_anchor_name;
  public String live_anchor_icon_url;
  public String live_3rd_huajiao_background;
  public long live_start_at;
  public String live_home_pic_url;
  public String live_detail_pic_url;
  public String live_playback_home_pic_url;
  public String live_share_squre_pic_url;
  public String live_share_title;
  public String live_share_intro;
  public String live_share_intro_weibo;
  public String live_detail_content;
  public String live_summary_content;
  public int live_play_duration;
  public long live_praise_amount;
  public long live_watching_amount;
  public String live_3rd_huajiao_uid;
  public String live_3rd_huajiao_publish_at;
  public String live_3rd_huajiao_sn;
  public String live_3rd_huajiao_m3u8;
  /**
   * Sent under both the liveId and replayId keys by getHjBundle, and must be above 0 for
   * checkHjBundle to pass.
   */
  public long live_3rd_huajiao_relateid;
  public int live_type;
  public long live_create_at;
  public long live_update_at;
  public int live_status;
  public String live_date_group;
  public String live_3rd_huajiao_relay_usign;
  public String live_3rd_huajiao_relay_channel;
  public String live_play_date;
  public int live_is_hot;


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.live_title);
    dest.writeLong(this.live_tag_id);
    dest.writeString(this.live_tag_name);
    dest.writeString(this.live_anchor_name);
    dest.writeString(this.live_anchor_icon_url);
    dest.writeString(this.live_3rd_huajiao_background);
    dest.writeLong(this.live_start_at);
    dest.writeString(this.live_home_pic_url);
    dest.writeString(this.live_detail_pic_url);
    dest.writeString(this.live_playback_home_pic_url);
    dest.writeString(this.live_share_squre_pic_url);
    dest.writeString(this.live_share_title);
    dest.writeString(this.live_share_intro);
    dest.writeString(this.live_share_intro_weibo);
    dest.writeString(this.live_detail_content);
    dest.writeString(this.live_summary_content);
    dest.writeInt(this.live_play_duration);
    dest.writeLong(this.live_praise_amount);
    dest.writeLong(this.live_watching_amount);
    dest.writeString(this.live_3rd_huajiao_uid);
    dest.writeString(this.live_3rd_huajiao_publish_at);
    dest.writeString(this.live_3rd_huajiao_sn);
    dest.writeString(this.live_3rd_huajiao_m3u8);
    dest.writeLong(this.live_3rd_huajiao_relateid);
    dest.writeInt(this.live_type);
    dest.writeLong(this.live_create_at);
    dest.writeLong(this.live_update_at);
    dest.writeInt(this.live_status);
    dest.writeString(this.live_date_group);
    dest.writeString(this.live_3rd_huajiao_relay_usign);
    dest.writeString(this.live_3rd_huajiao_relay_channel);
    dest.writeString(this.live_play_date);
    dest.writeInt(this.live_is_hot);
  }

  /**
   * Rebuilds a show from a Parcel by reading in writeToParcel's order; readString gives null back
   * where a null String was written.
   */
  protected LiveShowBean(Parcel in) {
    this.id = in.readLong();
    this.live_title = in.readString();
    this.live_tag_id = in.readLong();
    this.live_tag_name = in.readString();
    this.live_anchor_name = in.readString();
    this.live_anchor_icon_url = in.readString();
    this.live_3rd_huajiao_background = in.readString();
    this.live_start_at = in.readLong();
    this.live_home_pic_url = in.readString();
    this.live_detail_pic_url = in.readString();
    this.live_playback_home_pic_url = in.readString();
    this.live_share_squre_pic_url = in.readString();
    this.live_share_title = in.readString();
    this.live_share_intro = in.readString();
    this.live_share_intro_weibo = in.readString();
    this.live_detail_content = in.readString();
    this.live_summary_content = in.readString();
    this.live_play_duration = in.readInt();
    this.live_praise_amount = in.readLong();
    this.live_watching_amount = in.readLong();
    this.live_3rd_huajiao_uid = in.readString();
    this.live_3rd_huajiao_publish_at = in.readString();
    this.live_3rd_huajiao_sn = in.readString();
    this.live_3rd_huajiao_m3u8 = in.readString();
    this.live_3rd_huajiao_relateid = in.readLong();
    this.live_type = in.readInt();
    this.live_create_at = in.readLong();
    this.live_update_at = in.readLong();
    this.live_status = in.readInt();
    this.live_date_group = in.readString();
    this.live_3rd_huajiao_relay_usign = in.readString();
    this.live_3rd_huajiao_relay_channel = in.readString();
    this.live_play_date = in.readString();
    this.live_is_hot = in.readInt();
  }

  /**
   * Required by Android to rebuild LiveShowBean instances and arrays from a Parcel.
   */
  public static final Creator<LiveShowBean> CREATOR = new Creator<LiveShowBean>() {
    @Override
    public LiveShowBean createFromParcel(Parcel source) {
      return new LiveShowBean(source);
    }

    @Override
    public LiveShowBean[] newArray(int size) {
      return new LiveShowBean[size];
    }
  };

  /**
   * True only when sn, channel and usign are non-empty (TextUtils.isEmpty treats null as empty)
   * and relateid is positive; background and live_type are not checked, so a show with relateid 0
   * or an empty sn fails.
   */
  public boolean checkHjBundle() {
    return !TextUtils.isEmpty(live_3rd_huajiao_sn)
        && live_3rd_huajiao_relateid > 0
        && !TextUtils.isEmpty(live_3rd_huajiao_relay_channel)
        && !TextUtils.isEmpty(live_3rd_huajiao_relay_usign);
  }

  /**
   * Builds the player Bundle without calling checkHjBundle, so missing string values are stored as
   * null and a relateid of 0 becomes the string "0".
   */
  public Bundle getHjBundle() {
    // maps live_type 0/1/2 to the player's type 1/2/3, anything else to 0
    int type = 0;
    switch (live_type) {
      case 0:
        type = 1;
        break;
      case 1:
        type = 2;
        break;
      case 2:
        type = 3;
        break;
    }
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("sn", live_3rd_huajiao_sn);
    bundle.putString("background", live_3rd_huajiao_background);
    // The same relateid string goes under both liveId and replayId, so the receiver sees one value
    // whichever key it reads.
    bundle.putString("liveId", String.valueOf(live_3rd_huajiao_relateid));
    bundle.putString("replayId", String.valueOf(live_3rd_huajiao_relateid));
    bundle.putString("channel", live_3rd_huajiao_relay_channel);
    bundle.putString("usign", live_3rd_huajiao_relay_usign);
    return bundle;
  }

  /**
   * Fills a ShareBean from the share fields; url is LIVE_SHARE_URL_FORMAT formatted with id, and
   * picUrl takes the playback home picture while the square share picture goes to imageUrl.
   */
  public ShareBean getShareBean() {
    ShareBean shareBean = new ShareBean();
    shareBean.url = String.format(ApiUrls.LIVE_SHARE_URL_FORMAT, this.id);
    shareBean.title = this.live_share_title;
    shareBean.intro = this.live_share_intro;
    shareBean.imageUrl = this.live_share_squre_pic_url;
    // Appends the share url after a space, so intro "Watch now" gives "Watch now " followed by the
    // url; a null intro appears as the text "null" through Java string concatenation.
    shareBean.weiboText = this.live_share_intro_weibo + " " + shareBean.url;
    shareBean.picUrl = this.live_playback_home_pic_url;
    return shareBean;
  }
}
