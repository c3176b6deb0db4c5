/*
 * Shows a purchase dialog that fills its text from a parcelled BuyParams and the signed-in user's
 * account, and switches between two layouts depending on whether an SvipEncouragement was passed.
 * Callers build it through newInstance, which stores everything in the arguments bundle. onCreate
 * reads the params and encouragement back, onViewCreated fills the views bound by ButterKnife and
 * starts the lesson-count animation, and onStart sizes the window. Clicking the buy button posts a
 * BuyElseEvent carrying the stored type on the default EventBus and closes the dialog, leaving the
 * purchase itself to whoever subscribes.
 */
package com.lanvonia.lanvonia.wake.buy;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.NumberAnimTextView;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;

import de.greenrobot.event.EventBus;

public class BuyDialogFragment extends AppCompatDialogFragment {
    /**
     * Keys into the arguments bundle: newInstance writes them and onCreate and onViewClick read
     * them back, so a renamed key must change on both sides.
     */
    public static final String KEY_BUY_PARAMS = "buy_params";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SVIP_SALES_RESP = "svip_sales_resp";
    public static final String KEY_SVIP_ENCOURAGEMENT = "svip_encouragement";

    private BuyParams buyParams;
    private SvipEncouragement svipEncouragement;

    /**
     * Precondition: the fragment must come from a factory, because onCreate reads getArguments()
     * without a null check. A null encouragement selects the plain variant in bindData.
     */
    public static BuyDialogFragment newInstance(BuyParams buyParams, SvipEncouragement SVipEncouragement, int type) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_BUY_PARAMS, buyParams);
        args.putSerializable(KEY_SVIP_ENCOURAGEMENT, SVipEncouragement);
        args.putInt(KEY_TYPE, type);
        BuyDialogFragment fragment = new BuyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * As the live pages open it: with the SVIP sales loaded before the dialog is shown, kept under
     * KEY_SVIP_SALES_RESP; no encouragement, so the plain variant shows.
     */
    public static BuyDialogFragment newInstance(BuyParams buyParams, SVipSalesResp sVipSalesResp, int type) {
        // The cast picks the SvipEncouragement overload; a bare null would match both overloads
        // and not compile.
        BuyDialogFragment fragment = newInstance(buyParams, (SvipEncouragement) null, type);
        // This works after setArguments because the fragment keeps a reference to the same bundle,
        // so the extra entry is stored with the others.
        fragment.getArguments().putSerializable(KEY_SVIP_SALES_RESP, sVipSalesResp);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment ignores a style set after its dialog is created, so this must run in
        // onCreate, before onCreateDialog.
        setStyle(STYLE_NO_TITLE, 0);
        buyParams = getArguments().getParcelable(KEY_BUY_PARAMS);
        svipEncouragement = (SvipEncouragement) getArguments().getSerializable(KEY_SVIP_ENCOURAGEMENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 80% of the screen width, truncated to int; for example, a 1080 px wide
            // display gives 864 px. The height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops HTTP requests tagged with this fragment, so that their callbacks do not reach
        // views that are being torn down.
        HttpClient.getInstance().cancelByTag(this);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ColorDrawable with no color is fully transparent, so it replaces the default dialog
        // frame and only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.buy_dialog_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps write to fields that ButterKnife bound in onCreateView, so they cannot run
        // earlier.
        bindData();
        showLessonAmount();
    }

    private void bindData() {
        buyTitleText.setText(buyParams.title);
        buyButton.setText(buyParams.buttonText);
        buyIntro.setText(buyParams.intro);
        // Reads the account from the current session, which assumes that a user is signed in when
        // the dialog opens.
        UserAccount account = UserSession.getInstance().getUserAccount();
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(getActivity(), account.u_icon_url_big, userHead, R.mipmap.user_head);
        userName.setText(UserSession.getInstance().getUserAccount().nickname);
        // The sales-list factory always gives null here, so that path shows the plain variant: the
        // tips text and linearLayout1 are hidden. Otherwise, activity_svip_intro fills the tips
        // text and the image changes; both images lead to the same click action.
        if (svipEncouragement == null) {
            buyIntroTitle.setText("省钱攻略");
            textTitle2.setText("成为超级VIP！解锁");
            buyVipLimitTipsText.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.GONE);
            goSvipIntroImage.setImageResource(R.drawable.go_svip_intro);
        } else {
            buyIntroTitle.setText("超级VIP健康大使");
            linearLayout1.setVisibility(View.VISIBLE);
            textTitle2.setText("免费解锁");
            buyVipLimitTipsText.setVisibility(View.VISIBLE);
            buyVipLimitTipsText.setText(svipEncouragement.activity_svip_intro);
            goSvipIntroImage.setImageResource(R.drawable.know_vipencouragement_bg);
        }
    }

    @BindView(R.id.buy_title_text)
    TextView buyTitleText;
    @BindView(R.id.buy_button)
    TextView buyButton;
    @BindView(R.id.buy_lesson_amount_text)
    NumberAnimTextView buyLessonAmountText;
    @BindView(R.id.buy_vip_limit_tips_text)
    TextView buyVipLimitTipsText;
    @BindView(R.id.go_svip_intro_image)
    ImageView goSvipIntroImage;

    @BindView(R.id.user_head_img)
    CircleImageView userHead;
    @BindView(R.id.user_name_tv)
    TextView userName;
    @BindView(R.id.buy_intro_title)
    TextView buyIntroTitle;
    @BindView(R.id.buy_intro)
    TextView buyIntro;
    @BindView(R.id.textTitle1)
    TextView textTitle1;
    @BindView(R.id.textTitle2)
    TextView textTitle2;
    @BindView(R.id.linearLayout_1)
    LinearLayout linearLayout1;

    @OnClick({R.id.buy_customer_service_tv, R.id.buy_button, R.id.go_svip_intro_image})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.buy_customer_service_tv:
                // Opens the consultation page and, unlike the other two buttons, leaves the dialog
                // open.
                MeiqiaUtils.openEncodedH5(getContext(), MeiqiaUtils.SUPER_VIP_CONSULT);
                break;
            case R.id.buy_button:
                // The type defaults to 0 if it is missing, which matches none of the BuyElseEvent
                // constants.
                EventBus.getDefault().post(new BuyElseEvent(getArguments().getInt(KEY_TYPE, 0)));
                dismiss();
                break;
            case R.id.go_svip_intro_image:
                BuyVipActivity.launchVipIntro(getContext());
                dismiss();
                break;
        }
    }

    public void showLessonAmount() {
        // Reads a count stored in preferences; it is 0 when nothing was ever stored, so the
        // animation then shows "0".
        int lessonAmount = PrefsHelper.getInstance().getInt("other_lesson_amount",0);
        buyLessonAmountText.setDuration(2000);
        buyLessonAmountText.setNumberString(String.valueOf(lessonAmount));
    }

    /**
     * Carries the three display strings through the arguments bundle, so they survive when the
     * fragment is recreated.
     */
    public static class BuyParams implements Parcelable {
        private String title;
        private String buttonText;
        private String intro;

        /**
         * The arguments come in the order title, intro, buttonText, which differs from the field
         * order. buttonText is a price wrapped into the label, so "68" becomes "¥ 68 立即购买".
         */
        public BuyParams(String title, String intro, String buttonText) {
            this.title = title;
            this.buttonText = String.format("¥ %s 立即购买", buttonText);
            this.intro = intro;
        }

        /**
         * Reads the strings in exactly the order writeToParcel writes them, so changing one
         * requires changing the other. buttonText comes back already formatted and is not wrapped
         * a second time.
         */
        protected BuyParams(Parcel in) {
            title = in.readString();
            buttonText = in.readString();
            intro = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(buttonText);
            dest.writeString(intro);
        }


        /**
         * Parcelable requires this public static CREATOR, which rebuilds the object when the
         * bundle is unparcelled.
         */
        public static final Creator<BuyParams> CREATOR = new Creator<BuyParams>() {
            @Override
            public BuyParams createFromParcel(Parcel in) {
                return new BuyParams(in);
            }

            @Override
            public BuyParams[] newArray(int size) {
                return new BuyParams[size];
            }
        };
    }
}
