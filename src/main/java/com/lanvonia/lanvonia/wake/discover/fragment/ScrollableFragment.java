/*
 * Base for lazily loaded fragments that act as a scrollable child and must support an explicit
 * refresh.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import com.lanvonia.lanvonia.base.LazyFragment;
import com.lanvonia.lanvonia.views.scrollableLayout.ScrollableHelper.ScrollableChild;

public abstract class ScrollableFragment extends LazyFragment implements ScrollableChild {

    public abstract void onRefresh();
}
