/*
 * Shows the lesson list page of a health-management plan inside the detail activity's pager and
 * decides which rows may be played. The activity posts a HealthLessonListEvent, and
 * onEventMainThread stores its buy, customization, unlock and play flags in fields. showLessons
 * then marks rows playable and hands them to the adapter. Taps on a row's play_layout and
 * PlayHealthEvent posts from the activity both go through fetchPlanAndPlay, which loads the plan
 * info and opens the player. EventBus registration is tied to the view's lifetime: onCreateView
 * registers and onDestroyView unregisters.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.d.UserManager;
import com.lanvonia.lanvonia.e.LessonApi;
import com.lanvonia.lanvonia.e.a.JsonCallback;
import com.lanvonia.lanvonia.utils.ToastUtil;
import com.lanvonia.lanvonia.views.LoadingDialog;
import com.lanvonia.lanvonia.views.SpaceItemDecoration;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.HealthManageLessonListAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageLesson;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManagerPlanInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.event.HealthLessonListEvent;
import com.lanvonia.lanvonia.wake.wclassroom.event.PlayHealthEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HealthLessonListFragment extends BaseFragment {
	@BindView(R.id.health_rv)
	RecyclerView healthRv;

	private HealthManageLessonListAdapter adapter;
	private int buyState;

	private int customizedState;
	private int unlockDay;
	private String lessonName;
	private int canPlayFlag;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_health_lessonlist, container, false);
		ButterKnife.bind(this, view);
		EventBus.getDefault().register(this);
		((HealthManageDetailActivity) getActivity()).viewPager.addPagerView(view, 1);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after ButterKnife has bound healthRv in onCreateView, so the list view is non-null
		// here.
		initList();
	}

	private void initList() {
		adapter = new HealthManageLessonListAdapter(R.layout.item_health_manage_class);
		healthRv.setLayoutManager(new LinearLayoutManager(getActivity()));
		healthRv.addItemDecoration(new SpaceItemDecoration(1, 20));
		healthRv.setAdapter(adapter);
		// For a customized plan, a non-zero canPlayFlag shows the VIP dialog, playable rows start
		// playback and locked rows toast unless their healthDetailId is 0. Otherwise only row 0
		// can play, and other taps toast "not customized" for SVIP or bought users, else "not
		// purchased". Example: not customized, SVIP, tap row 2 gives "课程未定制".
		healthRv.addOnItemTouchListener(new OnItemChildClickListener() {
			@Override
			public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Reads from the fragment's adapter field, not the listener's adapter parameter.
				HealthManageLesson item = HealthLessonListFragment.this.adapter.getItem(position);
				boolean flag = UserManager.getInstance().getUser().isSVip();
				if (customizedState == 1) {
					if (canPlayFlag != 0) {
						showVipDialog();
						return;
					}
					if (item.isCanPlay) {
						switch (view.getId()) {
							case R.id.play_layout:
								fetchPlanAndPlay(item);
								break;
							default:
								break;
						}
					} else {
						// Rows without a detail id are ignored silently, with no toast.
						if (item.healthDetailId == 0) return;
						ToastUtil.show("课程未解锁");
					}
				} else {
					if (position == 0 && item.isCanPlay) {
						switch (view.getId()) {
							case R.id.play_layout:
								fetchPlanAndPlay(item);
								break;
							default:
								break;
						}
					} else {
						ToastUtil.show(flag || buyState != 0 ? "课程未定制" : "课程未购买");
					}
				}
			}
		});
	}

	/**
	 * Marks rows playable from the stored state: when customized with unlockDay 3, indices 0, 1
	 * and 2 with non-zero ids become playable; when not, only index 0. isCanPlay is only ever set
	 * to true here, never reset to false.
	 */
	private void showLessons(HealthLessonListEvent event) {
		adapter.setPlanState(event.isCustomized, event.practiceDay, event.unloakDay);
		List<HealthManageLesson> healthManagers = event.healthManagers;
		if (healthManagers != null && healthManagers.size() > 0) {
			for (int i = 0; i < healthManagers.size(); i++) {
				HealthManageLesson lesson = healthManagers.get(i);
				if (customizedState == 1) {
					if (i < unlockDay && lesson.healthDetailId != 0) {
						lesson.isCanPlay = true;
					}
				} else {
					if (i == 0 && lesson.healthDetailId != 0) {
						lesson.isCanPlay = true;
					}
				}
			}
			// The adapter is refilled only for a non-empty list, so an empty event leaves the
			// previous rows in place.
			adapter.setNewData(healthManagers);
		}
		// Closes the loading dialog that the activity's loadDetail opened.
		LoadingDialog.dismiss(getActivity());
	}

	/**
	 * On success the response is parsed into plan info and the player opens with the stored
	 * lessonName; onError only defers to the base callback.
	 */
	private void fetchPlanAndPlay(final HealthManageLesson lesson) {
		LessonApi.getHealthPlanInfo(lesson.healthDetailId, this, new JsonCallback() {
			@Override
			protected void onSuccess(String body) {
				HealthManagerPlanInfoBean planInfoBean = gs.fromJson(body, HealthManagerPlanInfoBean.class);
				HealthManagerPlayerActivity.start(getActivity(), lessonName, lesson, planInfoBean);
			}

			@Override
			public void onError(Exception e) {
				super.onError(e);
			}
		});
	}

	/**
	 * The positive button opens VipDetailActivity; the negative one only closes the dialog.
	 */
	public void showVipDialog() {
		new AlertDialog.Builder(getActivity())
				.setMessage("您目前不是VIP会员，请续费会员或购买该课程。")
				.setPositiveButton("去续费", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						VipDetailActivity.start(getActivity());
					}
				}).setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * State is stored before showLessons because both showLessons and the click handler read these
	 * fields. An event with no lessons updates the state and closes the loading dialog.
	 */
	public void onEventMainThread(HealthLessonListEvent event) {
		buyState = event.isBuy;
		customizedState = event.isCustomized;
		unlockDay = event.unloakDay;
		lessonName = event.name;
		canPlayFlag = event.isCanPlay;
		if (event.healthManagers != null && event.healthManagers.size() > 0)
			showLessons(event);
		else
			LoadingDialog.dismiss(getActivity());
	}

	/**
	 * The position indexes the adapter. It matches the activity's startPractice index because both
	 * lists come from the same detailResp.healthManagers.
	 */
	public void onEventMainThread(PlayHealthEvent event) {
		int position = event.position;
		fetchPlanAndPlay(adapter.getItem(position));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register call in onCreateView, so a recreated view does not register
		// twice.
		EventBus.getDefault().unregister(this);
	}
}
