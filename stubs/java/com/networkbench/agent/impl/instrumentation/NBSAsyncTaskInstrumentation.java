// Stand-in for Tingyun (networkbench) APM's NBSAsyncTaskInstrumentation (not served by any registry): the rewritten AsyncTask.execute; runs the task as that did.
package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

public class NBSAsyncTaskInstrumentation {
    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
