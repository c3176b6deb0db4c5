/*
 * Display model for a purchasable product, filled by ProductInfoBuilder from order or
 * prepare-order data.
 */
package com.lanvonia.lanvonia.wake.order.bean;

import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class ProductInfo {
    /**
     * Sentinel for no class count; ProductInfoFactory passes it explicitly for some products.
     */
    public static final int CLASS_AMOUNT_NONE=-1;

    public boolean isSvip;
    public String image;
    public String title;
    public int classAmount;
    public String teacherName;
    private BigDecimal price;
    public String productDesc;

    /**
     * Replaces a null price with zero on first read and stores it, so callers never get null and
     * later calls return that same instance; setPrice(null) makes the next call create a fresh
     * zero.
     */
    public BigDecimal getPrice(){
        if(price==null)
            price=new BigDecimal(0);
        return price;
    }

    public void setPrice(BigDecimal price){
        this.price=price;
    }

    public ProductInfo(String productDesc, boolean isSvip, String image, String title, int classAmount, String teacherName, BigDecimal price) {
        this.isSvip = isSvip;
        this.image = image;
        this.title = title;
        this.classAmount = classAmount;
        this.teacherName = teacherName;
        this.price = price;
        this.productDesc = productDesc;
    }
}
