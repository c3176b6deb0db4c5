/*
 * Top-level practice response that groups the home page data with the user's account and account
 * details.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;

public class PracticeResp {

    public PracticeHome home;
    public UserAccount user;
    public UserAccountDetail user_detail;

}
