/*
 * Shows the teachers page as a single WebView: onCreateView inflates the layout, binds the view,
 * pads it for the status bar, and turns on JavaScript before returning the view.
 */
package com.lanvonia.lanvonia.wake.teacher;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;

/**
 * Teachers page: one web view (wb_teacher), as its view binding names it.
 */
public class TeacherFragment extends BaseFragment {

    @BindView(R.id.wb_teacher)
    WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher, container, false);
        // Binding against the inflated view fills webView before the settings below use it.
        ButterKnife.bind(this, view);
        setStatusBarPadding(view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        return view;
    }
}
