/*
 * Describes a replay tag by id, name and small icon URL, and moves it between Android components
 * as a Parcelable whose constructor reads fields in the order writeToParcel writes them.
 */
package com.lanvonia.lanvonia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveReplayTag implements Parcelable {

  /**
   * Shared catch-all entry built with id -1 and no icon URL; as one static instance with public
   * fields, a change to it is seen everywhere it is used.
   */
  public static final LiveReplayTag ALL = new LiveReplayTag(-1, "全部回放");

  public LiveReplayTag() {

  }

  public LiveReplayTag(long id, String live_tag_name) {
    this.id = id;
    this.live_tag_name = live_tag_name;
  }

  public long id;
  public String live_tag_name;
  public String live_tag_small_icon_url;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.live_tag_name);
    dest.writeString(this.live_tag_small_icon_url);
  }

  /**
   * Must read id, name and icon URL in exactly the write order, or values land in the wrong
   * fields.
   */
  protected LiveReplayTag(Parcel in) {
    this.id = in.readLong();
    this.live_tag_name = in.readString();
    this.live_tag_small_icon_url = in.readString();
  }

  public static final Creator<LiveReplayTag> CREATOR = new Creator<LiveReplayTag>() {
    @Override
    public LiveReplayTag createFromParcel(Parcel source) {
      return new LiveReplayTag(source);
    }

    @Override
    public LiveReplayTag[] newArray(int size) {
      return new LiveReplayTag[size];
    }
  };
}
