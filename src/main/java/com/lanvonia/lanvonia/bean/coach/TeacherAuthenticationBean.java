/*
 * Carries a coach's authentication record as read back: identity details, profile text,
 * achievement and certificate entries, review status and refusal reason. Only duration and userId
 * can be assigned through methods; most other fields are private and exposed only through getters.
 * It has no behavior beyond plain field access and shares no state with other classes.
 */
package com.lanvonia.lanvonia.bean.coach;

public class TeacherAuthenticationBean {
    private String coachAuthenticationFullname;//姓名
    /**
     * Held as a plain int; this class defines no named values for it, so callers compare the raw
     * number.
     */
    private int coachAuthenticationStatus;//认证状态
    private String coachAuthenticationMobileNumber;//手机号
    private String coachAuthenticationIdcardNumber;//身份证号
    private String coachAuthenticationBigheadPicUrl;//头像
    private String coachAuthenticationDescription;//介绍
    private String coachAuthenticationGoodAt;//特长
    private String coachAuthenticationOrganization;//供职机构
    private String coachAuthenticationIdcardFrontPicUrl;//身份证正面
    private String coachAuthenticationIdcardBackPicUrl;//身份证反面
    private String coachAuthenticationAchievementFirst;//获得成就
    /**
     * The second and third achievement slots follow the first; each is an independent string that
     * stays null when not filled.
     */
    private String coachAuthenticationAchievementSecond;
    private String coachAuthenticationAchievementThird;
    /**
     * Text of related certificates, kept apart from correlationCertificatesPicUrl on the next
     * line, which holds a picture URL.
     */
    private String coachAuthenticationCorrelationCertificates;
    private String correlationCertificatesPicUrl;
    private String coachAuthenticationAssistInfoPicUrlFirst;//资格证书
    /**
     * Second and third qualification-certificate picture URLs, matching the three-slot layout used
     * for achievements.
     */
    private String coachAuthenticationAssistInfoPicUrlSecond;
    private String coachAuthenticationAssistInfoPicUrlThird;
    private String duration;//工作时间
    private String coachAuthenticationCorrelationOtherCertificate;//其他证书
    private String refusalRemark;//拒绝原因
    /**
     * Creation and update times are stored as int; no accessor methods exist for them here.
     */
    private int coachAuthenticationCreateAt;//创建时间
    private int coachAuthenticationUpdateAt;//更新时间
    /**
     * Stored as an int, whereas UpLoadCoachBean and UpdateCoachBean hold the user id as a long
     * uid, so moving it into those beans widens it while moving a uid back here needs a cast.
     */
    private int userId;


    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCorrelationCertificatesPicUrl() {
        return correlationCertificatesPicUrl;
    }

    public String getCoachAuthenticationAchievementFirst() {
        return coachAuthenticationAchievementFirst;
    }

    public String getCoachAuthenticationAchievementSecond() {
        return coachAuthenticationAchievementSecond;
    }

    public String getCoachAuthenticationAchievementThird() {
        return coachAuthenticationAchievementThird;
    }

    public String getCoachAuthenticationAssistInfoPicUrlFirst() {
        return coachAuthenticationAssistInfoPicUrlFirst;
    }

    public String getCoachAuthenticationAssistInfoPicUrlSecond() {
        return coachAuthenticationAssistInfoPicUrlSecond;
    }

    public String getCoachAuthenticationAssistInfoPicUrlThird() {
        return coachAuthenticationAssistInfoPicUrlThird;
    }

    public String getCoachAuthenticationBigheadPicUrl() {
        return coachAuthenticationBigheadPicUrl;
    }

    public String getCoachAuthenticationCorrelationCertificates() {
        return coachAuthenticationCorrelationCertificates;
    }

    public String getCoachAuthenticationDescription() {
        return coachAuthenticationDescription;
    }

    public String getCoachAuthenticationFullname() {
        return coachAuthenticationFullname;
    }

    public String getCoachAuthenticationGoodAt() {
        return coachAuthenticationGoodAt;
    }

    public String getCoachAuthenticationIdcardBackPicUrl() {
        return coachAuthenticationIdcardBackPicUrl;
    }

    public String getCoachAuthenticationIdcardFrontPicUrl() {
        return coachAuthenticationIdcardFrontPicUrl;
    }

    public String getCoachAuthenticationMobileNumber() {
        return coachAuthenticationMobileNumber;
    }

    public String getCoachAuthenticationOrganization() {
        return coachAuthenticationOrganization;
    }

    public int getCoachAuthenticationStatus() {
        return coachAuthenticationStatus;
    }

    public String getRefusalRemark() {
        return refusalRemark;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
