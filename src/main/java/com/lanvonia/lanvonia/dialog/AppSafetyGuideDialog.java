/*
 * Shows the app's safety guide as a dialog fragment whose four texts are wired to onViewClicked
 * through @OnClick. Agreeing records a flag of 1 under "APPSAFETYGUIDE" in PrefsHelper, dismisses
 * the dialog, then posts SafetyGuideAgreedEvent on the default EventBus. Refusing only posts
 * SafetyGuideRefusedEvent and leaves the dialog open for a subscriber to act on. The two remaining
 * texts open pages in H5Activity.
 */
package com.lanvonia.lanvonia.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.SafetyGuideAgreedEvent;
import com.lanvonia.lanvonia.events.SafetyGuideRefusedEvent;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.wake.h5.H5Activity;

import de.greenrobot.event.EventBus;

public class AppSafetyGuideDialog extends AppCompatDialogFragment {
    public static AppSafetyGuideDialog newInstance() {
        return new AppSafetyGuideDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title area is dropped.
        setStyle(STYLE_NO_TITLE,0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the window's default frame with an empty drawable so only the inflated layout's
        // own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_safety_guide, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_iKnow, R.id.tv_refuse, R.id.tv_service_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_iKnow:
                // The flag is written before the event is posted, so subscribers that read the
                // preference already see 1.
                PrefsHelper.getInstance().putValue("APPSAFETYGUIDE",1);
                // Allowing state loss avoids an exception when the tap lands after the host has
                // saved its state.
                dismissAllowingStateLoss();
                EventBus.getDefault().post(new SafetyGuideAgreedEvent());
                break;
            case R.id.tv_refuse:
                EventBus.getDefault().post(new SafetyGuideRefusedEvent());
                break;
            case R.id.tv_service_agreement:
                H5Activity.start(getContext(), UrlConstants.userAgreementUrl, "服务协议");
                break;
            case R.id.tv_privacy_policy:
                H5Activity.start(getContext(), "http://h5.app.example/app_html/privacyAgr.html?v=648&pt=a", "隐私政策");
                break;
        }
    }
}
