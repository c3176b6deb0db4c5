// Stand-in for Tingyun (networkbench) APM's NBSTraceEngine (not served by any registry): trace start hook; nothing is measured or sent.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}
