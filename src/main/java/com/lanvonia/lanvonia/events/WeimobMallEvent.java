/*
 * Keep-annotated event with no fields; only its class carries meaning.
 */
package com.lanvonia.lanvonia.events;

import android.support.annotation.Keep;

@Keep
public class WeimobMallEvent {

}
