/*
 * Carries one order together with the lesson, live session, camp and coupon attached to it, as a
 * serializable, kept response with no behaviour of its own.
 */
package com.lanvonia.lanvonia.wake.order.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.PracticeHomeCampBean;

import java.io.Serializable;

@Keep
public class OrderDetailResp  implements Serializable {


    public OrderInfo2 order;

    public AppLesson lesson;

    public AppLive live;

    public PracticeHomeCampBean camp;

    public Coupon coupon;
}
