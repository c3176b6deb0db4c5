/*
 * Shows a full-width, undimmed dialog that reports a reward already received and the reward for a
 * streak of sign-ins. The day counts are drawn in a highlight color inside otherwise plain
 * sentences. The static helpers create the dialog and set whether it can be cancelled before
 * attaching it. onCreateView inflates the layout, binds the view fields and then runs setupViews,
 * which needs those fields. Tapping ok or the image records a tracking event, opens
 * SignActiveActivity on a user-specific page and closes the dialog; the close icon only closes it.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.h5.SignActiveActivity;

import java.util.HashMap;
import java.util.Map;

public class NewUserGetSuccessDialog extends AppCompatDialogFragment {
    public static final String TAG = "NewUserGetSuccessDialog";
    /**
     * All seven view fields are null until the generated binding runs in onCreateView.
     */
    @BindView(R.id.dialog_new_user_sign_closed)
    ImageView closed;
    @BindView(R.id.dialog_new_user_sign_has_received)
    TextView hasReceived;
    @BindView(R.id.dialog_new_user_sign_has_received_experience)
    TextView hasReceivedExperience;
    @BindView(R.id.dialog_new_user_sign_continue_received)
    TextView continueReceived;
    @BindView(R.id.dialog_new_user_sign_continue_received_experience)
    TextView continueReceivedExperience;
    @BindView(R.id.dialog_new_user_sign_image)
    ImageView img;
    @BindView(R.id.dialog_new_user_sign_ok)
    TextView ok;

    public static NewUserGetSuccessDialog showFromActivity(FragmentActivity activity,
                                                             boolean canCancel) {
        NewUserGetSuccessDialog dialog = newInstance();
        dialog.setCancelable(canCancel);
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        transaction.add(dialog, TAG);
        // commitAllowingStateLoss adds the dialog even after the activity has saved its state, but
        // the dialog is then not restored if the activity is recreated from that state.
        transaction.commitAllowingStateLoss();
        return dialog;
    }

    public static NewUserGetSuccessDialog showFromFragment(Fragment fragment,
                                                           boolean canCancel) {
        NewUserGetSuccessDialog dialog = newInstance();
        dialog.setCancelable(canCancel);
        // show commits normally, so it throws IllegalStateException if the fragment's manager has
        // already saved its state.
        dialog.show(fragment.getFragmentManager(), TAG);
        return dialog;
    }

    public NewUserGetSuccessDialog() {
    }
    public static NewUserGetSuccessDialog newInstance() {
        return new NewUserGetSuccessDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A dim amount of 0 keeps the screen behind the dialog undimmed; the window then spans the
        // full width and only its content's height.
        windowParams.dimAmount = 0f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(windowParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The empty ColorDrawable is transparent, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        //点击外部屏幕不会消失
        getDialog().setCanceledOnTouchOutside(false);
        View root = inflater.inflate(R.layout.dialog_new_user_get_success, container,false);
        // setupViews writes to the bound fields, so it must follow this bind.
        ButterKnife.bind(this, root);
        setupViews();
        return root;
    }

    private void setupViews() {
        // The span covers all of "14天", from index 0 to its length. With SPAN_EXCLUSIVE_EXCLUSIVE,
        // text appended later at either end does not take on the color.
        SpannableStringBuilder sb = new SpannableStringBuilder("14天");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color
                .app_ec2222));
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        sb.setSpan(redSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hasReceivedExperience.setText(sb);
        // append keeps the colored prefix, so the view shows the highlighted "14天" followed by
        // plain text.
        hasReceivedExperience.append("零基础入门课程1天体验券");

        // sb2 uses the same highlight color resource as the other pieces.
        SpannableStringBuilder sb2 = new SpannableStringBuilder("7天");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color
                .app_ec2222));
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        sb2.setSpan(blackSpan, 0, sb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The result is plain "连续签到满", then the colored "7天", then plain "可获得". setText must come
        // first because append only adds to the end of what is already shown.
        continueReceived.setText("连续签到满");
        continueReceived.append(sb2);
        continueReceived.append("可获得");


        // sb3 and sb4 need separate span objects. Both end up in continueReceivedExperience, and
        // one span object marks only one range in a text, so sharing one would leave just one of
        // the two "14天" pieces colored.
        SpannableStringBuilder sb3 = new SpannableStringBuilder("14天");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan3 = new ForegroundColorSpan(getResources().getColor(R.color
                .app_ec2222));
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        sb3.setSpan(redSpan3, 0, sb3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        continueReceivedExperience.setText(sb3);
        continueReceivedExperience.append("零基础入门计划");

        SpannableStringBuilder sb4 = new SpannableStringBuilder("14天");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan4 = new ForegroundColorSpan(getResources().getColor(R.color
                .app_ec2222));
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        sb4.setSpan(redSpan4, 0, sb4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The final text reads colored "14天", plain "零基础入门计划", colored "14天", then plain "体验券".
        continueReceivedExperience.append(sb4);
        continueReceivedExperience.append("体验券");

        // The map is built once at view creation, so User_ID reflects the account's wid at that
        // time.
        Map<String, String> params = new HashMap<>();
        params.put("User_ID",UserSession.getInstance().getUserAccount().wid);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tracking and navigation happen here; this dialog sends no sign-in request.
                EventTracker.getInstance().trackEventWithParams("A01",
                        "A0105", "click_trigger",params);
                // The user id string is appended to newVipUidUrl at click time, not at setup.
                SignActiveActivity.start(getActivity(), UrlConstants.newVipUidUrl + UserSession
                        .getInstance().getUserIdString(), null, "A01",
                        "A0105");
                dismiss();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEventWithParams("A01",
                        "A0105", "click_trigger",params);
                SignActiveActivity.start(getActivity(), UrlConstants.newVipUidUrl + UserSession
                        .getInstance().getUserIdString(), null, "A01",
                        "A0105");
                dismiss();
            }
        });
        // The close icon only dismisses, with no tracking or navigation.
        closed.setOnClickListener(view -> onCloseClicked(view));

    }

    private void onCloseClicked(View view) {
        dismiss();
    }



}
