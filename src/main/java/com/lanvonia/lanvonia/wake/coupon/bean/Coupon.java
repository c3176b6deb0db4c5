/*
 * Coupon owned by a user, with status, category, value and validity fields plus helpers that build
 * display strings. coupon_value is a scaled integer whose meaning depends on coupon_category, and
 * the value helpers divide it back out while getUnit and getCategroyText add the suffix and label.
 * The flag fields are ints where 1 means true, and the time helpers return a single space when
 * their field is 0.
 */
package com.lanvonia.lanvonia.wake.coupon.bean;

import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.lanvonia.lanvonia.utils.DateUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class Coupon implements Serializable {

    public static final int STATUS_UNUSED = 1;
    public static final int STATUS_USED = 2;

    /**
     * IntDef only lets lint check assignments; any int can still arrive at runtime.
     */
    @IntDef({STATUS_UNUSED, STATUS_USED})
    public @interface CouponStatus {

    }

    public static final int CATEGORY_DISCOUNT = 1;
    public static final int CATEGORY_CASH = 2;
    public static final int CATEGORY_EXPERIENCE = 3;

    @IntDef({CATEGORY_DISCOUNT, CATEGORY_CASH, CATEGORY_EXPERIENCE})
    public @interface CouponCategory {

    }

    public static final int TYPE_SVIP = 3;
    public static final int TYPE_LESSON_OR_LIVE = 4;
    public static final int TYPE_LESSON_LIVE_SVIP = 5;



    public long id;
    public long coupon2user_id;
    public int coupon_type;
    public String coupon_title;
    /**
     * {@link CouponCategory}
     */
    @CouponCategory
    public int coupon_category;
    /**
     * coupon_category为1时  放大10倍 1表示0.1
     * coupon_category为2时  放大100倍 1表示0.01
     * coupon_category为3时  表示天数
     */
    public int coupon_value;
    public int coupon_time_limit;
    /**
     * The expiry is in seconds, since getExpireTime multiplies it by 1000 before formatting.
     */
    private long coupon2user_start_at;
    private long coupon2user_expire_at;
    /**
     * {@link com.lanvonia.lanvonia.wake.coupon.bean.Coupon.CouponStatus}
     */
    @CouponStatus
    public int coupon2user_status;

    public int coupon2product_type;
    public int lesson_category;
    public int live2_type;
    public long product_id;

    public static final int COUPON2PRODUCT_TYPE_LESSON = 1;
    public static final int COUPON2PRODUCT_TYPE_LESSON_CATEOGRY = 2;
    public static final int COUPON2PRODUCT_TYPE_LIVE2 = 3;
    public static final int COUPON2PRODUCT_TYPE_LIVE2_TYPE = 4;
    public static final int COUPON2PRODUCT_TYPE_SVIP = 5;
    public static final int COUPON2PRODUCT_TYPE_CAMPDETAIL = 6;
    public static final int COUPON2PRODUCT_TYPE_CAMPLIST = 7;

    /**
     * Each flag is true only when it equals 1, so an absent value (0) reads as false.
     */
    private int canBeUsed;
    private int hasExpired; //过期
    private int hasRestrictions; //限制
    private int matchedRestrictions; //条件
    private String coupon_restrictions; //描述


    /**
     * Any category outside the three constants yields an empty unit.
     */
    public String getUnit() {
        String unit = "";
        switch (coupon_category) {
            case CATEGORY_DISCOUNT:
                unit = "折";
                break;
            case CATEGORY_CASH:
                unit = "元";
                break;
            case CATEGORY_EXPERIENCE:
                unit = "天";
                break;
        }
        return unit;
    }

    public String getCategroyText() {
        String categroy = "";
        switch (coupon_category) {
            case CATEGORY_DISCOUNT:
                categroy = "折扣券";
                break;
            case CATEGORY_CASH:
                categroy = "抵现券";
                break;
            case CATEGORY_EXPERIENCE:
                categroy = "VIP券";
                break;
        }
        return categroy;
    }

    /**
     * Discount 85 gives 8.5 and 80 gives "8.0"; cash 500 gives "5.00" and 1999 gives "19.99", as
     * rounding to two places absorbs the float division; other categories show the raw number.
     */
    public String getValueInShow() {
        String value = "";
        switch (coupon_category) {
            case CATEGORY_DISCOUNT:
                value = String.valueOf(coupon_value / 10f);
                break;
            case CATEGORY_CASH:
                BigDecimal b = BigDecimal.valueOf((float) coupon_value / (float) 100);
                value = b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                break;
            case CATEGORY_EXPERIENCE:
                value = String.valueOf(coupon_value);
                break;
            default:
                value = String.valueOf(coupon_value);
                break;
        }
        return value;
    }

    /**
     * Same scaling with trailing zeros stripped: discount 80 gives "8", 85 gives "8.5"; cash 500
     * gives "5" and 1950 gives "19.5".
     */
    public String getValueInShowWithout0() {
        String value = "";
        switch (coupon_category) {
            case CATEGORY_DISCOUNT:
                BigDecimal bg = BigDecimal.valueOf((float) coupon_value / (float) 10);
                String end = bg.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                value = end;
                break;
            case CATEGORY_CASH:
                value = BigDecimal.valueOf((float) coupon_value / (float) 100).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                break;
            case CATEGORY_EXPERIENCE:
                value = String.valueOf(coupon_value);
                break;
            default:
                value = String.valueOf(coupon_value);
                break;
        }
        return value;
    }


    /**
     * Only discount and cash produce text, such as 85 giving "8.5折" and 500 giving "5.00元抵现券"; the
     * experience category and unknown ones give an empty string.
     */
    public String getValueWithUnitInShow() {
        String value = "";
        switch (coupon_category) {
            case CATEGORY_DISCOUNT:
                value = getValueInShow() + getUnit();
                break;
            case CATEGORY_CASH:
                value = getValueInShow() + getUnit() + getCategroyText();
                break;
        }
        return value;
    }


    /**
     * Converts a null description into an empty string.
     */
    public String getDesc() {
        if (TextUtils.isEmpty(coupon_restrictions)) {
            return "";
        }
        return coupon_restrictions;
    }

    public boolean canBeUsed() {
        return canBeUsed == 1;
    }

    public boolean hasExpired() {
        return hasExpired == 1;
    }

    /**
     * An expiry of 0 gives a single space; otherwise the seconds value times 1000 is formatted to
     * the minute.
     */
    public String getExpireTime() {
        if (coupon2user_expire_at == 0) {
            return " ";
        }
        return String.format("有效期至:%s", DateUtils.formatDate(coupon2user_expire_at * 1000, "yyyy-MM-dd HH:mm"));
    }

    /**
     * A limit of 0 gives a single space; otherwise the number of days is inserted as is, such as
     * 30 giving "有效期：30天".
     */
    public String getLimitDays() {
        if (coupon_time_limit == 0) {
            return " ";
        }
        return String.format("有效期：%s天", coupon_time_limit);
    }


}
