/*
 * Delays a fragment's first data load until it is both visible to the user and its activity is
 * created, whichever happens last. Either event calls checkLazyLoad, and loaded keeps lazyLoad
 * from running twice unless a reload is forced.
 */
package com.lanvonia.lanvonia.wake.chair.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanvonia.lanvonia.base.BaseFragment;

public abstract class LazyLoadFragment extends BaseFragment {

    protected boolean visibleToUser;
    protected boolean created;
    protected boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        checkLazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        created = true;
        checkLazyLoad();
    }

    /**
     * Returns whether lazyLoad ran; e.g. a visible hint before onActivityCreated returns false,
     * and the later onActivityCreated call then loads.
     */
    public boolean checkLazyLoad(){
        return loadIfReady(false);
    }

    public abstract void lazyLoad();

    /**
     * forceReload bypasses only the loaded flag; a forced reload still needs both visibility and
     * creation.
     */
    public boolean loadIfReady(boolean forceReload){
        if((!loaded || forceReload)
                && visibleToUser
                && created){
            lazyLoad();
            // Set after lazyLoad returns, so if lazyLoad throws, loaded stays false and a later
            // check tries again.
            loaded = true;
            return true;
        }
        return false;
    }
}
