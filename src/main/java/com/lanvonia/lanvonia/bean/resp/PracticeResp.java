/*
 * Bundles the user account, its detail and the practice home data in three public fields.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;

public class PracticeResp {
    public UserAccount user;
    public UserAccountDetail user_detail;
    public PracticeHome home;
}
