package com.lanvonia.lanvonia.views.listener;

/**
 * The header scroll listener under the package some screens import it from; the hooks are
 * those of views.scroll.RecyclerScrollListener.
 */
public abstract class RecyclerScrollListener extends com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener {
}
