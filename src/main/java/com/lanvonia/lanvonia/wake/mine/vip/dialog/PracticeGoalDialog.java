/*
 * Builds and at once shows a dialog that reports whether a check-in goal was reached, with the
 * practiced day count and a background image that spins without end. The constructor creates the
 * AlertDialog, attaches a dismiss listener that stops the spin, shows the dialog, swaps in a
 * custom layout and binds it through ViewHolderAll. updateViews then fills the texts and images
 * from the reached, practiceDays and targetDays values passed in. The animator is kept in a field
 * so that both the dismiss listener and dismiss() can cancel it.
 */
package com.lanvonia.lanvonia.wake.mine.vip.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

/**
 * 签到达成目标弹出框
 */

public class PracticeGoalDialog implements View.OnClickListener{

    private Context context;
    private View contentView;
    private boolean reached = false; //默认未达到签到达成目标

    private int practiceDays = 0;
    private int targetDays = 0;

    private AlertDialog dialog;

    private ViewHolderAll holder;
    private ObjectAnimator animator;

    public PracticeGoalDialog(Context context, int practiceDays, int targetDays, boolean reached, DialogInterface.OnDismissListener dismissListener){
        this.context = context;
        this.reached = reached;
        this.practiceDays = practiceDays;
        this.targetDays = targetDays;

        dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        // The rotation is cancelled on every dismiss; the optional listener is then called if set.
        final DialogInterface.OnDismissListener outerListener = dismissListener;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                cancelRotation();
                if (outerListener != null){
                    outerListener.onDismiss(d);
                }
            }
        });
        dialog.show();
        // The window is fetched and its content replaced only after show(), so the custom layout
        // takes the place of the alert content installed when the dialog was shown. An empty
        // BitmapDrawable replaces the default window background.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_signin_goal, null);
        window.setContentView(contentView);

        holder = new ViewHolderAll(contentView);

        // updateViews reads holder, so the views must be bound first. It also starts the rotation.
        updateViews();

        holder.closeBtn.setOnClickListener(this);
    }

    /**
     * Chooses the background image and both texts by reached. For example, if the goal is not
     * reached with targetDays 7 and practiceDays 5, textView2 shows the remaining 2 days. A gap of
     * zero or less leaves textView2 with the text the layout gave it.
     */
    private void updateViews(){
        if (reached){
            holder.backgroundBg.setImageResource(R.drawable.reach_dialog_bg);
            holder.textView1.setText("目标已达成");
            holder.textView2.setText("恭喜你");
        }else{
            holder.backgroundBg.setImageResource(R.drawable.unreach_dialog_bg);
            holder.textView1.setText("目标未达成");
            if(targetDays - practiceDays > 0){
                holder.textView2.setText("还差"+(targetDays - practiceDays)+"天");
            }
        }

        startRotation();

        holder.dayNum.setText(String.valueOf(practiceDays));
    }

    /**
     * Reuses one animator across calls. It turns signinBg from 0 to 359 degrees every 10000 ms at
     * constant speed and repeats until cancelRotation runs.
     */
    private void startRotation(){
        if (animator == null){
            animator = ObjectAnimator.ofFloat(holder.signinBg, "rotation", 0f, 359f);
        }
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(10000);
        animator.start();
    }

    private void cancelRotation(){
        if (animator != null){
            animator.cancel();
        }
    }

    /**
     * Cancels the rotation here as well as in the dismiss listener. Cancelling an animator that is
     * not running does nothing, so the second cancel is harmless.
     */
    public void dismiss(){
        dialog.dismiss();
        cancelRotation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn){
            dismiss();
        }
    }

    /**
     * Holds the dialog's views in package-visible fields, which ButterKnife.bind fills through
     * PracticeGoalDialog$ViewHolderAll_ViewBinding.
     */
    static class ViewHolderAll {
        @BindView(R.id.signin_bg)
        ImageView signinBg;
        @BindView(R.id.background_bg)
        ImageView backgroundBg;
        @BindView(R.id.dayNum)
        TextView dayNum;
        @BindView(R.id.text_view1)
        TextView textView1;
        @BindView(R.id.text_view2)
        TextView textView2;
        @BindView(R.id.close_btn)
        ImageView closeBtn;

        ViewHolderAll(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
