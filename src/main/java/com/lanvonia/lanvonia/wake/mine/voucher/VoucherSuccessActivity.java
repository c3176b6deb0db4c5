/*
 * Confirms a redeemed coupon. start() passes the granted VIP day count as the int extra "date",
 * and onCreate shows it in a sentence. The back button closes the screen, and the OK button opens
 * the VIP records page for the logged-in user.
 */
package com.lanvonia.lanvonia.wake.mine.voucher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;

public class VoucherSuccessActivity extends BaseActivity {
	@BindView(R.id.left_button_success)
	ImageButton leftButtonSuccess;
	@BindView(R.id.tv_success_description)
	TextView tvSuccessDescription;
	@BindView(R.id.btn_ok)
	Button btnOk;
	public static void start(Context context, int strDate) {
		Intent intent = new Intent(context, VoucherSuccessActivity.class);
        // This is read back with getIntExtra("date", 0), so the key and the int type must stay in
        // step there.
        intent.putExtra("date", strDate);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voucher_success);
		ButterKnife.bind(this);
		btnOk.setOnClickListener(this);
		leftButtonSuccess.setOnClickListener(this);
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra falls back to 0, which renders "恭喜您获得0天的VIP资格".
			tvSuccessDescription.setText("恭喜您获得" + intent.getIntExtra("date",0) + "天的VIP资格");
		}
	}

	@Override
	public void onClickEvent(View view) {
		// The base handling runs first, then this screen's own ids.
		super.onClickEvent(view);
		switch (view.getId()) {
			case R.id.left_button_success:
				finish();
				break;
			case R.id.btn_ok:
				// Unlike the back button, OK does not finish, so this screen stays beneath the
				// records page.
				H5WithTitleActivity.start(this, String.format(ApiUrls.VIP_RECORDS, getLoginBean().id), "VIP记录");
				break;
			default:
				break;
		}
	}
}
