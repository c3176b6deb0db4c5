package com.lanvonia.lanvonia.wake.order.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Wrapper whose single field holds the channel-specific payment parameters.
 */
@Keep
public class PayParmsResp implements Serializable{
    public PayParam payParam;
}
