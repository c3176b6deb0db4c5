/*
 * Has no fields; receivers react to the event type alone.
 */
package com.lanvonia.lanvonia.wake.practice.customized.event;

import android.support.annotation.Keep;

@Keep
public class CloseCustomizedPageEvent {
    /**
     * 关闭定制页面
     */

}
