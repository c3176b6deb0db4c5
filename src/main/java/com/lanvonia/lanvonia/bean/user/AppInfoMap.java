/*
 * Serializable app configuration with public fields, most flags arriving as strings. isForceUpdate
 * and isDistHide match only the exact string "1", and getDistRatio turns the ratio string into a
 * display label or an empty string.
 */
package com.lanvonia.lanvonia.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class AppInfoMap implements Serializable {

    public String android_version;
    public String android_apk_url;
    public String android_force_update;
    public String android_version_remind_pic_url;

    public int qrcode_hide=1;//是否隐藏二维码(0非隐藏，1隐藏）
    public String distribution_marketing_ratio;//分销营销利润最高比例（整数）
    public String distribution_marketing_model_hide;//分销模式(0非隐藏，1隐藏)

    public String app_clock_remind_content;

    public String app_live_short_intro;

    public String app_meditation_lesson_short_intro;
    public String app_comprehensive_lesson_short_intro;
    public String app_trainingplain_lesson_short_intro;
    public String app_common_lesson_short_intro;

    public String support_httpdns;//是否支持ali D解析 1:支持  0:不支持

    public boolean isForceUpdate() {
        return "1".equals(android_force_update);
    }

    public String getDistRatio() {
        // Null, empty or "0" all give "", so a caller can hide the label by checking for an empty
        // result.
        if (TextUtils.isEmpty(distribution_marketing_ratio) || "0".equals(distribution_marketing_ratio)) {
            return "";
        }
        // With "30" this yields "分成高达30%", since %% prints a literal percent sign.
        return String.format("分成高达%s%%", distribution_marketing_ratio);
    }

    public boolean isDistHide() {
        return "1".equals(distribution_marketing_model_hide);
    }
}
