/*
 * No fields here either; the type itself is the whole message.
 */
package com.lanvonia.lanvonia.wake.practice.customized.event;

import android.support.annotation.Keep;

@Keep
public class RefreshCustomizedLessonEvent {
    /**
     * 刷新定制课程
     */

}
