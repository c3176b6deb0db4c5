/*
 * Builds and shows a bottom purchase sheet for a training club as soon as it is constructed. The
 * constructor creates an AlertDialog, shows it, reshapes its window to full width at the bottom
 * and installs the custom layout. It then fills that layout from the detail bean and price through
 * ViewHolderAll and routes the two buttons' clicks back to this object. Confirming posts a
 * TrainningClubBuyEvent on the default EventBus and closes the sheet; the close icon only closes
 * it.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.trainningclub.event.TrainningClubBuyEvent;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubDetailBean;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

public class BuyTrainningClubDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private Context context;
    private View contentView;
    private TrainningClubDetailBean detail;
    private BigDecimal price;

    public BuyTrainningClubDialog(Context context, TrainningClubDetailBean detail, BigDecimal price, DialogInterface.OnDismissListener listener) {
        this.context = context;
        this.detail = detail;
        this.price = price;
        dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle)
                .create();
        // Registered before show(), so it also covers closes made through dismiss() below.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        // show() comes before the window changes and setContentView, because AlertDialog installs
        // its own layout on first show and would otherwise replace the custom content.
        dialog.show();
        Window window = dialog.getWindow();
        // An empty BitmapDrawable replaces the themed window background, so only the inflated
        // layout's own background is drawn.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        // Inflated without a parent, so the layout root's own layout_width and layout_height
        // attributes are ignored.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_buy_trainningclub, null);
        window.setContentView(contentView);

        ViewHolderAll viewHolder = new ViewHolderAll(contentView);
        this.bindData(viewHolder);
        this.bindListeners(viewHolder);
    }

    /**
     * For a price of 99.00 the price text reads ￥99.00, which is the BigDecimal's own string form.
     * With no detail, every view keeps its layout default.
     */
    private void bindData(ViewHolderAll viewHolder) {
        if (this.detail == null) return;
        //封面
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, this.detail.orderImg,
                viewHolder.trainningclubMidImg, R.drawable.ic_plan_placeholder_small);
        //价格
        viewHolder.trainningclubPrice.setText("￥" + this.price);
        //适合人群
        viewHolder.trainningclubPurpose.setText(detail.purpose);
        //开课时间
        viewHolder.trainningclubStartTime.setText(DateUtils.formatDate(detail.endTime));
        viewHolder.trainningClubTitle.setText(detail.name);
    }

    private void bindListeners(ViewHolderAll viewHolder) {
        viewHolder.confirmToBuy.setOnClickListener(this);
        viewHolder.dialogCloseImage.setOnClickListener(this);
    }

    /**
     * Both ids arrive here because bindListeners registered this object on both views; any other
     * id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_to_buy:
                // The event is created with no arguments and is posted before the dialog closes.
                EventBus.getDefault().post(new TrainningClubBuyEvent());
                dismiss();
                break;
            case R.id.dialog_close_image:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Also fires the dismiss listener passed to the constructor, when one was given.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Its package-visible fields are filled by ButterKnife.bind from matching ids in the dialog
     * layout; a missing id throws during construction.
     */
    static class ViewHolderAll {

        @BindView(R.id.dialog_close_image)
        ImageView dialogCloseImage;
        @BindView(R.id.trainningclub_mid_img)
        ImageView trainningclubMidImg;
        @BindView(R.id.trainning_club_title)
        TextView trainningClubTitle;
        @BindView(R.id.trainningclub_price)
        TextView trainningclubPrice;
        @BindView(R.id.trainningclub_purpose)
        TextView trainningclubPurpose;
        @BindView(R.id.trainningclub_start_time)
        TextView trainningclubStartTime;
        @BindView(R.id.confirm_to_buy)
        TextView confirmToBuy;

        ViewHolderAll(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
