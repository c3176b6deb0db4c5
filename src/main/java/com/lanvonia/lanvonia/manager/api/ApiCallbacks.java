package com.lanvonia.lanvonia.manager.api;

import com.lanvonia.lanvonia.net.callback.LoadingCallback;

/**
 * A reply callback that shows the loading dialog while the call runs and hands the reply, parsed
 * into the given class, to onResult.
 */
public abstract class ApiCallbacks<T> extends LoadingCallback<T> {

    public ApiCallbacks(LoadingView loadingView, Class<T> classOfT) {
        super(loadingView, classOfT);
    }

    @Override
    public void onParsed(T t) {
        onResult(t);
    }

    public abstract void onResult(T t);
}
