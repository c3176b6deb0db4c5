/*
 * One joined user: id, nickname, avatar URL and signature text.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;

@Keep
public class TrainningClubUser {
    public long id;
    public String nickname;
    public String u_icon_url;
    public String uSignature;
}
