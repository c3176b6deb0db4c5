/*
 * Shows a full-width, undimmed dialog inflated from the first-sign layout. Its ok button and its
 * image both submit a sign-in request, record a tracking event, open SignActiveActivity on a
 * user-specific page and then close the dialog; the close icon only closes it. Either static show
 * helper creates the instance and applies the cancelable flag before attaching it. ButterKnife
 * fills the three view fields during onCreateView, and setupViews must run after that because it
 * attaches listeners to them. The sign request's outcome is only logged and never changes the
 * dialog.
 */
package com.lanvonia.lanvonia.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.h5.SignActiveActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewUserFollowUpSignDialog extends AppCompatDialogFragment {
    public static final String TAG = "NewUserFollowUpSignDialog";

    public static NewUserFollowUpSignDialog showFromActivity(FragmentActivity activity,
                                                             boolean canCancel) {
        NewUserFollowUpSignDialog dialog = newInstance();
        dialog.setCancelable(canCancel);
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        transaction.add(dialog, TAG);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost that the dialog is not restored if the activity is recreated from
        // that saved state.
        transaction.commitAllowingStateLoss();
        return dialog;
    }

    public static NewUserFollowUpSignDialog showFromFragment(Fragment fragment,
                                                             boolean canCancel) {
        NewUserFollowUpSignDialog dialog = newInstance();
        dialog.setCancelable(canCancel);
        // show commits a normal transaction on the fragment's manager, so calling this after that
        // manager has saved its state throws IllegalStateException.
        dialog.show(fragment.getFragmentManager(), TAG);
        return dialog;
    }
    /**
     * These three fields are null until the generated binding fills them during onCreateView.
     */
    @BindView(R.id.dialog_new_user_sign_image)
    ImageView img;
    @BindView(R.id.dialog_new_user_sign_closed)
    ImageView closed;
    @BindView(R.id.dialog_new_user_sign_ok)
    TextView ok;

    public NewUserFollowUpSignDialog() {
    }
    public static NewUserFollowUpSignDialog newInstance() {
        return new NewUserFollowUpSignDialog();
    }



    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undimmed; the layout set below
        // makes the window span the screen width and only as tall as its content.
        windowParams.dimAmount = 0f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(windowParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title area; a theme of 0 lets the framework pick the default theme
        // for that style.
        setStyle(STYLE_NO_TITLE, 0);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // An empty ColorDrawable is transparent, so it replaces the window's default background
        // and only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        //点击外部屏幕不会消失
        getDialog().setCanceledOnTouchOutside(false);
        View root = inflater.inflate(R.layout.dialog_new_user_first_sign, container,false);
        // Binding must happen before setupViews, which dereferences ok, img and closed.
        ButterKnife.bind(this, root);
        setupViews();
        return root;
    }

    private void setupViews() {
        // The map is built once when the view is created, so the tracked User_ID is the account's
        // wid at that moment, even if the session changes later.
        Map<String, String> params = new HashMap<>();
        params.put("User_ID",UserSession.getInstance().getUserAccount().wid);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is started before dismiss, and its tag is the plain string passed
                // here.
                postSignInfo("saveSignInformation");
                EventTracker.getInstance().trackEventWithParams("A01",
                        "A0105", "click_trigger",params);
                // The page address is newVipUidUrl with the current user id string appended, read
                // at click time rather than at setup.
                SignActiveActivity.start(getActivity(), UrlConstants.newVipUidUrl + UserSession
                        .getInstance().getUserIdString(), null, "A01",
                        "A0105");
                dismiss();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                postSignInfo("saveSignInformation");
                EventTracker.getInstance().trackEventWithParams("A01",
                        "A0105", "click_trigger",params);
                SignActiveActivity.start(getActivity(), UrlConstants.newVipUidUrl + UserSession
                        .getInstance().getUserIdString(), null, "A01",
                        "A0105");
                dismiss();
            }
        });
        closed.setOnClickListener(view -> onCloseClicked(view));

    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * 提交签到信息，请求以 tag 标记
     */
    public void postSignInfo(final Object tag) {
        // The body comes from signing the common object parameters; json is final so the success
        // log can print exactly what was sent.
        final String json = RequestParams.signObjectBody(RequestParams.objectParams());
        // The JSON string goes as the request content to saveSignInformationUrl with a JSON
        // content type, and the caller's tag is attached to the request.
        HttpClient.head().url(ApiEndpoints.saveSignInformationUrl).content(json).addHeader("Content-Type", "application/json")
                .tag(tag).build().execute(new HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                logSuccess(response);
            }

            @Override
            public String parseNetworkResponse(Response response) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                   // Failures are only logged with the exception message; nothing is retried or
                   // shown to the user.
                   Logger.d("v1.0 新版 首次签到失败--->" + e.getMessage());
            }
            public void logSuccess(String response) {
                Logger.d("v1.0 新版 首次签到成功--->json:->"+json + "\nresponse:->"+response);
            }

        });

    }

}
