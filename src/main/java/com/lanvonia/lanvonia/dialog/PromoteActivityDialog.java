/*
 * Shows a commission amount and lets the user copy a stored contact number to the clipboard.
 * setCommissionInfo must be called before the view is created, because onCreateView reads the
 * commission once to fill the text. The number is read only when the copy control is tapped. Both
 * the close control and the copy control dismiss the dialog after acting.
 */
package com.lanvonia.lanvonia.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;

import java.math.BigDecimal;

public class PromoteActivityDialog extends AppCompatDialogFragment {
    /**
     * These values live only in fields set by setCommissionInfo; a fragment recreated by the
     * system through the empty constructor starts with both null.
     */
    private BigDecimal commission;
    private String wechatNumber;

    public void setCommissionInfo(String wechatNumber, BigDecimal commission) {
        this.wechatNumber = wechatNumber;
        this.commission = commission;
    }

    public PromoteActivityDialog() {
    }

    public static PromoteActivityDialog newInstance() {
        return new PromoteActivityDialog();
    }

    @BindView(R.id.tv_promote_commission)
    TextView tvPromoteCommission;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The bitmap drawable has no bitmap, so it replaces the window's default background and
        // only the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        //点击外部屏幕不会消失
        getDialog().setCanceledOnTouchOutside(false);
        View root = inflater.inflate(R.layout.dialog_promote_activity, container,false);
        ButterKnife.bind(this, root);
        // Null, or any value equal to zero whatever its scale (0, 0.00), shows 0. Otherwise
        // intValue drops the fraction, so 12.80 shows as 12 and 0.50 as 0.
        if (commission == null || commission.compareTo(BigDecimal.ZERO) == 0){
            tvPromoteCommission.setText("0元推广奖励");
        }else{
            tvPromoteCommission.setText(commission.intValue()+"元推广奖励");
        }
        return root;
    }

    @OnClick({R.id.iv_promote_close, R.id.tv_copy_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_promote_close:
                dismiss();
                break;
            case R.id.tv_copy_wechat:
                // The copy, the confirmation toast and the dismiss run in this order, so
                // getContext is read while the dialog is still attached.
                ClipboardUtils.copyText(getContext(), wechatNumber);
                ToastUtils.showToast("已复制到剪贴板");
                dismiss();
                break;
        }
    }


}
