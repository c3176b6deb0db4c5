/*
 * Shows the prize won. onCreate restores the prize and image URL from the fragment arguments, and
 * onViewCreated loads the image and labels the confirm view by prize.type. A click on that view
 * opens WriteAddressAct for a type 2 prize, and every click then dismisses the dialog.
 */
package com.lanvonia.lanvonia.wake.taskcenter.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.taskCenter.TurnTablePrize;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.taskcenter.activity.WriteAddressAct;

public class RewardSuccessDialog extends AppCompatDialogFragment {

    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Carries type, which picks the confirm label and click action, and turntableResultId, which
     * is handed to the address screen.
     */
    private TurnTablePrize prize;

    /**
     * Only this overload sets prize and imageUrl. onViewCreated and onViewClicked read prize.type,
     * so the other overload leaves them to a setter called before the view is created. The setters
     * also keep them in the arguments, from which onCreate reads them back after a restore.
     */
    public static RewardSuccessDialog show(TurnTablePrize prize, String imageUrl, boolean cancelable) {
        RewardSuccessDialog dialog = new RewardSuccessDialog();
        dialog.setCancelable(cancelable);
        dialog.setImageUrl(imageUrl);
        dialog.setPrize(prize);
        // Uses whichever activity BaseActivity reports as current, rather than one passed in, and
        // commits allowing state loss.
        BaseActivity.getCurrentInstance().getSupportFragmentManager().beginTransaction().add(dialog, "RewardSuccessDialog")
                .commitAllowingStateLoss();
        return dialog;
    }

    public static RewardSuccessDialog show(Fragment fragment, boolean cancelable) {
        RewardSuccessDialog dialog = new RewardSuccessDialog();
        dialog.setCancelable(cancelable);
        dialog.show(fragment.getFragmentManager(), "RewardSuccessDialog");
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only once a setter has run; otherwise prize and imageUrl stay null.
        if (getArguments() != null) {
            prize = (TurnTablePrize) getArguments().getSerializable("prize");
            imageUrl = getArguments().getString("imageUrl");
        }
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = 0;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = inflater.inflate(R.layout.dialog_reward_success, container, false);
        ButterKnife.bind(this, view);
        // Unlike the sign dialogs, a touch outside dismisses this one.
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    /**
     * Public, yet a direct assignment skips the arguments Bundle. A value set before onCreate this
     * way is replaced by whatever the arguments hold whenever arguments exist.
     */
    public String imageUrl;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Loads imageUrl into ivGift with the loader's placeholder; the bound views exist here
        // because onCreateView has already run ButterKnife.bind.
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(getActivity(), imageUrl, ivGift);
        // Only type 2 gets a different label, the prompt to fill in a delivery address; types 1, 3
        // and all others show the same confirm text.
        if (prize.type == 1) {
            tvConfirm.setText("确定");
        } else if (prize.type == 2) {
            tvConfirm.setText("填写收货地址");
        } else if (prize.type == 3) {
            tvConfirm.setText("确定");
        } else {
            tvConfirm.setText("确定");
        }
    }

    /**
     * Creates the arguments Bundle on first use and stores prize as a Serializable under the key
     * that onCreate reads.
     */
    public void setPrize(TurnTablePrize prize) {
        this.prize = prize;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putSerializable("prize", prize);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        if (getArguments() == null) setArguments(new Bundle());
        getArguments().putString("imageUrl", imageUrl);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Type 2 starts WriteAddressAct from getActivity() with the prize's turntableResultId;
        // other types do nothing extra before the dismiss.
        if (prize.type == 2) {
            WriteAddressAct.startForResult(getActivity(), prize.turntableResultId);
        } else if (prize.type == 3) {

        } else {

        }
        dismiss();
    }
}
