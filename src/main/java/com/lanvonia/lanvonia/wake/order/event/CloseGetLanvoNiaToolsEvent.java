/*
 * Declares an empty event type whose class alone is the signal, kept by @Keep.
 */
package com.lanvonia.lanvonia.wake.order.event;

import android.support.annotation.Keep;

@Keep
public class CloseGetLanvoNiaToolsEvent {

}
