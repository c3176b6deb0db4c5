/*
 * Shows a full-width, undimmed, title-less dialog offering a new user a first sign-in reward.
 * Three views share one click handler. The close icon just dismisses; the image and OK text log a
 * click event, then send the sign request if a user is logged in, or else ask the host activity to
 * log in. The request completes after the dialog is dismissed, so the activity is kept in
 * hostActivity first. On success it adds a success dialog to that activity and stores today's date
 * and a count of 1 in preferences.
 */
package com.lanvonia.lanvonia.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.base.BaseAppCompatActivity;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewUserFirstSignDialog extends AppCompatDialogFragment {

    public static final String TAG = "NewUserFirstSignDialog";

    /**
     * Adds the dialog with commitAllowingStateLoss, so it can be shown even after the activity
     * saved its state, and logs a show event. showFromFragment uses show() and logs nothing.
     */
    public static NewUserFirstSignDialog showFromActivity(FragmentActivity fragmentActivity, boolean cancelable) {
        NewUserFirstSignDialog newUserFirstSignDialog = new NewUserFirstSignDialog();
        newUserFirstSignDialog.setCancelable(cancelable);
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(newUserFirstSignDialog, TAG)
                .commitAllowingStateLoss();

        EventTracker.getInstance().trackEvent("A01", "A0102", "show_trigger");

        return newUserFirstSignDialog;
    }

    /**
     * Uses the fragment's own FragmentManager, so the dialog belongs to the same manager as that
     * fragment.
     */
    public static NewUserFirstSignDialog showFromFragment(Fragment fragment, boolean cancelable) {
        NewUserFirstSignDialog newUserFirstSignDialog = new NewUserFirstSignDialog();
        newUserFirstSignDialog.setCancelable(cancelable);
        newUserFirstSignDialog.show(fragment.getFragmentManager(), TAG);
        return newUserFirstSignDialog;
    }

    public static NewUserFirstSignDialog newInstance() {
        return new NewUserFirstSignDialog();
    }

    @BindView(R.id.dialog_new_user_sign_image)
    ImageView img;

    @BindView(R.id.dialog_new_user_sign_ok)
    TextView ok;

    @BindView(R.id.dialog_new_user_sign_closed)
    ImageView closed;

    private FragmentActivity hostActivity;

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        lp.dimAmount = 0f;
        // The window spans the full width and takes its height from the content.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹出窗口占满屏幕，高度自定义
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setting dialog's background as transparent
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        // Outside taps never close it; a back press still depends on the cancelable flag passed to
        // the show methods.
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.dialog_new_user_first_sign, container, false);
        ButterKnife.bind(this, view);

        initViews();
        return view;

    }

    private void initViews() {
    }

    @OnClick({R.id.dialog_new_user_sign_closed, R.id.dialog_new_user_sign_image, R.id.dialog_new_user_sign_ok})
    public void onClickViewed(View view) {
        Map<String, String> params;

        FragmentActivity activity;
        // The image and the OK text fall into the same branch, so tapping either behaves the same
        // way.
        switch (view.getId()) {
            case R.id.dialog_new_user_sign_closed:
                dismiss();
                break;
            case R.id.dialog_new_user_sign_ok:
            case R.id.dialog_new_user_sign_image:
                //弹窗点击
                params = new HashMap<>();
                // The event is logged before the login check, so it is sent for logged-out users
                // too.
                params.put("User_ID", UserSession.getInstance().getUserAccount().wid);
                EventTracker.getInstance().trackEventWithParams("A01", "A0104", "click_trigger", params);

                if (UserSession.isLoggedIn()) {
                    // Kept before dismiss() because the response arrives later, when getActivity()
                    // may already be null after detaching.
                    hostActivity = getActivity();
                    // The string only tags the request; it is not sent as the body.
                    submitSign("saveSignInformation");

                } else {
                    activity = getActivity();
                    // A logged-out user is sent to login only when the host is a
                    // BaseAppCompatActivity; otherwise the tap just closes the dialog.
                    if (activity instanceof BaseAppCompatActivity) {
                        ((BaseAppCompatActivity) activity).checkLogin();
                    }
                }
                // Both branches dismiss right after the tap, without waiting for the request.
                dismiss();
                break;
        }
    }

    public void submitSign(Object bodyObject) {
        // The body comes from RequestParams' shared parameters, not from bodyObject; json is final
        // so the callback can include it in the success log.
        final String json = RequestParams.signObjectBody(RequestParams.objectParams());

        HttpClient.head().url(ApiEndpoints.saveSignInformationUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(bodyObject)
                .build()
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        logSuccess(response);

                        // Skips the success dialog if the host is gone or finishing;
                        // commitAllowingStateLoss lets it be added even after the activity saved
                        // its state.
                        if (hostActivity != null && !hostActivity.isFinishing()) {
                            // 领取成功的弹窗
                            hostActivity.getSupportFragmentManager().beginTransaction()
                                    .add(NewUserGetSuccessDialog.newInstance(), "NewUserGetSuccessDialog")
                                    .commitAllowingStateLoss();
                        }

                        // Runs whether or not the success dialog was shown, storing the local date
                        // in yyyy-MM-dd form under showPopDate with a showPopCount of 1.
                        String date=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        PrefsHelper.getInstance().putValue("showPopDate", date);
                        PrefsHelper.getInstance().putValue("showPopCount", 1);
                    }

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Delegates to parseResponse, which returns null without reading the body.
                        return parseResponse(response);
                    }


                    @Override
                    public void onError(Call call, Exception e) {
                        // A failure is only logged; there is no retry and no message to the user,
                        // and the preferences stay unchanged.
                        Logger.d("v1.0 新版 首次签到失败--->" + e.getMessage());
                    }

                    public void logSuccess(String s) {
                        Logger.d("v1.0 新版 首次签到成功--->json:->" + json + "\nresponse:->" + s);
                    }


                    public String parseResponse(Response response) throws Exception {
                        return null;
                    }
                });

    }
}
