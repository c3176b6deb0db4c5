/*
 * Lets the user type a coupon code and redeem it. The button checks the code's length and posts it
 * with the base params. A usable response updates the stored user's VIP fields and opens the
 * success screen with the granted day count. Each request carries the tag field, so onDestroy can
 * cancel any that are still in flight.
 */
package com.lanvonia.lanvonia.wake.mine.voucher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.bean.VipCouponActivateBean;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.FragmentUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;

import java.util.Map;

import okhttp3.Call;

public class VoucherRewardFragment extends BaseFragment {
	@BindView(R.id.btn_coupon)
	Button btnCoupon;
	@BindView(R.id.editCouponCode)
	EditText editCouponCode;

	/**
	 * The same string is used to tag requests and by cancelTag in onDestroy, so both uses must
	 * match.
	 */
	private String tag = "VoucherRewardFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_voucher_reward, container, false);
		ButterKnife.bind(this, view);
		btnCoupon.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Accepts 1 to 32 characters with no trimming, so spaces count. For example, an
				// empty field or a 33-character code shows the prompt and sends nothing.
				if(!(editCouponCode.getText().toString().length() > 0 && editCouponCode.getText().toString().length() <= 32)){
					Toast toast = Toast.makeText(getActivity(),"请输入兑换码",Toast.LENGTH_SHORT);
					if (!(toast instanceof Toast)) {
						toast.show();
					} else {
						VdsAgent.showToast(toast);
					}
				} else {
					Map<String, String> params = RequestParams.baseParams(getActivity());
					params.put("couponc", editCouponCode.getText().toString());
					final String paramsStr = RequestParams.encode(params);
					HttpClient.post().url(ApiUrls.ACTIVATE_COUPON)
							.content(paramsStr)
							.tag(tag)
							.build()
							.execute(new HttpCallback() {

								@Override
								public void onFailure(Call call, Exception e) {
									// Calls cancelled by onDestroy show no error, and nothing is
									// shown once the fragment is no longer alive.
									if (FragmentUtils.isAlive(VoucherRewardFragment.this)) {
										if (!call.isCanceled()) {
											showNetworkError();
										}
									}
								}

								@Override
								public void onSuccess(String response) {
									String json = ResponseUtils.parse(response);
									// "-" marks a failed response
									if (!json.equals("-")) {
										VipCouponActivateBean vipCouponActivateBean = gson.fromJson(json, VipCouponActivateBean.class);
										// A response without a user object is dropped silently: no
										// message, the input is kept and no screen opens.
										if (vipCouponActivateBean == null || vipCouponActivateBean.user == null) {
											return;
										}
										LoginBean user = getUser();
										// An id of 0 counts as no logged-in user, so the stored
										// copy is left alone, yet the success screen still opens
										// below.
										if (user.id != 0) {
											user.is_vip = vipCouponActivateBean.user.is_vip;
											user.u_vip_expire_at = vipCouponActivateBean.user.u_vip_expire_at;
											saveUser(user);
										}
										// Once the field is cleared, a repeat tap fails the length
										// check instead of resending the same code.
										editCouponCode.setText("");
										// renew_vipdays becomes the "date" extra that
										// VoucherSuccessActivity shows.
										VoucherSuccessActivity.start(getActivity(), vipCouponActivateBean.user.renew_vipdays);
									}
								}
							});
				}
			}
		});

		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling by tag marks any in-flight redemption as cancelled, which onFailure uses to
		// suppress the error.
		HttpClient.getInstance().cancelTag(tag);
	}
}
