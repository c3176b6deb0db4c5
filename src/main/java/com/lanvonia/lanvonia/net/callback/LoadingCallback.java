/*
 * Gson-based network callback that shows a noncancelable loading indicator through the given
 * LoadingView when a request starts and dismisses it when the request ends. Each override runs the
 * superclass hook first.
 */
package com.lanvonia.lanvonia.net.callback;

import okhttp3.Request;

public abstract class LoadingCallback<T> extends GsonCallback<T> {
    private LoadingView loadingView;

    protected LoadingCallback(LoadingView loadingView, Class<T> classOfT) {
        super(classOfT);
        this.loadingView = loadingView;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        loadingView.showNoncancelableLoading();
    }

    @Override
    public void onAfter() {
        super.onAfter();
        loadingView.dismissNoncancelableLoading();
    }

    public interface LoadingView {
        void showNoncancelableLoading();

        void dismissNoncancelableLoading();
    }
}
