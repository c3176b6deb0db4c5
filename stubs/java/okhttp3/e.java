/*
 * Stand-in for okhttp3.e, the obfuscated name of okhttp3.Call that old project callbacks take in
 * onError(e call, Exception e). It wraps the real Call; d() is isCanceled().
 */
package okhttp3;

import java.io.IOException;

public class e implements Call {
    private final Call call;

    public e(Call call) {
        this.call = call;
    }

    public Call call() {
        return call;
    }

    public boolean d() {
        return call.isCanceled();
    }

    @Override
    public Request request() {
        return call.request();
    }

    @Override
    public Response execute() throws IOException {
        return call.execute();
    }

    @Override
    public void enqueue(Callback responseCallback) {
        call.enqueue(responseCallback);
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public okio.Timeout timeout() {
        return call.timeout();
    }

    @Override
    public Call clone() {
        return new e(call.clone());
    }
}
