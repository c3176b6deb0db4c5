/*
 * Wraps a paged list of MyOrder entries in its single field.
 */
package com.lanvonia.lanvonia.wake.order.my.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;

@Keep
public class MyOrdersResp {
    public PageObject<MyOrder> orders;
}
