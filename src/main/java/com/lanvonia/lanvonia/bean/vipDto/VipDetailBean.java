/*
 * Holds the VIP detail page as plain fields, each with a getter and setter: the product shown for
 * purchase, the texts and picture for sharing the page, and the list of InfosBean entries that
 * make up the page body.
 */
package com.lanvonia.lanvonia.bean.vipDto;

import java.util.List;

/**
 * The VIP detail page: the product to buy, the share texts and the page entries.
 */
public class VipDetailBean {
    private String name;
    /**
     * productId and productType together identify what is bought; both are ints stored as
     * received.
     */
    private int productId;
    private int productType;
    /**
     * shareMainTitle, shareSubtitle, shareUrl and sharePicUrl fill the share card of the page.
     */
    private String shareMainTitle;
    private String shareSubtitle;
    private String shareUrl;
    private String sharePicUrl;
    /**
     * Each entry's type decides how it is drawn; the list is null until set.
     */
    private List<InfosBean> infos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getShareMainTitle() {
        return shareMainTitle;
    }

    public void setShareMainTitle(String shareMainTitle) {
        this.shareMainTitle = shareMainTitle;
    }

    public String getShareSubtitle() {
        return shareSubtitle;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public List<InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }
}
