/*
 * Defers a fragment's loadData until it is both visible to the user and its activity is created.
 * Both callbacks check, since either may come last. dataLoaded then blocks repeat loads unless
 * loadIfNeeded is called with true.
 */
package com.lanvonia.lanvonia.wake.chair.common;

import android.os.Bundle;

import com.lanvonia.lanvonia.base.BaseFragment;

/**
 * <per>
 * 懒加载Fragment
 * <pre>
 */
public abstract class LazyFragment extends BaseFragment {
    protected boolean activityCreated;
    protected boolean userVisible;
    protected boolean dataLoaded;

    /**
     * 加载数据
     */
    public abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        tryLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        tryLoad();
    }

    public boolean tryLoad() {
        return loadIfNeeded(false);
    }

    /**
     * Returns true only when loadData actually ran; passing true reloads a visible, created
     * fragment that has already loaded.
     */
    public boolean loadIfNeeded(boolean needReload) {
        if (userVisible && activityCreated) {
            // 可见并且创建了，没有加载过或需要重新加载
            if (!dataLoaded || needReload) {
                loadData();
                dataLoaded = true;
                return true;
            }
        }
        return false;
    }
}
