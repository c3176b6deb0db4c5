/*
 * Plain data holder for one order entry, with public fields pairing an OrderInfo2 with AppLesson,
 * AppLive, WHealthManager and PracticeHomeCampBean objects; nothing in the class fills or reads
 * them.
 */
package com.lanvonia.lanvonia.wake.order.my.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.PracticeHomeCampBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WHealthManager;

@Keep
public class MyOrder {
    public AppLesson lesson;
    public OrderInfo2 order;
    public AppLive live;
    public WHealthManager wHealthManager;
    public PracticeHomeCampBean wActivityCamp;
}
