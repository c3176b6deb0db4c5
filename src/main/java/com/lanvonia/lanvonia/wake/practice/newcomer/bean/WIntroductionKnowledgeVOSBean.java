package com.lanvonia.lanvonia.wake.practice.newcomer.bean;

import android.support.annotation.Keep;

/**
 * One yoga knowledge article on the newcomer page: its picture, title and how many users agree
 * (stands in for the missing class).
 */
@Keep
public class WIntroductionKnowledgeVOSBean {

    private long articleId;
    private String name;
    private String imgUrl;
    private int identificationNum;

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIdentificationNum() {
        return identificationNum;
    }

    public void setIdentificationNum(int identificationNum) {
        this.identificationNum = identificationNum;
    }
}
