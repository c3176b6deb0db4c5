/*
 * Keep-annotated event carrying one int type in a public field.
 */
package com.lanvonia.lanvonia.events;

import android.support.annotation.Keep;

@Keep
public class TuneShareEvent {

    public TuneShareEvent(int type) {
        this.type = type;
    }
    public int type;
}
