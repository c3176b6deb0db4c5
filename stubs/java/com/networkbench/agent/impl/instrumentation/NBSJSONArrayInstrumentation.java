// Stand-in for Tingyun (networkbench) APM's NBSJSONArrayInstrumentation (not served by any registry): the rewritten `new JSONArray(json)`; parses as that did.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {
    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}
