/*
 * Shows the detail page of a comprehensive lesson. A header view with the cover, coach,
 * description and three tabs sits above a RecyclerView, and one adapter swaps between a
 * description list, a plan list and a paged comment list. onCreate reads the lesson id, builds the
 * header, starts loading page 1, wires the clicks and sets up the list. loadPage fetches the
 * detail and its comments, caches the first page and falls back to the cached copy on failure.
 * lessonDetail and currentTab are shared by tab changes, onResume, the click handlers and the
 * EventBus events for purchase, payment choice and VIP status.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.bean.resp.LessonDetailResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.LessonPurchasedEvent;
import com.lanvonia.lanvonia.events.VipStatusEvent;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.PaymentManager;
import com.lanvonia.lanvonia.manager.SVipSalesManager;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiCallbacks;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.AccountManager;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.CustomerServiceUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.buy.BuyDialogFragment;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.buy.SVipSalesResp;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.bean.ComprehensiveDetailBean;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.ComprehensivePlayerActivity;
import com.lanvonia.lanvonia.wake.practice.plan.detail.bean.PlanDetailDescBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 综合练-综合课 详情
 */
public class ComprehensiveALessonDetailActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
	@BindView(R.id.left_button)
	ImageButton leftButton;
	@BindView(R.id.image_share)
	ImageView imageShare;
	@BindView(R.id.refresh)
	SwipeRefreshLayout refresh;
	@BindView(R.id.recycle)
	RecyclerView recycle;
	@BindView(R.id.edit_comment)
	EditText editComment;
	@BindView(R.id.layout_comment)
	RelativeLayout layoutComment;
	@BindView(R.id.text_send)
	TextView textSend;
	@BindView(R.id.layout_live_buy_vip)
	LinearLayout layoutLiveBuyVip;
	@BindView(R.id.tv_alesson_dist_share)
	TextView tvALessonDistShare;
	@BindView(R.id.tv_live_price)
	TextView tvLivePrice;
	@BindView(R.id.lesson_customer_service)
	TextView tvCustomerService;
	@BindView(R.id.lesson_try)
	TextView tvTry;
	@BindView(R.id.top_layout)
	RelativeLayout topLayout;
	@BindView(R.id.view)
	View view;
	@BindView(R.id.layout_buy)
	LinearLayout layoutBuy;

	/**
	 * Last loaded or cached response. It stays null until a load or a cache read succeeds, so most
	 * handlers check it before use.
	 */
	private LessonDetailResp lessonDetail;
	/**
	 * Inflated once in initTopView and attached to the adapter in setupRecyclerView.
	 */
	private View headerView;
	/**
	 * Comes from the intent; it is -1 when the extra is missing.
	 */
	private long lessonId;
	/**
	 * Used as the request tag for detail loads, so onDestroy can cancel them.
	 */
	private String TAG = ComprehensiveALessonDetailActivity.class.getSimpleName();
	/**
	 * Page of the last response received; load-more asks for currentPage + 1.
	 */
	private int currentPage;
	private ComprehensiveDetailAdapter adapter;
	// 描述折叠还是打开
	private boolean descExpanded = true;
	/**
	 * Comment being answered. When it is null, the send button posts a new top-level comment
	 * instead of a reply.
	 */
	private AppLessonComment replyTarget;

	/**
	 * Built from lessonDetail by refreshItemLists. The adapter shows one list at a time, and
	 * commentItems grows as further comment pages arrive.
	 */
	private List<ComprehensiveDetailBean> planItems, commentItems, descItems;

	private ViewHolder viewHolder;
	/**
	 * A content code, not a tab position: 0 is the plan list, 1 the description, 2 the comments.
	 * onTabSelected maps tab position 0 to 1 and position 1 to 0. The initial value is 1.
	 */
	private int currentTab = 1;
	/**
	 * Server's "more pages" flag from the last load, used to re-enable load-more when the comment
	 * tab is chosen again.
	 */
	private boolean hasMoreComments = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is set before the content view is inflated.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_comprehensive_alesson_detail);
		// Registered here and unregistered in onDestroy. The steps below keep their order: binding
		// fills the fields initTopView uses, and initTopView creates the viewHolder and headerView
		// that the listener and list setup read.
		EventBus.getDefault().register(this);
		// 绑定控件
		ButterKnife.bind(this);
		// 读取数据
		readIntentExtras();
		// 初始化头部等
		initTopView();
		// 绑定监听器
		bindClickListeners();
		// 设置列表
		setupRecyclerView();

	}

	@Override
	protected void onResume() {
		// Redraws only the buy bar and the comment entry from the cache, not the whole header. A
		// purchase that the LessonPurchasedEvent handler wrote to the cache therefore shows up
		// when this screen resumes. The comment entry is shown only with permission and while
		// currentTab is 2.
		super.onResume();
		//从缓存获取课程详情
		String cache = getCache(LessonApi.cacheKey(lessonId));
		if (!TextUtils.isEmpty(cache)) {
			lessonDetail = gson.fromJson(cache, LessonDetailResp.class);
			if (lessonDetail != null && lessonDetail.lesson != null) {
				if (lessonDetail.lesson.hasComprehensivePermission()) {
					layoutLiveBuyVip.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
					if (currentTab == 2) {
						viewHolder.fakeCommentText.setVisibility(View.VISIBLE);
					} else {
						viewHolder.fakeCommentText.setVisibility(View.GONE);
					}
				} else {
					layoutLiveBuyVip.setVisibility(View.VISIBLE);
					view.setVisibility(View.VISIBLE);
					// For example, a sale price of 68 is shown as "￥68".
					tvLivePrice.setText(String.format("￥%s", lessonDetail.lesson.lesson_sale_price));
					viewHolder.fakeCommentText.setVisibility(View.GONE);
				}
			}
		}
	}


	private void setupRecyclerView() {
		// 创建
		adapter = new ComprehensiveDetailAdapter(null);
		adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
		adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) this);
		adapter.c(headerView);
		// 设置加载更多
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Asks for the page after the last one received; loadPage appends it to
				// commentItems.
				loadPage(currentPage + 1);
			}
		}, recycle);
		// 设置Recycleview
		recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recycle.setAdapter(adapter);
		// 默认选中课程目录标签
		TabLayout.Tab at = viewHolder.tabLayout.getTabAt(1);
		at.select();
	}


	/**
	 * Only the playable flag of the matching lesson is changed and written back to the cache;
	 * onResume later reads that cache.
	 */
	public void onEventMainThread(LessonPurchasedEvent event) {
		Logger.d((Object) "收到购买课程事件");
		if (lessonDetail != null && lessonDetail.lesson != null) {
			if (event.lesson.id == lessonDetail.lesson.id) {
				lessonDetail.lesson.setCanPlay(event.lesson.getCanPlay());
				saveDetail(lessonDetail);
			}
		}
	}

	private void saveDetail(LessonDetailResp lessonDetail) {
		// Keyed by the lesson's own id, whereas saveCurrentDetail uses lessonId from the intent.
		putCache(LessonApi.cacheKey(lessonDetail.lesson.id), gson.toJson(lessonDetail));
	}

	private void restoreFromCache() {
		// Fallback after a failed load. The header and lists are drawn only when the cached detail
		// has a lesson and a distribution link; otherwise lessonDetail holds whatever was parsed
		// and nothing is drawn.
		String cache = getCache(LessonApi.cacheKey(lessonId));
		if (!TextUtils.isEmpty(cache)) {
			lessonDetail = gson.fromJson(cache, LessonDetailResp.class);
			if (lessonDetail == null || lessonDetail.lesson == null || lessonDetail.distributionMarketingLink == null) {
				return;
			}
			bindLessonHeader(lessonDetail.lesson, lessonDetail.distributionMarketingLink);
			refreshItemLists();
		}
	}

	private void initTopView() {

		// Inflated without a parent, because the adapter attaches it as its header.
		headerView = LayoutInflater.from(this).inflate(R.layout.view_comprehensive_alesson_topview, null);
		viewHolder = new ViewHolder(headerView);
		refresh.setColorSchemeResources(R.color.appgreen);
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads page 1, which rebuilds all three lists.
				loadPage(1);
			}
		});
		// 第一次加载
		loadPage(1);
		refresh.setRefreshing(true);

		// The order of these tabs fixes the positions that onTabSelected switches on: 0 is the
		// introduction, 1 the catalogue, 2 the comments.
		viewHolder.tabLayout.addTab(viewHolder.tabLayout.newTab().setText("课程介绍"));
		viewHolder.tabLayout.addTab(viewHolder.tabLayout.newTab().setText("课程目录"));
		viewHolder.tabLayout.addTab(viewHolder.tabLayout.newTab().setText("课程评论"));

		UserAccount account = UserManager.getInstance().getAccount();
		// The same SVIP check runs again in bindLessonHeader and on VipStatusEvent.
		if (account.isSVip()) {
			viewHolder.layoutBuyVip.setVisibility(View.GONE);
		} else {
			viewHolder.layoutBuyVip.setVisibility(View.VISIBLE);
		}
	}


	//绑定点击任务
	private void bindClickListeners() {
		// Every view here routes to onClick, which dispatches by view id. A new clickable view
		// needs both a registration here and a case there.
		tvALessonDistShare.setOnClickListener(this);
		imageShare.setOnClickListener(this);
		viewHolder.imgDescriptionToggle.setOnClickListener(this);
		viewHolder.layoutCoach.setOnClickListener(this);
		imageShare.setOnClickListener(this);
		viewHolder.tabLayout.a(this);
		viewHolder.fakeCommentText.setOnClickListener(this);
		tvALessonDistShare.setOnClickListener(this);
		textSend.setOnClickListener(this);
		layoutLiveBuyVip.setOnClickListener(this);
		tvLivePrice.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		tvTry.setOnClickListener(this);
		viewHolder.layoutBuyVip.setOnClickListener(this);
		layoutBuy.setOnClickListener(this);
		tvCustomerService.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lesson_customer_service:
				if (lessonDetail != null && lessonDetail.lesson != null) {
					CustomerServiceUtils.openChat(this, String.format(CustomerServiceUtils.SERVICE_URL_FORMAT, lessonDetail.lesson.lesson_name));
				}
				break;
			case R.id.fake_comment_text:
				layoutComment.setVisibility(View.VISIBLE);
				KeyboardUtils.showKeyboard(editComment);
				break;
			case R.id.text_send:
				// The text is trimmed, so input of only spaces counts as empty and stops here,
				// leaving the input bar open.
				final String commentText = editComment.getText().toString().trim();
				if (TextUtils.isEmpty(commentText)) {
					showToast("输入内容不能为空");
					return;
				}
				//  添加评论
				if (replyTarget == null) {
					addComment(lessonDetail.lesson.id, commentText);
				} else {
					// 回复
					replyComment(replyTarget, commentText);
				}
				layoutComment.setVisibility(View.GONE);
				KeyboardUtils.hideKeyboard(this, editComment);
				break;
			case R.id.image_share:
				if (lessonDetail != null && lessonDetail.lesson != null) {
					new ShareDialog(this, new ShareActionListener(this, lessonDetail.lesson.getShareBean()));
				}
				break;
			case R.id.tv_alesson_dist_share:
				if (lessonDetail != null && lessonDetail.lesson != null && lessonDetail.distributionMarketingLink != null) {
					CommonLiveShareActivity.start(this, lessonDetail.lesson, lessonDetail.distributionMarketingLink);
				}
				break;
			case R.id.layout_coach:
				if (lessonDetail != null && lessonDetail.lesson != null) {
					CoachDetailActivity.start(this
							, String.format(ApiUrls.COACH_DETAIL_URL, lessonDetail.lesson.coach_id, UserManager.getInstance().getUserId())
							, lessonDetail.lesson.getCoachBean());
				}
				break;
			case R.id.img_description_toggle:
				if (lessonDetail != null && lessonDetail.lesson != null) {
					viewHolder.tvDescriptionFull.setText(lessonDetail.lesson.lesson_famous_teacher_desc);
					// descExpanded true means the text is currently clamped to two lines, as set
					// by bindLessonHeader. A tap then allows up to 100 lines and shows the close
					// icon; otherwise the text goes back to two lines.
					if (descExpanded) {
						descExpanded = false;
						viewHolder.tvDescriptionFull.setMaxLines(100);
						viewHolder.imgDescriptionToggle.setImageResource(R.drawable.ic_liveyoga_info_close);
						viewHolder.tvDescriptionFull.setText(lessonDetail.lesson.lesson_famous_teacher_desc);
					} else {
						descExpanded = true;
						viewHolder.tvDescriptionFull.setMaxLines(2);
						viewHolder.imgDescriptionToggle.setImageResource(R.drawable.ic_more_down);
						viewHolder.tvDescriptionFull.setText(lessonDetail.lesson.lesson_famous_teacher_desc);
					}
				}
				break;
			case R.id.layout_buy_svip:
				BuyVipActivity.start(this);
				break;
			case R.id.left_button:
				finish();
				break;
			case R.id.lesson_try:
				//试用
				if (lessonDetail != null && lessonDetail.lesson != null) {
					ComprehensivePlayerActivity.start(this, lessonDetail.lesson, lessonDetail.distributionMarketingLink, null);
				}
				break;
			case R.id.tv_live_price:
			case R.id.layout_buy:
				// Both the price and the buy row first load the SVIP sale options, then open the
				// buy dialog with the lesson name and price and the type 2. The user's choice
				// comes back as a BuyElseEvent.
				SVipSalesManager.load(this, new ApiCallbacks<SVipSalesResp>(this, SVipSalesResp.class) {
					@Override
					public void onSuccess(SVipSalesResp data) {
						// 显示dialog
						BuyDialogFragment.show(new BuyDialogFragment.BuyParams(
								// 课程名字
								lessonDetail.lesson.lesson_name,
								// 附加内容
								"购买后享有该课程永久观看权",
								// 价格
								String.valueOf(lessonDetail.lesson.lesson_sale_price)
						), data, 2)
								.show(getSupportFragmentManager(), "buy");
					}
				});
				break;
		}
	}

	//选择购买方式后发起支付
	public void onEventMainThread(BuyElseEvent be) {
		// Type 2 matches the value this page passes to BuyDialogFragment. With no SVIP option
		// chosen, it pays kind 2 for the lesson id; with an option chosen, it pays kind 1 for that
		// option's id.
		if (be.type == 2) {
			int vipOrPeriod = 2;
			long id;
			if (be.svip == null) {
				// 课程id
				id = lessonDetail.lesson.id;
			} else {
				// 会员价格列表id
				vipOrPeriod = 1;
				id = be.svip.id;
			}
			// 支付
			PaymentManager.pay(vipOrPeriod, id, this, this, this);
		}
	}

	// 课程头信息;
	private void bindLessonHeader(AppLesson lesson, DistMarketing distLink) {
		// The distribution share button appears only when the account does not hide distribution
		// and a link exists; otherwise the plain share icon is shown. This runs before the lesson
		// null check, so the share buttons update even when there is no lesson.
		if (AccountManager.getInstance().getAccount().isDistHide() || distLink == null) {
			tvALessonDistShare.setVisibility(View.GONE);
			imageShare.setVisibility(View.VISIBLE);
		}else{
			tvALessonDistShare.setText("分享有赏");
			tvALessonDistShare.setVisibility(View.VISIBLE);
			imageShare.setVisibility(View.GONE);
		}
		if (lesson == null) return;
		if (!TextUtils.isEmpty(lesson.lesson_big_url)) {
			Picasso.with(this).load(lesson.lesson_big_url).fit().centerCrop().into(viewHolder.imgLiveDetailTopPic);
		} else {
			viewHolder.imgLiveDetailTopPic.setImageResource(R.drawable.ic_liveyoga_detail_place_hold);
		}
		//默认头像
		Glide.with(this).a(lesson.coach_icon_url).a().a(R.mipmap.user_head).d().a(viewHolder.imageCoachIconUrl);
		viewHolder.tvTitle.setText(lesson.lesson_name);
		viewHolder.tvPractitionerCount.setText(String.valueOf(lesson.lesson_cls_amount));
		viewHolder.tvJournalCount.setText(String.valueOf(lesson.lesson_participate_amount));
		viewHolder.textLessonCoachFullName.setText(lesson.coach_fullname);
		viewHolder.textLessonCoachSpecialty.setText(lesson.coach_specialty);
		viewHolder.tvDescriptionFull.setText(lesson.lesson_famous_teacher_desc);
		// The line count is known only after layout, so the check is posted. For example, five
		// lines of text are clamped to two with the down arrow shown, while text of two lines or
		// fewer hides the toggle.
		viewHolder.tvDescriptionFull.post(new Runnable() {
			@Override
			public void run() {
				if (viewHolder.tvDescriptionFull.getLineCount() > 2) {
					descExpanded = true;
					viewHolder.tvDescriptionFull.setMaxLines(2);
					viewHolder.imgDescriptionToggle.setVisibility(View.VISIBLE);
					viewHolder.imgDescriptionToggle.setImageResource(R.drawable.ic_more_down);
				} else {
					descExpanded = false;
					viewHolder.imgDescriptionToggle.setVisibility(View.GONE);
				}
			}
		});
		if (lesson.hasNew()) {
			viewHolder.imgHasNew.setVisibility(View.VISIBLE);
		} else {
			viewHolder.imgHasNew.setVisibility(View.GONE);
		}
		// Watch permission alone decides the bottom buy bar and its divider.
		if (lesson.hasComprehensivePermission()) {
			// 有观看权限
			// 隐藏购买vip布局
			layoutLiveBuyVip.setVisibility(View.GONE);
			// 隐藏购买线
			view.setVisibility(View.GONE);
		} else {
			// 没有观看权限
			layoutLiveBuyVip.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			tvLivePrice.setText(String.format("￥%s", lesson.lesson_sale_price));
		}
		// 处理会员价
		UserAccount account = UserManager.getInstance().getAccount();
		// SVIP accounts hide the buy row and show the header divider; other accounts get the
		// reverse.
		if (account.isSVip()) {
			viewHolder.layoutBuyVip.setVisibility(View.GONE);
			viewHolder.view.setVisibility(View.VISIBLE);
		} else {
			viewHolder.layoutBuyVip.setVisibility(View.VISIBLE);
			viewHolder.view.setVisibility(View.GONE);
		}
		//价格显示
		if (lesson.isFree()) {
			//免费
			viewHolder.tvPrice.setText("免费");
			viewHolder.tvPrice.setBackgroundColor(Color.parseColor("#cac7c9"));
			viewHolder.tvPrice.setVisibility(View.VISIBLE);
		} else {
			if (lesson.hasComprehensivePermission()) {
				viewHolder.tvPrice.setVisibility(View.GONE);
			} else {
				viewHolder.tvPrice.setText(String.valueOf("￥" + lesson.lesson_sale_price));
				viewHolder.tvPrice.setVisibility(View.VISIBLE);
				viewHolder.tvPrice.setBackgroundColor(Color.parseColor("#71BD9C"));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels, by tag, every kind of request this activity starts: detail loads use TAG and
		// the comment actions use fixed tags.
		HttpClient.getInstance().cancel(TAG);
		HttpClient.getInstance().cancel("REPORT");
		HttpClient.getInstance().cancel("DEL");
		HttpClient.getInstance().cancel("add_comment");
		HttpClient.getInstance().cancel("reply_comment");
		EventBus.getDefault().unregister(this);
	}


	//点击课程启动
	public static void start(Context context, long lessonId) {
		Intent intent = new Intent(context, ComprehensiveALessonDetailActivity.class);
		// The key must match the one read in readIntentExtras.
		intent.putExtra("lessonId", lessonId);
		context.startActivity(intent);
	}

	//从Intent读取数据
	private void readIntentExtras() {
		lessonId = getIntent().getLongExtra("lessonId", -1);
		// finish() only requests that the activity close; the rest of onCreate still runs with
		// lessonId at -1.
		if (lessonId == -1) {
			finish();
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View childContentView, int position) {
		// The bean is taken from the adapter's current data at the clicked position. Only the
		// comment "more" button is handled.
		ComprehensiveDetailBean bean = (ComprehensiveDetailBean) adapter.getData().get(position);
		AppLessonComment comment = null;
		switch (childContentView.getId()) {
			case R.id.img_preview_comment_more:
				comment = bean.comment;
				showCommentMenu(comment);
				break;
		}
	}

	//弹出评论的编辑框
	private void showCommentMenu(final AppLessonComment comment) {
		final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
		View window = LayoutInflater.from(this).inflate(R.layout.view_liveyoga_comment_more_function, null, false);
		dialog.getWindow().setContentView(window);
		TextView tvReply = (TextView) window.findViewById(R.id.tv_live_comment_reply);
		TextView tvReport = (TextView) window.findViewById(R.id.tv_live_comment_report);
		TextView tvExit = (TextView) window.findViewById(R.id.tv_live_comment_exit);
		TextView tvDelete = (TextView) window.findViewById(R.id.tv_live_comment_delete);

		// With permission, your own comment offers delete, and another's comment offers reply and
		// report. Without permission, your own comment offers delete, and another's offers report
		// only. If lessonDetail is null, all four options stay visible.
		if (lessonDetail != null && lessonDetail.lesson != null) {
			if (lessonDetail.lesson.hasComprehensivePermission()) {
				if (comment.isMe()) {
					//自己的评论
					// 删除
					tvReply.setVisibility(View.GONE);
					tvReport.setVisibility(View.GONE);
				} else {
					//别人的评论
					//回复 举报
					tvDelete.setVisibility(View.GONE);
				}
			} else {
				if (comment.isMe()) {
					//自己的评论
					// 删除
					tvReport.setVisibility(View.GONE);
					tvReply.setVisibility(View.GONE);
				} else {
					//别人的评论
					//举报
					tvReply.setVisibility(View.GONE);
					tvDelete.setVisibility(View.GONE);
				}
			}
		}
		// 回复
		tvReply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				replyTarget = comment;
				layoutComment.setVisibility(View.VISIBLE);
				editComment.setHint("回复：" + comment.nickname);
				// The keyboard is requested 300 ms after the input bar is made visible.
				editComment.postDelayed(new Runnable() {
					@Override
					public void run() {
						KeyboardUtils.showKeyboard(editComment);
					}
				}, 300);
			}
		});
		tvReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				reportComment(comment);
			}
		});
		tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ComprehensiveALessonDetailActivity.this);
				// Only the "是" choice dismisses the action sheet and sends the delete request.
				builder.b("是否删除该评论").a("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialog.dismiss();
						deleteComment(comment);
					}
				}).b("否", null);
				builder.c();
			}
		});
		tvExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Window window2 = dialog.getWindow();
		// Shown as a full-width sheet pinned to the bottom of the screen.
		window2.setGravity(Gravity.BOTTOM);
		window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// 取出点击条目对应的数据
		ComprehensiveDetailBean bean = (ComprehensiveDetailBean) adapter.getData().get(position);
		// 根据当前页面做选择
		AppLessonComment comment;
		// Switches on the content code, not the tab position. Code 0 opens the detail of the
		// tapped plan; code 2 starts a new comment on your own comment, or a reply to another
		// user's comment.
		switch (currentTab) {
			case 0:
				// 跳转至专项练习详情
				ComprehensiveBLessonDetailActivity.start(this, bean.plan.id);
				break;
			case 1:
				// 描述点了之后什么都不做

				break;
			case 2:
				// 区分是自己还是别人的，做回复操作
				if (bean != null) {
					comment = bean.comment;
					if (comment.isMe()) {
						// 自己的评论，直接发表新评论
						replyTarget = null;
						editComment.setHint("说点什么吧...");
					} else {
						replyTarget = comment;
						editComment.setHint("回复" + replyTarget.nickname + "...");
						InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(editComment, InputMethodManager.SHOW_FORCED);
					}
					layoutComment.setVisibility(View.VISIBLE);
					KeyboardUtils.showKeyboard(editComment);
				}
				break;
		}

	}

	// 获取课程详情页
	public void loadPage(final int page) {

		// A response whose comments are on the first page replaces lessonDetail, caches it and
		// rebuilds the lists. Later pages only append comments. currentPage takes the requested
		// page as soon as a response arrives, before parsing.
		LessonApi.loadLessonDetail(String.valueOf(lessonId), page, TAG, new ApiCallback() {
			@Override
			protected void onSuccess(String response) {
				try {
					currentPage = page;
					LessonDetailResp lessonDetailResp = ApiJsonParser.parser.parse(response, LessonDetailResp.class);
					PageObject comments = lessonDetailResp.lesson.lesson_comments;
					// When the comment page is missing, lessonDetail is kept and only the header
					// below is redrawn from it.
					if (comments != null && comments.list != null) {
						if (comments.isFirstPage()) {
							lessonDetail = lessonDetailResp;
							saveCurrentDetail();
							//刷新列表数据
							refreshItemLists();

						} else {
							commentItems.addAll(buildCommentItems(lessonDetailResp.lesson.lesson_comments.list));
							if (currentTab == 2) {
								adapter.setNewData(commentItems);
							}
						}
						hasMoreComments = comments.hasMore();
						// Load-more stays on only while the comment tab is showing and the server
						// reports more pages.
						adapter.setEnableLoadMore(currentTab == 2 && comments.hasMore());
					}
					// For later pages, lessonDetail is still the first page's response, so the
					// header keeps that data.
					bindLessonHeader(lessonDetail.lesson, lessonDetail.distributionMarketingLink);
				} catch (Exception e) {
					e.printStackTrace();
					// onResume may have set lessonDetail from the cache without drawing it.
					if (page == 1 || lessonDetail == null) {
						restoreFromCache();
					}
				}
			}

			@Override
			public void onAfter() {
				// Runs after both success and failure, so the spinner and the load-more state
				// always end.
				super.onAfter();
				// 结束刷新和加载更多
				if (refresh != null && refresh.isRefreshing()) {
					refresh.setRefreshing(false);
				}
				adapter.loadMoreComplete();
			}

			@Override
			public void onError(Exception e) {
				super.onError(e);
				// On a network error the page is drawn from the cached detail, if there is one.
				restoreFromCache();
			}
		});
	}

	private void refreshItemLists() {
		// Rebuilds all three lists from lessonDetail and shows the one matching currentTab.
		// hasMoreComments is not updated here.
		planItems = buildPlanItems(lessonDetail.lesson.blessons);
		commentItems = buildCommentItems(lessonDetail.lesson.lesson_comments.list);
		descItems = buildDescItems(lessonDetail.lesson);
		switch (currentTab) {
			case 0:
				adapter.setNewData(planItems);
				adapter.setEnableLoadMore(false);
				break;
			case 1:
				adapter.setNewData(descItems);
				adapter.setEnableLoadMore(false);
				break;
			case 2:
				adapter.setNewData(commentItems);
				adapter.setEnableLoadMore(lessonDetail.lesson.lesson_comments.hasMore());
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open comment input bar, and only then leaves the page.
		if (layoutComment.getVisibility() == View.VISIBLE) {
			layoutComment.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}


	private void saveCurrentDetail() {
		if (lessonDetail != null) {
			// Written under lessonId from the intent, the same key that onResume and
			// restoreFromCache read.
			putCache(LessonApi.cacheKey(lessonId), gson.toJson(lessonDetail));
		}
	}

	private List<ComprehensiveDetailBean> buildDescItems(AppLesson lesson) {
		List<ComprehensiveDetailBean> items = new ArrayList<>();
		// Always a single description item built from the whole lesson.
		items.add(ComprehensiveDetailBean.newDesc(PlanDetailDescBean.newInstance(lesson)));
		return items;
	}

	// 组装评论集合
	private List<ComprehensiveDetailBean> buildCommentItems(List<AppLessonComment> comments) {
		List<ComprehensiveDetailBean> items = new ArrayList<>();
		// A null list gives an empty list, so tab switching always has a list to show.
		if (comments != null) {
			for (AppLessonComment item : comments) {
				items.add(ComprehensiveDetailBean.newComment(item));
			}
		}
		return items;
	}

	// 组装计划集合
	private List<ComprehensiveDetailBean> buildPlanItems(List<AppLesson> plans) {
		List<ComprehensiveDetailBean> items = new ArrayList<>();
		if (plans != null) {

			for (AppLesson item : plans) {
				items.add(ComprehensiveDetailBean.newPlan(item));
			}
		}
		return items;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// For example, position 0 sets currentTab to 1 and shows descItems. planItems can still be
		// null before the first load, so position 1 changes the list only when it exists. Position
		// 2 shows the comment entry only with permission, and leaves it as it was when no detail
		// is loaded.
		switch (tab.getPosition()) {
			case 0:
				currentTab = 1;
				adapter.setNewData(descItems);
				adapter.setEnableLoadMore(false);
				viewHolder.fakeCommentText.setVisibility(View.GONE);
				layoutComment.setVisibility(View.GONE);
				break;
			case 1:
				currentTab = 0;
				if (planItems != null) {
					adapter.setNewData(planItems);
				}
				adapter.setEnableLoadMore(false);
				viewHolder.fakeCommentText.setVisibility(View.GONE);
				layoutComment.setVisibility(View.GONE);
				break;
			case 2:
				currentTab = 2;
				adapter.setNewData(commentItems);
				adapter.setEnableLoadMore(hasMoreComments);
				if (lessonDetail != null && lessonDetail.lesson != null) {
					if (lessonDetail.lesson.hasComprehensivePermission()) {
						viewHolder.fakeCommentText.setVisibility(View.VISIBLE);
					} else {
						viewHolder.fakeCommentText.setVisibility(View.GONE);
					}
				}
				break;
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	public void deleteComment(final AppLessonComment comment) {
		// Requests tagged "DEL" are cancelled in onDestroy. The local list changes only after the
		// server reports success.
		LessonApi.deleteComment(this, comment.lesson_id, comment.id, new ApiCallback() {
			@Override
			protected void onSuccess(String response) {
				removeComment(comment);
			}
		}, "DEL");
	}

	//举报评论
	public void reportComment(final AppLessonComment comment) {
		LessonApi.reportComment(this, comment.lesson_id, comment.id, new ApiCallback() {

			@Override
			protected void onSuccess(String response) {
				onReported(comment);
			}
		}, "REPORT");
	}

	//添加评论
	public void addComment(final long lessonId, final String commentText) {
		LessonApi.addComment(this, lessonId, commentText, new ApiCallback() {
			@Override
			protected void onSuccess(String response) {
				long commentId = 0;
				try {
					// The new id comes from the response's "id"; if that cannot be read, it stays
					// 0 and the comment is still shown.
					commentId = NBSJSONObjectInstrumentation.init(response).getLong("id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AppLessonComment comment = buildComment(
						lessonId, commentId, commentText, null
				);
				addCommentToTop(comment);
			}
		}, "add_comment");
	}

	//回复评论
	public void replyComment(final AppLessonComment comment, final String replyText) {
		// The reply is built locally with the current account and a link to the answered comment,
		// then placed at the top of the list.
		LessonApi.replyComment(this, comment, replyText, new ApiCallback() {
			@Override
			protected void onSuccess(String response) {
				long commentId = 0;
				try {
					commentId = NBSJSONObjectInstrumentation.init(response).getLong("id");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AppLessonComment cmt = buildComment(
						comment.lesson_id, commentId, replyText, comment
				);
				onReplyAdded(cmt);
			}
		}, "reply_comment");
	}

	//构造评论实体
	protected AppLessonComment buildComment(long lessonId, long cmtId, final String content, final AppLessonComment referTo) {
		AppLessonComment comment = new AppLessonComment();
		comment.id = cmtId;
		comment.lesson_comment_content = content;
		// The creation time is in seconds; for example, 1,700,000,000,123 ms becomes
		// 1,700,000,000.
		comment.lesson_comment_create_at = System.currentTimeMillis() / 1000;
		comment.lesson_id = lessonId;
		UserAccount account = UserManager.getInstance().getAccount();
		comment.user_id = account.id;
		comment.nickname = account.nickname;
		comment.u_icon_url = account.u_icon_url;
		comment.coach_v_status = account.coach_v_status;
		comment.is_svip = account.is_svip;
		comment.has_been_svip = account.has_been_svip;
		comment.u_svip_expire_at = account.u_svip_expire_at;
		// Only replies carry the answered comment's id, author id and nickname.
		if (referTo != null) {
			comment.lesson_comment_reply_cmmid = referTo.id;
			comment.userb_id = referTo.user_id;
			comment.userb_nickname = referTo.nickname;
		}
		return comment;
	}

	//删除后从本地刷新
	public void removeComment(final AppLessonComment comment) {
		// Matches by comment id and stops at the first match. The break also ends the for-each
		// right after the removal, so the loop never moves on over the changed list.
		for (ComprehensiveDetailBean bean : commentItems) {
			if (bean.comment.id == comment.id) {
				boolean ok = commentItems.remove(bean);
				adapter.notifyDataSetChanged();
				if (ok) {
					showToast("删除成功");
				}
				break;
			}
		}
	}

	//举报成功提示
	public void onReported(final AppLessonComment comment) {
		showToast("举报成功");
	}

	// 将添加成功的数据添加到列表顶部
	public void addCommentToTop(AppLessonComment comment) {
		// Inserts at index 0 of commentItems. The fields below reset the reply state and the hint,
		// so the next send is a new comment.
		commentItems.add(0, ComprehensiveDetailBean.newComment(comment));
		adapter.notifyDataSetChanged();
		replyTarget = null;
		editComment.setText("");
		editComment.setHint("说点什么吧...");
		showToast("评论成功");
		KeyboardUtils.hideKeyboard(this, editComment);
	}

	//回复成功添加到列表顶部
	public void onReplyAdded(AppLessonComment comment) {
		// Replies are shown as top-level items in the same way as new comments.
		addCommentToTop(comment);
	}

	//会员状态变化事件
	public void onEventMainThread(VipStatusEvent event) {
		// Only the buy row is toggled here; the header divider that bindLessonHeader sets is left
		// as it is.
		UserAccount userAccount = UserManager.getInstance().getAccount();
		if (userAccount.isSVip()) {
			// 是vip 隐藏购买vip布局
			viewHolder.layoutBuyVip.setVisibility(View.GONE);
		} else {
			//不是vip 显示购买vip按钮
			viewHolder.layoutBuyVip.setVisibility(View.VISIBLE);
		}
	}

	//点击输入框以外的区域时隐藏软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Acts only on ACTION_DOWN, and always passes the event on, so hiding the keyboard never
		// consumes the touch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchOutsideEditText(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch falls outside its
	 * window rectangle. The bounds are strict: for an input at left 0, top 1800, 1080 wide and 120
	 * high, x = 500 and y = 1850 is inside, while y = 1800 counts as outside.
	 */
	private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
		boolean result = false;
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
				// 点击的是当前输入框
				result = false;
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Holds the views of the inflated header. ButterKnife fills them in the constructor, so the
	 * header must be inflated before the holder is built.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_title)

		TextView tvTitle;
		@BindView(R.id.tv_practitioner_count)
		TextView tvPractitionerCount;
		@BindView(R.id.tv_journal_count)
		TextView tvJournalCount;
		/**
		 * The price tag is bound from the generic id textview.
		 */
		@BindView(R.id.textview)
		TextView tvPrice;
		@BindView(R.id.image_coach_icon_url)
		CircleImageView imageCoachIconUrl;
		@BindView(R.id.text_lesson_coach_fullname)
		TextView textLessonCoachFullName;
		@BindView(R.id.text_lesson_coach_specialty)
		TextView textLessonCoachSpecialty;
		@BindView(R.id.layout_coach)
		RelativeLayout layoutCoach;
		@BindView(R.id.tv_description_full)
		TextView tvDescriptionFull;
		@BindView(R.id.img_description_toggle)
		ImageView imgDescriptionToggle;
		@BindView(R.id.tv_vip_tips)
		TextView tvVipTips;
		@BindView(R.id.tablayout)
		TabLayout tabLayout;
		@BindView(R.id.fake_comment_text)
		TextView fakeCommentText;
		@BindView(R.id.layout_buy_svip)
		LinearLayout layoutBuyVip;
		@BindView(R.id.img_live_detail_top_pic)
		ImageView imgLiveDetailTopPic;
		@BindView(R.id.img_has_new)
		ImageView imgHasNew;
		@BindView(R.id.view)
		View view;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
