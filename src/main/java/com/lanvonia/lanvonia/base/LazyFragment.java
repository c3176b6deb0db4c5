/*
 * Loads fragment data lazily: fetchData runs the first time the fragment is both visible to the
 * user and past onActivityCreated. Whichever of those two callbacks comes second triggers the
 * load.
 */
package com.lanvonia.lanvonia.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 支持Fragment懒加载
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean isActivityCreated;

    protected boolean isVisibleToUser;

    protected boolean isDataLoaded;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.isActivityCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    public boolean lazyLoad() {
        return loadIfNeeded(false);
    }

    public boolean loadIfNeeded(boolean forceload) {

        if (!isVisibleToUser || !isActivityCreated) {
            return false;
        }
        // forceload reloads even after a load has happened; without it, later calls return false.
        if (isDataLoaded == false || forceload) {
            fetchData();
            isDataLoaded = true;
            return true;
        }
        return false;
    }

    public abstract void fetchData();

}
