/*
 * Gson typed callback that shows a noncancelable loading indicator through the given
 * LoadingNewView before a request and dismisses it afterwards. Each override calls the superclass
 * hook first.
 */
package com.lanvonia.lanvonia.net.callback;

import okhttp3.Request;

public abstract class LoadingNewCallback<T> extends GsonTypedCallback<T> {
    private LoadingNewView loading;

    protected LoadingNewCallback(LoadingNewView loading, Class<T> classOfT) {
        super(classOfT);
        this.loading = loading;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        loading.showNoncancelableLoadingNew();
    }

    @Override
    public void onAfter() {
        super.onAfter();
        loading.dismissNoncancelableLoadingNew();
    }

    public interface LoadingNewView {
        void showNoncancelableLoadingNew();
        void dismissNoncancelableLoadingNew();
    }
}
