/*
 * Fluent builder that collects ProductInfo values through chained setters returning this, then
 * hands them to the ProductInfo constructor in createProductInfo.
 */
package com.lanvonia.lanvonia.wake.order.bean;

import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class ProductInfoBuilder {
    /**
     * Stays 0 when setClassAmount is never called, which is not the same as
     * ProductInfo.CLASS_AMOUNT_NONE (-1).
     */
    private int amount;
    private String name;
    private String image;
    private String title;
    private BigDecimal price;
    private boolean svip;
    private String productDesc;

    public ProductInfoBuilder setProductDesc(String productDesc){
        this.productDesc=productDesc;
        return this;
    }

    public ProductInfoBuilder setIsSvip(boolean svip){
        this.svip=svip;
        return this;
    }

    public ProductInfoBuilder setImage(String img){
        image=img;
        return this;
    }

    public ProductInfoBuilder setTitle(String title){
        this.title=title;
        return this;
    }

    public ProductInfoBuilder setClassAmount(int amount){
        this.amount=amount;
        return this;
    }

    public ProductInfoBuilder setTeacherName(String name){
        // The teacher name is kept in the field called name.
        this.name=name;
        return this;
    }

    public ProductInfoBuilder setPrice(BigDecimal price){
        this.price=price;
        return this;
    }

    /**
     * May be called more than once; each call makes a new ProductInfo from the current settings,
     * and a null price is left for ProductInfo.getPrice to turn into zero.
     */
    public ProductInfo createProductInfo(){
        return new ProductInfo(productDesc,svip,image,title,amount,name,price);
    }
}
