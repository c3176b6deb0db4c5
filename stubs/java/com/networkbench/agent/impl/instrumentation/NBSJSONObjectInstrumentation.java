// Stand-in for Tingyun (networkbench) APM's NBSJSONObjectInstrumentation (not served by any registry): the rewritten `new JSONObject(json)`; parses as that did.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
