/*
 * Carries one training camp's id, name, texts, item count, sale price and images as public fields;
 * @Keep stops code shrinking from removing or renaming them.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 训练营课程的实体
 */

@Keep
public class PracticeHomeCampBean implements Serializable {
    // 训练营id
    public long id;
    // 训练营名称
    public String name;

    public String purpose;

    public String protocol;
    public int item_num;

    // 活动价
    public BigDecimal sale_price;

    public String publicity_img;

    public String order_img;

}
