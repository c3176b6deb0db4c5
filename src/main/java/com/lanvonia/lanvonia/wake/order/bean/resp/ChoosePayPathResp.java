/*
 * Empty kept response type that serves as the base class for PayOrderResp.
 */
package com.lanvonia.lanvonia.wake.order.bean.resp;

import android.support.annotation.Keep;

@Keep
public class ChoosePayPathResp {
}
