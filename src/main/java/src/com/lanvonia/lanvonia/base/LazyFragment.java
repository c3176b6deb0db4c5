/*
 * Defers loadData until the fragment has its activity created and is visible to the user;
 * whichever of those two callbacks arrives last triggers the load. The dataLoaded flag limits this
 * to one load, while lazyLoad(true) reloads on demand, still only when both conditions hold.
 */
package com.lanvonia.lanvonia.base;

import android.os.Bundle;

/**
 * 本类适用于如下的使用场景:
 * <pre>
 * 1. 一个Activity中有两个及以上的Fragment需要做tab切换
 * 2. 一些耗时操作不希望每次在tab切换的时都触发，即只在fragment第一次展示时才触发
 * </pre>
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean visibleToUser;

    protected boolean dataLoaded;

    protected boolean activityCreated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        lazyLoadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        lazyLoadIfReady();
    }

    /**
     * 数据加载方法
     */
    public abstract void loadData();

    /**
     * 当onActivityCreated已被回调，并且LazyFragment对用户可见时，才会回调loadData（只回调一次）。
     *
     * @return boolean 是否开始数据加载
     */
    public boolean lazyLoadIfReady() {
        return lazyLoad(false);
    }

    /**
     * 强制刷新数据
     * @param force 是否强制加载
     * @return 是否执行了加载方法
     */
    public boolean lazyLoad(boolean force) {
        // If the visible hint arrives before onActivityCreated, this returns false and the later
        // onActivityCreated call does the load. A hint of false never loads and does not reset
        // dataLoaded.
        boolean doLoad = visibleToUser && activityCreated;

        if (doLoad && (!dataLoaded || force)) {
            loadData();
            // The flag is set only after loadData returns, so if loadData throws it stays false
            // and a later call retries.
            dataLoaded = true;
            return true;
        }
        return false;
    }
}
