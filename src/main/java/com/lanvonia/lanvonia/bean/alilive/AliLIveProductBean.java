/*
 * Plain data holder for one product shown in a live stream, with its price kept as BigDecimal so
 * amounts stay exact.
 */
package com.lanvonia.lanvonia.bean.alilive;

import java.math.BigDecimal;

public class AliLIveProductBean {
    /*** 商品id ***/
    public int id;
    /*** 商品名字  ***/
    public String name;
    /*** 商品图片  ***/
    public String img;
    /*** 商品价格  ***/
    public BigDecimal price;
    /*** 商品状态  ***/
    public int status;
    /*** 商品链接  ***/
    public String productLink;
}
