/*
 * Response bean pairing a user account with its account detail, marked Serializable and kept under
 * code shrinking by @Keep.
 */
package com.lanvonia.lanvonia.wake.liveyoga.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;

import java.io.Serializable;

@Keep
public class RepsUserDetailBean implements Serializable {
    public UserAccount user;
    public UserAccountDetail user_detail;
}
