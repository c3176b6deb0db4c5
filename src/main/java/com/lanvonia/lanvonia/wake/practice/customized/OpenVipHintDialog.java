/*
 * Shows a dialog with no title that holds one image inviting the user to open a VIP membership;
 * tapping the image opens the VIP introduction page and dismisses the dialog. onCreate sets the
 * style before any view exists. onCreateView then inflates the layout, binds openVipImg and
 * registers the fragment as its click listener.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;

public class OpenVipHintDialog extends AppCompatDialogFragment implements View.OnClickListener {

    @BindView(R.id.open_vip_img)
    ImageView openVipImg;

    public static OpenVipHintDialog newInstance() {
        return new OpenVipHintDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty BitmapDrawable draws nothing, so the window shows only the inflated layout
        // instead of the default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = inflater.inflate(R.layout.dialog_open_vip_hint, container, false);
        // Binding has to come before the next line, because openVipImg is assigned here and is
        // null until then.
        ButterKnife.bind(this, view);
        openVipImg.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_vip_img:
                BuyVipActivity.launchVipIntro(view.getContext());
                dismiss();
                break;
        }
    }
}
