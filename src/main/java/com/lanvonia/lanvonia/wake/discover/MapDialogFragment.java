/*
 * Shows a bottom-sheet dialog with up to two option rows and a cancel row. newInstance stores the
 * two visibility flags in the arguments bundle, onCreate reads them back, and onViewCreated hides
 * each option whose flag is false. Taps arrive in onClick: the two options go to the
 * OnMapOptionListener given through setListener, and the cancel row dismisses the sheet. Views are
 * bound in onCreateView and released in onDestroyView.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;

public class MapDialogFragment extends BottomSheetDialogFragment {
    /**
     * Argument keys that newInstance writes and onCreate reads, so both sides must use the same
     * constant.
     */
    private static final String SHOW_BAIDU = "show_baidu";
    private static final String SHOW_AMAP = "show_amap";

    private Unbinder unbinder;

    @BindView(R.id.text_baidu)
    TextView textBaidu;
    @BindView(R.id.text_amap)
    TextView textAmap;

    /**
     * These stay false when no arguments were set, and onViewCreated then hides both option rows.
     */
    private boolean showBaidu;
    private boolean showAmap;

    /**
     * Kept as a field rather than in the arguments, so a fragment the system recreates starts with
     * no listener; onClick then skips the callback.
     */
    private OnMapOptionListener listener;

    /**
     * Empty public constructor the framework uses to recreate the fragment; callers should use
     * newInstance so the flags are set.
     */
    public MapDialogFragment() {

    }

    public static MapDialogFragment newInstance(boolean showBaidu, boolean showAmap) {
        MapDialogFragment fragment = new MapDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_BAIDU, showBaidu);
        args.putBoolean(SHOW_AMAP, showAmap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            showBaidu = args.getBoolean(SHOW_BAIDU);
            showAmap = args.getBoolean(SHOW_AMAP);
        }
    }

    public void setListener(OnMapOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar. A window feature must be requested before content is
        // attached, which is why this comes before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textBaidu.setVisibility(showBaidu ? View.VISIBLE : View.GONE);
        textAmap.setVisibility(showAmap ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; the binder throws if it is unbound a second
        // time.
        unbinder.unbind();
    }

    @OnClick
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Option taps only notify the listener and leave the sheet open; only the cancel row
        // dismisses it here.
        switch (v.getId()) {
            case R.id.text_baidu:
                if (listener != null) {
                    listener.onBaiduClick();
                }
                break;
            case R.id.text_amap:
                if (listener != null) {
                    listener.onAmapClick();
                }
                break;
            case R.id.text_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Callback for the two option rows; the code that creates the sheet decides what each choice
     * does and whether to dismiss it.
     */
    public interface OnMapOptionListener {
        void onBaiduClick();
        void onAmapClick();
    }
}
