/*
 * Inflates a layout holding follow, fan and collection counters and binds the three count text
 * views. updateCounts writes the three numbers from the session's account detail as plain strings,
 * for example a fans_amount of 12 becomes "12". The account detail must be non-null when it runs.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.user.UserSession;

public class MineHiddenView extends LinearLayout implements View.OnClickListener {


    @BindView(R.id.attention_amount) TextView attentionAmount;
    @BindView(R.id.fans_amount) TextView fansAmount;
    @BindView(R.id.collection_amount) TextView collectionAmount;

    public MineHiddenView(Context context) {
        this(context, null);
    }

    public MineHiddenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineHiddenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view returned by inflate with this as parent is this view itself, so the bind
        // searches this view's own children.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.fragment_mine_old, this));
        initViews();
    }

    private void updateCounts() {
        UserAccountDetail account = UserSession.getInstance().getUserAccountDetail();
        fansAmount.setText(account.fans_amount + "");
        attentionAmount.setText(account.attention_amount + "");
        collectionAmount.setText(account.collection_amount + "");
    }


    private void initViews() {

    }

    @Override
    public void onClick(View v) {
    }


}
