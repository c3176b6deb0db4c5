// Stand-in for kennyc MultiStateView (not on Maven Central): a container that shows one of its content, loading, empty
// and error views. State views come from the msv_loadingView/msv_emptyView/msv_errorView layout attributes when the app
// declares them, else plain views built in code.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private int viewState = VIEW_STATE_UNKNOWN;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingView = inflateAttr(inflater, attrs, "msv_loadingView");
        emptyView = inflateAttr(inflater, attrs, "msv_emptyView");
        errorView = inflateAttr(inflater, attrs, "msv_errorView");
        // When a layout attribute is absent, this stub builds its own view for that state: a
        // progress bar, or a centred label with fixed text. The kennyc view leaves that state's
        // view null.
        if (loadingView == null) {
            loadingView = new ProgressBar(context);
        }
        if (emptyView == null) {
            emptyView = label(context, "暂无数据");
        }
        if (errorView == null) {
            errorView = label(context, "加载失败，点击重试");
        }
        addStateView(loadingView);
        addStateView(emptyView);
        addStateView(errorView);
        int state = attrValue(attrs, "msv_viewState", VIEW_STATE_CONTENT, false);
        setViewState(state);
    }

    private int attrValue(AttributeSet attrs, String name, int fallback, boolean resource) {
        // Attribute ids are looked up by name in the app's own package at run time. If the app
        // does not declare an attribute (id 0), or there is no AttributeSet, the fallback is used
        // and the XML value is ignored. The kennyc view reads its own declared attributes.
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) {
            return fallback;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        int value = resource ? a.getResourceId(0, fallback) : a.getInt(0, fallback);
        a.recycle();
        return value;
    }

    private View inflateAttr(LayoutInflater inflater, AttributeSet attrs, String name) {
        int layout = attrValue(attrs, name, 0, true);
        return layout == 0 ? null : inflater.inflate(layout, this, false);
    }

    private TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void addStateView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        LayoutParams params = lp == null
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
                : new LayoutParams(lp);
        if (lp == null) {
            view.setLayoutParams(params);
        }
        super.addView(view, -1, view.getLayoutParams());
    }

    private boolean isStateView(View view) {
        return view == loadingView || view == emptyView || view == errorView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentView == null && !isStateView(child)) {
            contentView = child;
        }
        super.addView(child, index, params);
        if (child == contentView) {
            updateVisibility();
        }
    }

    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_LOADING:
                return loadingView;
            case VIEW_STATE_CONTENT:
                return contentView;
            case VIEW_STATE_EMPTY:
                return emptyView;
            case VIEW_STATE_ERROR:
                return errorView;
            default:
                return null;
        }
    }

    public void setViewState(int state) {
        if (state == viewState) {
            return;
        }
        viewState = state;
        updateVisibility();
    }

    private void updateVisibility() {
        for (int state = VIEW_STATE_CONTENT; state <= VIEW_STATE_LOADING; state++) {
            View view = getView(state);
            if (view != null) {
                view.setVisibility(state == viewState ? View.VISIBLE : View.GONE);
            }
        }
    }

}
