/*
 * Carries one collected item as plain get/set pairs plus one derived value: getTime turns
 * lifeShowTime into a display label. Setters store their arguments with no checks, so unset
 * numbers read 0 and unset strings read null. The class is Serializable and marked @Keep, which
 * stops code shrinking from stripping or renaming it and its members, so field names stay as
 * written. getTime reads only lifeShowTime and relies on DateUtils for both the today test and the
 * date formatting.
 */
package com.lanvonia.lanvonia.wake.mine.collection.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.utils.DateUtils;

import java.io.Serializable;

@Keep
public class GetTappUserCollectionVOSBean implements Serializable {

    /**
     * Like every int here, a missing value reads as 0, which cannot be told apart from a real 0.
     */
    private int id;
    /**
     * Like the other At fields this is an int, unlike the long lifeShowTime, and no method here
     * converts or formats it.
     */
    private int lifeCreateAt;
    /**
     * Strings such as this URL stay null until set, and nothing here checks them for empty or
     * malformed values.
     */
    private String lifeImageUrl;
    private String lifeImageUrlIpad;
    private int lifeIsAd;
    private int lifeOnlineAt;
    private String lifePcHomePicUrl;
    private String lifePcRecommendedPicUrl;
    private String lifeRecommendedPicUrl;
    private String lifeRecommendedPicUrlIpad;
    private String lifeShareIntro;
    private String lifeShareIntroWeibo;
    private String lifeShareThumbUrl;
    private String lifeShareTitle;
    /**
     * Held as a long so that getTime's multiply by 1000 runs in 64-bit arithmetic. For example,
     * 1,500,000,000 becomes 1,500,000,000,000 with no loss, whereas as an int anything above
     * 2,147,483 would overflow once scaled.
     */
    private long lifeShowTime;
    private int lifeSort;
    private int lifeStatus;
    private String lifeSummaryContent;
    private String lifeTitle;
    private int lifeTopic;
    private int lifeType;
    private int lifeUpdateAt;
    private String lifeVedioCoverPicUrl;
    /**
     * An int whose unit is not fixed by anything in this class; it is only stored and returned.
     */
    private int lifeVedioLength;
    private int userId;
    /**
     * Stored and returned like the life-prefixed times, with no conversion, and getTime does not
     * use it.
     */
    private int collectionUpdateAt;
    private int lifeBrowseAmount;
    private String lifeVedioUrl;
    /**
     * Counts such as this one are plain ints, and nothing in this class changes them besides their
     * setters.
     */
    private int lifeCollectedAmount;
    private String lifeTopicTitle;
    private String lifeTopicImageUrl;
    private int lifeCommentsAmount;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLifeCreateAt() {
        return lifeCreateAt;
    }

    public void setLifeCreateAt(int lifeCreateAt) {
        this.lifeCreateAt = lifeCreateAt;
    }

    public String getLifeImageUrl() {
        return lifeImageUrl;
    }

    public void setLifeImageUrl(String lifeImageUrl) {
        this.lifeImageUrl = lifeImageUrl;
    }

    public String getLifeImageUrlIpad() {
        return lifeImageUrlIpad;
    }

    public void setLifeImageUrlIpad(String lifeImageUrlIpad) {
        this.lifeImageUrlIpad = lifeImageUrlIpad;
    }

    public int getLifeIsAd() {
        return lifeIsAd;
    }

    public void setLifeIsAd(int lifeIsAd) {
        this.lifeIsAd = lifeIsAd;
    }

    public int getLifeOnlineAt() {
        return lifeOnlineAt;
    }

    public void setLifeOnlineAt(int lifeOnlineAt) {
        this.lifeOnlineAt = lifeOnlineAt;
    }

    public String getLifePcHomePicUrl() {
        return lifePcHomePicUrl;
    }

    public void setLifePcHomePicUrl(String lifePcHomePicUrl) {
        this.lifePcHomePicUrl = lifePcHomePicUrl;
    }

    public String getLifePcRecommendedPicUrl() {
        return lifePcRecommendedPicUrl;
    }

    public void setLifePcRecommendedPicUrl(String lifePcRecommendedPicUrl) {
        this.lifePcRecommendedPicUrl = lifePcRecommendedPicUrl;
    }

    public String getLifeRecommendedPicUrl() {
        return lifeRecommendedPicUrl;
    }

    public void setLifeRecommendedPicUrl(String lifeRecommendedPicUrl) {
        this.lifeRecommendedPicUrl = lifeRecommendedPicUrl;
    }

    public String getLifeRecommendedPicUrlIpad() {
        return lifeRecommendedPicUrlIpad;
    }

    public void setLifeRecommendedPicUrlIpad(String lifeRecommendedPicUrlIpad) {
        this.lifeRecommendedPicUrlIpad = lifeRecommendedPicUrlIpad;
    }

    public String getLifeShareIntro() {
        return lifeShareIntro;
    }

    public void setLifeShareIntro(String lifeShareIntro) {
        this.lifeShareIntro = lifeShareIntro;
    }

    public String getLifeShareIntroWeibo() {
        return lifeShareIntroWeibo;
    }

    public void setLifeShareIntroWeibo(String lifeShareIntroWeibo) {
        this.lifeShareIntroWeibo = lifeShareIntroWeibo;
    }

    public String getLifeShareThumbUrl() {
        return lifeShareThumbUrl;
    }

    public void setLifeShareThumbUrl(String lifeShareThumbUrl) {
        this.lifeShareThumbUrl = lifeShareThumbUrl;
    }

    public String getLifeShareTitle() {
        return lifeShareTitle;
    }

    public void setLifeShareTitle(String lifeShareTitle) {
        this.lifeShareTitle = lifeShareTitle;
    }

    /**
     * Returns the raw seconds value, not the milliseconds that getTime passes to DateUtils.
     */
    public long getLifeShowTime() {
        return lifeShowTime;
    }

    /**
     * Stores the value unchanged. getTime recomputes its label on each call, so a new value shows
     * on the next call with nothing cached.
     */
    public void setLifeShowTime(long lifeShowTime) {
        this.lifeShowTime = lifeShowTime;
    }

    public int getLifeSort() {
        return lifeSort;
    }

    public void setLifeSort(int lifeSort) {
        this.lifeSort = lifeSort;
    }

    public int getLifeStatus() {
        return lifeStatus;
    }

    public void setLifeStatus(int lifeStatus) {
        this.lifeStatus = lifeStatus;
    }

    public String getLifeSummaryContent() {
        return lifeSummaryContent;
    }

    public void setLifeSummaryContent(String lifeSummaryContent) {
        this.lifeSummaryContent = lifeSummaryContent;
    }

    public String getLifeTitle() {
        return lifeTitle;
    }

    public void setLifeTitle(String lifeTitle) {
        this.lifeTitle = lifeTitle;
    }

    public int getLifeTopic() {
        return lifeTopic;
    }

    public void setLifeTopic(int lifeTopic) {
        this.lifeTopic = lifeTopic;
    }

    public int getLifeType() {
        return lifeType;
    }

    public void setLifeType(int lifeType) {
        this.lifeType = lifeType;
    }

    public int getLifeUpdateAt() {
        return lifeUpdateAt;
    }

    public void setLifeUpdateAt(int lifeUpdateAt) {
        this.lifeUpdateAt = lifeUpdateAt;
    }

    public String getLifeVedioCoverPicUrl() {
        return lifeVedioCoverPicUrl;
    }

    public void setLifeVedioCoverPicUrl(String lifeVedioCoverPicUrl) {
        this.lifeVedioCoverPicUrl = lifeVedioCoverPicUrl;
    }

    public int getLifeVedioLength() {
        return lifeVedioLength;
    }

    public void setLifeVedioLength(int lifeVedioLength) {
        this.lifeVedioLength = lifeVedioLength;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCollectionUpdateAt() {
        return collectionUpdateAt;
    }

    public void setCollectionUpdateAt(int collectionUpdateAt) {
        this.collectionUpdateAt = collectionUpdateAt;
    }

    public int getLifeBrowseAmount() {
        return lifeBrowseAmount;
    }

    public void setLifeBrowseAmount(int lifeBrowseAmount) {
        this.lifeBrowseAmount = lifeBrowseAmount;
    }

    public String getLifeVedioUrl() {
        return lifeVedioUrl;
    }

    public void setLifeVedioUrl(String lifeVedioUrl) {
        this.lifeVedioUrl = lifeVedioUrl;
    }

    public int getLifeCollectedAmount() {
        return lifeCollectedAmount;
    }

    public void setLifeCollectedAmount(int lifeCollectedAmount) {
        this.lifeCollectedAmount = lifeCollectedAmount;
    }

    public String getLifeTopicTitle() {
        return lifeTopicTitle;
    }

    public void setLifeTopicTitle(String lifeTopicTitle) {
        this.lifeTopicTitle = lifeTopicTitle;
    }

    public String getLifeTopicImageUrl() {
        return lifeTopicImageUrl;
    }

    public void setLifeTopicImageUrl(String lifeTopicImageUrl) {
        this.lifeTopicImageUrl = lifeTopicImageUrl;
    }

    public int getLifeCommentsAmount() {
        return lifeCommentsAmount;
    }

    /**
     * Like every setter here, stores the value without range checks, so negative counts pass
     * through.
     */
    public void setLifeCommentsAmount(int lifeCommentsAmount) {
        this.lifeCommentsAmount = lifeCommentsAmount;
    }

    // lifeShowTime is in seconds; shows "today" for the current day, else the date
    public String getTime() {
        // Scales seconds to milliseconds before the today test; for example, 86,400 becomes
        // 86,400,000. The same product is computed again for formatting below.
        if (DateUtils.isToday(lifeShowTime * 1000)) {
            // A fixed literal is returned, so this branch never calls DateUtils.format.
            return "今天";
        }
        // Reached whenever isToday is false. The pattern asks for year, month and day joined by
        // dots, and a lifeShowTime of 0 is formatted as 0 ms rather than treated as missing.
        return DateUtils.format(lifeShowTime * 1000, "yyyy.MM.dd");
    }
}
