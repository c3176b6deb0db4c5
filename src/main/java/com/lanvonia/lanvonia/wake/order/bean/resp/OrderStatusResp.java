/*
 * Gathers the results of a paid order: the order, what was bought, coupons, the user's svip state,
 * distribution and mini-program jump data, a gift activity and camp details. getCamp turns the
 * nested CampInfo into a PracticeHomeCampBean, and isGroupBooking defers to the order's own check.
 * Both methods dereference their field directly, so camp or order must be set before either is
 * called.
 */
package com.lanvonia.lanvonia.wake.order.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.order.bean.ActivityGive;
import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.PracticeHomeCampBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 支付完成后，获取订单状态返回的内容
 */
@Keep
public class OrderStatusResp  implements Serializable {


    public OrderInfo2 order;

    public AppLesson lesson;

    public AppLive live;

    public List<Coupon> coupons;


    //组队微课时会返回该字段
    public GroupBookingLessonBean groupBooking;


    public UserSvip user;

    /**
     * Nested so it serializes along with the response, and holds the svip flags and expiry for one
     * user.
     */
    public static class UserSvip implements Serializable {
        public long id;
        public int has_been_svip;
        public int is_svip;
        public long u_svip_expire_at;

    }


    public DistMarketing distributionMarketingLink;

    public String jumpToWjSmallProgramAddress;
    public String jumpToWjSmallProgramPicImg;
    public int isJumpToWjSmallProgram;
    public String sharedDesc;
    public int isShowAddressButton;

    public ActivityGive activityGive;

    public CampInfo camp;

    /**
     * Camp details in the response's own field names, which getCamp maps onto
     * PracticeHomeCampBean's field names.
     */
    public static class CampInfo implements Serializable {
        public long id;
        public String purpose;
        public String name;
        public String publicityImg;
        public String orderImg;
        public int itemNum;
        public BigDecimal salePrice;
        public String protocol;
        public int status;
    }

    /**
     * Builds a new bean on each call and copies every CampInfo field except status; requires camp
     * to be non-null.
     */
    public PracticeHomeCampBean getCamp() {
        PracticeHomeCampBean practiceHomeCampBean = new PracticeHomeCampBean();
        practiceHomeCampBean.id = camp.id;
        practiceHomeCampBean.publicity_img = camp.publicityImg;
        practiceHomeCampBean.item_num = camp.itemNum;
        practiceHomeCampBean.name = camp.name;
        practiceHomeCampBean.order_img = camp.orderImg;
        practiceHomeCampBean.sale_price = camp.salePrice;
        practiceHomeCampBean.protocol = camp.protocol;
        practiceHomeCampBean.purpose = camp.purpose;
        return practiceHomeCampBean;
    }

    /**
     * Requires order to be non-null, since the answer comes entirely from OrderInfo2's source type
     * check.
     */
    public boolean isGroupBooking() {
        return order.isSourceTypeIsGroupBooking();
    }

    /**
     * Defaults to false and is never set by this class.
     */
    public boolean neeedFillForm = false;


}
