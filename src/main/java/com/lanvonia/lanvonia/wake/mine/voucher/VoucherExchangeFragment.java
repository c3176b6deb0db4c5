/*
 * Shows the user's reward-voucher history in a pull-to-refresh list, with a summary line of the
 * energy-value rule that opens a description page when tapped. Loading is lazy: onActivityCreated
 * and setUserVisibleHint together make loadHistories run once, the first time the page is visible
 * after its activity exists. After that, only the swipe gesture reloads. Each load posts the base
 * params plus one fixed field. On success it replaces the adapter's data and rewrites both text
 * views, and it stops the spinner on every outcome except a cancelled failure.
 */
package com.lanvonia.lanvonia.wake.mine.voucher;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.adapter.VipHistoryAdapter;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.bean.VipHistories;
import com.lanvonia.lanvonia.bean.VipHistoryBean;
import com.lanvonia.lanvonia.user.UserManager;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.FragmentUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VoucherExchangeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	@BindView(R.id.tvVoucherExchangeDescription)
	TextView tvVoucherExchangeDescription;
	@BindView(R.id.tvVoucherAlreadyGet)
	TextView tvVoucherAlreadyGet;
	@BindView(R.id.recycler)
	RecyclerView recycler;
	@BindView(R.id.refresh)
	SwipeRefreshLayout refresh;
	// lazy loading: wait for the activity, then load once when first visible
	protected boolean awaitingFirstHint = true;
	/**
	 * Cleared just before the first automatic load, so later visibility hints never start another
	 * one.
	 */
	protected boolean needsLoad = true;

	private VipHistoryAdapter adapter;
	/**
	 * Given to the adapter at construction; results arrive through adapter.setData, not by
	 * changing this list.
	 */
	private List<VipHistoryBean> histories = new ArrayList<>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_voucher_exchange, container, false);
		ButterKnife.bind(this, view);
		refresh.setOnRefreshListener(this);
		refresh.setColorSchemeResources(R.color.appgreen);
		tvVoucherExchangeDescription.setOnClickListener(this);
		initRecycler();
		return view;
	}

	private void initRecycler() {
		// Needs recycler, so it must follow ButterKnife.bind in onCreateView.
		adapter = new VipHistoryAdapter(getActivity(), R.layout.item_voucher_history, histories);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		recycler.setLayoutManager(mLayoutManager);
		recycler.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A ViewPager can send visibility hints before this fragment's views exist, so hints are
		// ignored until here. This code then replays the current hint. Example: page 0 gets hint
		// true before onCreateView, so nothing loads; at this point the replay sees true and
		// starts the first load.
		if (awaitingFirstHint) {
			awaitingFirstHint = false;
			setUserVisibleHint(getUserVisibleHint());
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// All three conditions must hold: the activity is created, the page is visible, and no
		// automatic load has happened yet.
		if (!awaitingFirstHint && isVisibleToUser && needsLoad) {
			needsLoad = false;
			//第一次加载
			loadHistories();
			// setRefreshing only shows the spinner; it does not call onRefresh, so no second
			// request is sent.
			refresh.setRefreshing(true);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onRefresh() {
		// The swipe gesture has already shown the spinner; the callbacks below hide it again.
		loadHistories();
	}

	private void loadHistories() {
		Map<String, String> params = RequestParams.baseParams(getActivity());
		params.put("lguviptp", String.valueOf(4));
		final String paramsStr = RequestParams.encode(params);
		LogUtils.log(paramsStr);
		HttpClient.post().url(ApiUrls.VIP_HISTORIES)
				.content(paramsStr)
				.build()
				.execute(new HttpCallback() {

					@Override
					public void onFailure(Call call, Exception e) {
						// The callback can arrive after the fragment is gone, so UI work is gated
						// on isAlive. A cancelled call leaves the spinner as it is.
						if (FragmentUtils.isAlive(VoucherExchangeFragment.this)) {
							showNetworkError();
							if (!call.isCanceled() && refresh != null) {
								refresh.setRefreshing(false);
							}
						}
					}

					@Override
					public void onSuccess(String response) {
						String json = ResponseUtils.parse(response);
						// "-" marks a failed response
						if (!json.equals("-")) {
							VipHistories historyBeen = gson.fromJson(json, VipHistories.class);
							if (historyBeen != null) {
								List<VipHistoryBean> tempHistoryBeens = new ArrayList<>();
								// Rows are copied into a new list that replaces the adapter's data
								// wholesale rather than appending to it.
								for (VipHistoryBean historyBean : historyBeen.vipHistories) {
									tempHistoryBeens.add(historyBean);
								}
								adapter.setData(tempHistoryBeens);
								// The count covers only this response; for example, 3 entries
								// render "您已经获取3个奖励券".
								tvVoucherAlreadyGet.setText("您已经获取"+historyBeen.vipHistories.size()+"个奖励券");
								// For example, a condition of 100 and a value of 7 render
								// "每满100能量值奖励一个7天VIP奖励券  >>".
								tvVoucherExchangeDescription.setText("每满"+historyBeen.bonusDesc.bonus_act_condition+"能量值奖励一个"+historyBeen.bonusDesc.bonus_value+"天VIP奖励券  >>");
							}
						}
						// Runs for both parsed and "-" responses; the null check guards a view
						// field that has been cleared.
						if (refresh != null) {
							refresh.setRefreshing(false);
						}
					}
				});
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the VdsAgent instrumentation before it is handled.
		VdsAgent.onClick(this, v);
		switch (v.getId()){
			case R.id.tvVoucherExchangeDescription:
				// loginBean is dereferenced directly, so this path needs a stored user; its id is
				// formatted into ENERGY_EXCHANGE_DESCRIPTION to build the page address.
				LoginBean loginBean = UserManager.getInstance(getContext()).getUser();
				H5WithTitleActivity.start(getActivity(), String.format(ApiUrls.ENERGY_EXCHANGE_DESCRIPTION, loginBean.id), "能量值兑换说明");
				break;
			default:
				break;
		}
	}
}
