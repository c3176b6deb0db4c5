/*
 * Builds the header of the meditation detail screen: it inflates the header layout, binds its
 * views and wires their clicks. The intro and content tab buttons post PositionHolder(1) and
 * PositionHolder(2) on the default EventBus, and the SVIP tip opens the VIP detail screen.
 * bindLesson fills in the title, counts, image, buy status and the favourite state. bindLesson
 * also sets lessonId and collected, which the favourite click depends on, so it must run before
 * that icon is tapped. The favourite toggle checks login, disables the icon while its request
 * runs, and changes the icon and state only when the request succeeds.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.c.PositionHolder;
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

import de.greenrobot.event.EventBus;

/**
 * The class itself serves as the click listener, but only for the favourite icon.
 */
class MeditationDetailHeader implements View.OnClickListener {
	@BindView(R.id.lesson_title_tv)
	TextView lessonTitleTv;
	@BindView(R.id.lesson_member)
	TextView lessonMember;
	@BindView(R.id.lesson_times)
	TextView lessonTimes;
	@BindView(R.id.action_sum)
	TextView actionSum;
	@BindView(R.id.show_lesson_img)
	ImageView showLessonImg;
	@BindView(R.id.img_shoucang)
	ImageView imgShoucang;
	@BindView(R.id.header_toolbar)
	LinearLayout headerToolbar;
	@BindView(R.id.lesson_intro_header_tv)
	TextView lessonIntroHeaderTv;
	@BindView(R.id.lesson_intro_header_line)
	View lessonIntroHeaderLine;
	@BindView(R.id.lesson_intro_header_btn)
	RelativeLayout lessonIntroHeaderBtn;
	@BindView(R.id.lesson_content_header_tv)
	TextView lessonContentHeaderTv;
	@BindView(R.id.lesson_content_header_line)
	View lessonContentHeaderLine;
	@BindView(R.id.lesson_content_header_btn)
	RelativeLayout lessonContentHeaderBtn;

	/**
	 * Both values are copied from the lesson in bindLesson; before that call they are 0.
	 */
	private long lessonId;
	private int collected;
	@BindView(R.id.buy_lesson_status_layout)
	BuyLessonStatusView buyLessonStatusLayout;

	private Activity activity;
	/**
	 * Exposed so the owner can insert the inflated header into its list or layout.
	 */
	public View rootView;
	@BindView(R.id.buy_svip_tips_text)
	TextView buySvipTipsText;
	@BindView(R.id.download_layout)
	RelativeLayout downloadLayout;
	@BindView(R.id.download_tv)
	View downloadTv;

	public MeditationDetailHeader(Activity activity) {
		this.activity = activity;
		// Inflating with a null parent means the root's layout_* attributes are not applied until
		// the view is added to a parent.
		rootView = LayoutInflater.from(activity).inflate(R.layout.view_lesson_meditation_header, null);
		ButterKnife.bind(this, rootView);
		buySvipTipsText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VipDetailActivity.startActivity2(activity);
			}
		});
		lessonIntroHeaderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event carries 1 for the intro tab and 2 for the content tab.
				EventBus.getDefault().post(new PositionHolder(1));
			}
		});
		lessonContentHeaderBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new PositionHolder(2));
			}
		});
		imgShoucang.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Returns before any request when the user is not logged in.
		if (!BaseActivity.getInstance().checkLogin()) return;
		// Blocks further taps until either callback re-enables the icon, so only one request is in
		// flight; on error, the state and icon stay unchanged.
		imgShoucang.setClickable(false);
		//收藏的状态：0未收藏，1收藏
		//如果是收藏的状态，那么就取消收藏
		if (collected == 1) {
			LessonApi.cancelCollection(1, lessonId, "collectionCancel", new ApiNewCallback() {
				@Override
				public void onError(Exception e) {
					super.onError(e);
					imgShoucang.setClickable(true);
				}

				@Override
				protected void onSuccess(String res) {
					imgShoucang.setClickable(true);
					// The local state and icon change only after the server confirms the change.
					collected = 0;
					imgShoucang.setBackgroundResource(R.drawable.class_shoucang);
					ToastUtils.showToast("取消收藏成功");
				}
			});
		} else {
			LessonApi.collectSource(1, lessonId, "collectionAdd", new ApiNewCallback() {
				@Override
				public void onError(Exception e) {
					super.onError(e);
					imgShoucang.setClickable(true);
				}

				@Override
				protected void onSuccess(String res) {
					imgShoucang.setClickable(true);
					collected = 1;
					imgShoucang.setBackgroundResource(R.drawable.class_shoucang_selected);
					ToastUtils.showToast("收藏成功");
				}
			});
		}
	}

	public void bindLesson(AppLesson lesson) {
		// A collected value other than 0 or 1 leaves the icon unchanged, and the click then treats
		// the lesson as not collected and sends an add request.
		collected = lesson.collected;
		lessonId = lesson.id;
		if (collected == 0) {
			imgShoucang.setBackgroundResource(R.drawable.class_shoucang);
		} else if (collected == 1) {
			imgShoucang.setBackgroundResource(R.drawable.class_shoucang_selected);
		}

		lessonTitleTv.setText(lesson.lesson_name);
		actionSum.setText(String.format("课程共%s个", lesson.lesson_cls_amount));
		lessonTimes.setText("难度：" + HistoryTableBuilder.levelLabel(lesson.lesson_level));
		lessonMember.setText(String.format("%s", lesson.lesson_participate_amount) + "人参加");
		// When the activity is already destroyed, the text is set but the image, buy status and
		// SVIP tip are skipped.
		if (ViewUtils.isActivityDestroyed(activity)) return;
		ImageLoader.getInstance().loadUrlCenterCropped(rootView.getContext(), lesson.lesson_big_url, showLessonImg);
		buyLessonStatusLayout.setLessonStatusInfo(lesson);

		// The tip is hidden only when the lesson is playable and the user is SVIP; every other
		// case shows it.
		boolean isSvip = UserSession.getInstance().getUserAccount().isSVip();
		if (lesson.isCanPlay() && isSvip) {
			buySvipTipsText.setVisibility(View.GONE);
		} else {
			buySvipTipsText.setVisibility(View.VISIBLE);
		}
	}

	public void setDownloadClickListener(View.OnClickListener l) {
		// The owner supplies the download action; the header only forwards clicks on the view.
		downloadTv.setOnClickListener(l);
	}

	public void setDownloadVisible(boolean  visible){
		// GONE removes the view's space from the layout as well as hiding it.
		downloadTv.setVisibility(visible?View.VISIBLE:View.GONE);
	}
}
