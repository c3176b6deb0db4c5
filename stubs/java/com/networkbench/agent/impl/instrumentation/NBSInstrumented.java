// Stand-in for Tingyun (networkbench) APM's NBSInstrumented annotation (not served by any registry): marks classes the APM build plugin rewrote; no effect at run time.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
