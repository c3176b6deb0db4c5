// Stand-in for GrowingIO's Instrumented annotation (not served by any registry): marks methods the GrowingIO build plugin rewrote; no effect at run time.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
