/*
 * One camp in the camp list; TrainningClubListAdapter groups type 0 rows under "我的训练营" and type 1
 * rows under "最新".
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class TrainningClubListItem {
    public int id;

    /**
     * 0是我参加的训练营，1是我未参加的训练营
     **/
    public int type;

    public String name;
    public String phase;
    public BigDecimal salePrice;
    public String publicityImg;
}
