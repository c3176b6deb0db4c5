/*
 * Shows one training camp's detail page. It reads the camp id from the launching Intent, builds a
 * list header and footer, and fetches the detail with CampApi; each successful response is parsed
 * into `detailBean` and pushed into the header, the price bar, the avatars, the sign-up bar and
 * the footer. Two tabs, duplicated in the list header and in a floating bar shown on scroll,
 * choose what `refreshItems` puts into the shared `items` list: the intro image (tab 0) or the
 * lessons (tab 1). Clicks on the sign-up button lead to a buy dialog or a reminder request,
 * depending on `joinStatus`. EventBus events reload the page or prepare an order, so the activity
 * registers in `onCreate` and unregisters, cancelling its tagged requests, in `onDestroy`.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.CampApi;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.mine.settings.OpinionFeedBack;
import com.lanvonia.lanvonia.wake.practice.trainningclub.adapter.TrainningClubAdapter;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubDetailBean;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubIntroPicBean;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubItem;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubLesson;
import com.lanvonia.lanvonia.wake.practice.trainningclub.event.TrainningClubBuyEvent;
import com.lanvonia.lanvonia.wake.practice.trainningclub.event.TrainningClubRefreshEvent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TrainningClubActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "TrainningClubActivity";
    /**
     * Read from the "id" extra, 0 when absent. It is sent with both detail loads and reminder
     * requests, and passed on to the joined-user list.
     */
    private long clubId;

    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.sign_up_tv)
    TextView signUpTv;
    @BindView(R.id.sign_up_btn)
    TextView signUpBtn;
    @BindView(R.id.sign_up_count_tv)
    TextView signUpCountTv;
    @BindView(R.id.sign_up_hint)
    TextView signUpHint;
    @BindView(R.id.share_image)
    ImageView shareImage;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.trainning_tab_header_layout)
    LinearLayout trainningTabHeaderLayout;


    /**
     * The one list instance shared with the adapter; `refreshItems` empties and refills it in
     * place rather than replacing it.
     */
    private List<TrainningClubItem> items = new ArrayList<>();
    private TrainningClubAdapter adapter;
    private HeaderViewHolder headerHolder;
    private FooterViewHolder footerHolder;
    private View headerView;
    private View footerView;
    /**
     * Either 0 (intro image) or 1 (lesson list); `refreshItems` reads it to decide which items to
     * build.
     */
    private int selectedTab = 0;
    /**
     * Null until the first detail response is parsed. The buy, sign-up, share, event and
     * free-watch paths return early while it is null.
     */
    private TrainningClubDetailBean detailBean;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.trainning_detail_header_tx)
    TextView trainningDetailHeaderTx;
    @BindView(R.id.trainning_intro_header_line)
    View trainningIntroHeaderLine;
    @BindView(R.id.trainning_intro_header_tx)
    TextView trainningIntroHeaderTx;
    @BindView(R.id.trainning_detail_header_line)
    View trainningDetailHeaderLine;
    @BindView(R.id.trainning_club_header_title)
    TextView trainningClubHeaderTitle;
    @BindView(R.id.trainning_detail_header_layout)
    RelativeLayout trainningDetailHeaderLayout;
    @BindView(R.id.trainning_intro_header_layout)
    RelativeLayout trainningIntroHeaderLayout;
    @BindView(R.id.trainning_club_fee_tv)
    TextView trainningClubFeeTv;
    @BindView(R.id.tc_bottom_price)
    TextView tcBottomPrice;
    @BindView(R.id.tc_price_layout)
    LinearLayout tcPriceLayout;
    @BindView(R.id.tc_top_intro_tx)
    TextView tcTopIntroTx;
    @BindView(R.id.tc_top_price_tx)
    TextView tcTopPriceTx;
    /**
     * The amount chosen by `renderPrice` for the current account type, handed to the buy dialog.
     */
    private BigDecimal price;
    /**
     * Taken from the detail on each render; while null the share button does nothing.
     */
    private ShareBean shareBean;

    /**
     * Stores the id under the same "id" key that `readClubId` reads back.
     */
    public static void start(Context context, long id) {
        Intent starter = new Intent(context, TrainningClubActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Header and footer must exist before `initList` adds them to the
        // adapter and before `selectTab(0)` styles their views, and the adapter must exist before
        // `refreshItems` runs. `initUploadManager` needs both holders. `loadDetail` is
        // asynchronous, so registering with EventBus after it still precedes any callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainning_club);
        ButterKnife.bind(this);
        readClubId();
        initHeaderView();
        initFooterView();
        initList();
        initUploadManager();
        loadDetail();
        EventBus.getDefault().register(this);
    }

    private void readClubId() {
        Intent intent = getIntent();
        clubId = intent.getLongExtra("id", 0);
    }

    private void initHeaderView() {
        // Inflated with no parent, so the root's layout_* attributes are not applied. The adapter
        // gives the view its place when it becomes the list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.trainningclub_header_view, null);
        headerHolder = new HeaderViewHolder(headerView);
    }

    private void initFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.trainningclub_footer_view, null);
        footerHolder = new FooterViewHolder(footerView);
    }

    /**
     * Registers this activity as the click listener for every tappable view, including both copies
     * of the tab row; `onClick` tells them apart by view id.
     */
    private void initUploadManager() {
        leftButton.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        signUpBtn.setOnClickListener(this);
        headerHolder.trainningIntroLayout.setOnClickListener(this);
        headerHolder.trainningDetailLayout.setOnClickListener(this);
        headerHolder.joinUserLayout.setOnClickListener(this);
        trainningIntroHeaderLayout.setOnClickListener(this);
        trainningDetailHeaderLayout.setOnClickListener(this);
        footerHolder.feedBackTv.setOnClickListener(this);
        headerHolder.freeWatchLayout.setOnClickListener(this);

    }

    private void initList() {
        RefreshLayoutHelper.setup(this, swipeLayout);
        // Pull-to-refresh simply reloads the detail. The spinner is stopped in `loadDetail`'s
        // `onError` and `onAfter` callbacks.
        swipeLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });
        adapter = new TrainningClubAdapter(items);
        adapter.setOnItemChildClickListener(this);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        initScrollListener();
        // Applies the initial tab styling and builds the list. The list stays empty here because
        // `detailBean` is still null, so `addIntroItems` returns early.
        selectTab(0);
    }

    private void initScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollOffset(int dy) {
                // A positive offset hides the title bar completely along with the floating tab
                // row. Any other offset is turned into a fade. For example, if the 213dp threshold
                // came to 640 px, dy = -320 gives alpha 0.5 with the floating tabs hidden, and dy
                // = -700 passes the threshold, making the title fully opaque and showing the
                // floating tabs.
                if (dy > 0) {
                    titleLayout.setAlpha(0);
                    trainningTabHeaderLayout.setVisibility(View.GONE);
                } else {
                    dy = Math.abs(dy);
                    int threshold = DisplayUtil.dp2px2(213);
                    if (dy <= threshold) {
                        float scale = dy * 1.0f / threshold;
                        titleLayout.setAlpha(scale);
                        // Scale is exactly 0 only when dy is 0. The title is then made INVISIBLE,
                        // so it keeps its space but no longer takes touches while fully
                        // transparent.
                        if (scale == 0) {
                            titleLayout.setVisibility(View.INVISIBLE);
                        } else {
                            titleLayout.setVisibility(View.VISIBLE);
                        }

                        trainningTabHeaderLayout.setVisibility(View.GONE);
                    } else {
                        titleLayout.setAlpha(1);
                        trainningTabHeaderLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolledPast() {
                titleLayout.setAlpha(1);
            }
        });
    }

    /**
     * Styles the floating tab row and the list-header tab row identically, so both always show the
     * same selection. It then switches the header and footer panels, records the tab and rebuilds
     * the list. A value other than 0 or 1 skips the styling but is still stored, and leaves the
     * list empty.
     */
    private void selectTab(int tab) {
        if (tab == 0) {  // 选中训练简介
            trainningIntroHeaderTx.setTextColor(getResources().getColor(R.color.appgreen));
            trainningIntroHeaderTx.setTextSize(16);
            trainningIntroHeaderLine.setVisibility(View.VISIBLE);

            trainningDetailHeaderTx.setTextColor(getResources().getColor(R.color.app_text_575757));
            trainningDetailHeaderTx.setTextSize(14);
            trainningDetailHeaderLine.setVisibility(View.GONE);

            headerHolder.trainningIntroTx.setTextColor(getResources().getColor(R.color.appgreen));
            headerHolder.trainningIntroTx.setTextSize(16);
            headerHolder.trainningIntroLine.setVisibility(View.VISIBLE);

            headerHolder.trainningDetailTx.setTextColor(getResources().getColor(R.color.app_text_575757));
            headerHolder.trainningDetailTx.setTextSize(14);
            headerHolder.trainningDetailLine.setVisibility(View.GONE);
            showIntroPanel();
        } else if (tab == 1) {  // 选中训练详情
            trainningIntroHeaderTx.setTextColor(getResources().getColor(R.color.app_text_575757));
            trainningIntroHeaderTx.setTextSize(14);
            trainningIntroHeaderLine.setVisibility(View.GONE);

            trainningDetailHeaderTx.setTextColor(getResources().getColor(R.color.appgreen));
            trainningDetailHeaderTx.setTextSize(16);
            trainningDetailHeaderLine.setVisibility(View.VISIBLE);

            headerHolder.trainningIntroTx.setTextColor(getResources().getColor(R.color.app_text_575757));
            headerHolder.trainningIntroTx.setTextSize(14);
            headerHolder.trainningIntroLine.setVisibility(View.GONE);

            headerHolder.trainningDetailTx.setTextColor(getResources().getColor(R.color.appgreen));
            headerHolder.trainningDetailTx.setTextSize(16);
            headerHolder.trainningDetailLine.setVisibility(View.VISIBLE);
            showDetailPanel();
        }
        this.selectedTab = tab;
        refreshItems();
    }

    /**
     * Intro tab: hides the free-watch entry and the lesson heading in the header, and shows the
     * service agreement block in the footer.
     */
    private void showIntroPanel() {
        headerHolder.freeWatchLayout.setVisibility(View.GONE);
        headerHolder.lessonIntroNo1.setVisibility(View.GONE);

        footerHolder.seviceAgreementTitle.setVisibility(View.VISIBLE);
        footerHolder.seviceAgreementTv.setVisibility(View.VISIBLE);
        footerHolder.space8.setVisibility(View.VISIBLE);
    }

    /**
     * Detail tab: the exact inverse of `showIntroPanel`, so that the two calls alternate cleanly.
     */
    private void showDetailPanel() {
        headerHolder.freeWatchLayout.setVisibility(View.VISIBLE);
        headerHolder.lessonIntroNo1.setVisibility(View.VISIBLE);

        footerHolder.seviceAgreementTitle.setVisibility(View.GONE);
        footerHolder.seviceAgreementTv.setVisibility(View.GONE);
        footerHolder.space8.setVisibility(View.GONE);
    }

    /**
     * Uses the `price` set during the last render, so it must not run before the first successful
     * load; the null check on `detailBean` covers this.
     */
    private void showBuyDialog() {
        if (detailBean == null) {
            return;
        }
        new BuyTrainningClubDialog(this, detailBean, price, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    private void showShareDialog() {
        if (shareBean != null) {
            new ShareDialog(this, new ShareHelper(this, shareBean), false);
        }
    }

    private void loadDetail() {
        // Requests are tagged with TAG so that `onDestroy` can cancel any still in flight. A
        // success replaces `detailBean` completely and re-renders everything from it.
        CampApi.postByLongId(TAG, clubId, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                detailBean = GsonHolder.GSON.fromJson(result, TrainningClubDetailBean.class);
                renderDetail();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // The spinner is also stopped in `onAfter`. Doing it here as well keeps the error
                // path covered on its own.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Re-renders every detail-driven view. It ends with `selectTabByStatus`, which rebuilds the
     * list from the new data and can switch the tab away from the one the user had picked.
     */
    private void renderDetail() {
        if (detailBean == null) {
            return;
        }
        shareBean = detailBean.getShareBean();
        ImageLoader.getInstance().loadImage(this, detailBean.detailHeadImg, headerHolder.trainningClubHeaderImg);
        trainningClubHeaderTitle.setText(detailBean.name);
        renderPrice();
        headerHolder.trainningClubTitle.setText(detailBean.name);
        headerHolder.trainningClubNum.setText(detailBean.phase);
        // The label is built from `endTime`: `formatDate` gets the raw value while `formatTime`
        // gets it multiplied by 1000, and the text "开营" is appended.
        headerHolder.trainningClubStartTimeTv.setText(DateUtils.formatDate(detailBean.endTime) + " " + DateUtils.formatTime(detailBean.endTime * 1000L) + "开营");
        headerHolder.trainningClubPersonCountTv.setText(String.valueOf(detailBean.joinNum));
        // The first lesson's name labels the free-watch entry; `playFreeWatch` opens that same
        // lesson.
        if (detailBean.campItemVOs != null && !detailBean.campItemVOs.isEmpty()) {
            headerHolder.lessonFreeName.setText(detailBean.campItemVOs.get(0).name);
        }

        // `showUserAvatars` calls `size()` directly, so `headImgs` is expected to be non-null.
        showUserAvatars(detailBean.headImgs);
        updateSignUpButton(detailBean.joinStatus);

        // When the protocol is empty the footer text is not cleared, so it keeps whatever was set
        // before.
        if (!TextUtils.isEmpty(detailBean.protocol)) {
            footerHolder.seviceAgreementTv.setText(Html.fromHtml(detailBean.protocol));
        }
        selectTabByStatus();
    }

    /**
     * Chooses one of three layouts and sets `price` to match. An SVIP account gets the SVIP price
     * on top, with a struck-through activity price below if one is set, or else the original
     * price. Any other account gets the activity price over a struck-through original price when
     * an activity price is set, and otherwise the original price alone in a single text.
     */
    private void renderPrice() {
        if (UserSession.getInstance().getUserAccount().isSVip()) {
            tcPriceLayout.setVisibility(View.VISIBLE);
            trainningClubFeeTv.setVisibility(View.GONE);

            // `compareTo` is used instead of `equals`, so a zero with any scale counts as "no
            // activity price". For example, 0.00 compares equal to ZERO, but `equals` would reject
            // it because of the different scale.
            if (detailBean.activityPrice != null && BigDecimal.ZERO.compareTo(detailBean.activityPrice) != 0) {
                tcTopIntroTx.setText("SVIP特惠：");
                tcTopPriceTx.setText("\uffe5" + detailBean.svipPrice);
                tcBottomPrice.setText("活动价：\uffe5" + detailBean.activityPrice);
                // The strike-through flag is ORed into the existing paint flags, so any other
                // flags already set are kept.
                tcBottomPrice.getPaint().setFlags(tcBottomPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tcTopIntroTx.setText("SVIP特惠：");
                tcTopPriceTx.setText("\uffe5" + detailBean.svipPrice);
                tcBottomPrice.setText("原价：\uffe5" + detailBean.orgPrice);
                tcBottomPrice.getPaint().setFlags(tcBottomPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // SVIP buyers pay the SVIP price even when an activity price is shown.
            price = detailBean.svipPrice;
        } else {
            if (detailBean.activityPrice != null && BigDecimal.ZERO.compareTo(detailBean.activityPrice) != 0) {
                tcPriceLayout.setVisibility(View.VISIBLE);
                trainningClubFeeTv.setVisibility(View.GONE);
                tcTopIntroTx.setText("活动价：");
                tcTopPriceTx.setText("\uffe5" + detailBean.activityPrice);
                tcBottomPrice.setText("原价：\uffe5" + detailBean.orgPrice);
                tcBottomPrice.getPaint().setFlags(tcBottomPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                price = detailBean.activityPrice;
            } else {
                tcPriceLayout.setVisibility(View.GONE);
                trainningClubFeeTv.setVisibility(View.VISIBLE);
                trainningClubFeeTv.setText("\uffe5" + detailBean.orgPrice);
                price = detailBean.orgPrice;
            }
        }
    }

    /**
     * Status 4 opens the lesson tab; statuses 3 and all others open the intro tab.
     */
    private void selectTabByStatus() {
        if (detailBean.joinStatus == 3) {
            selectTab(0);
        } else if (detailBean.joinStatus == 4) {  // 可以查看详情
            selectTab(1);
        } else {
            selectTab(0);
        }
    }

    private void addIntroItems(TrainningClubDetailBean detailBean) {
        // Only a non-empty resolution string produces an intro item; without it the intro tab has
        // no rows.
        if (detailBean == null || TextUtils.isEmpty(detailBean.detailImgResolution)) {
            return;
        }

        // Splits on a literal "*" (escaped because split takes a regex). For example, "750*3000"
        // gives width 750 and height 3000. "750*" gives only one part, because trailing empty
        // strings are dropped, so nothing is added. A non-numeric part makes `parseInt` throw
        // NumberFormatException.
        String[] sp = detailBean.detailImgResolution.split("\\*");
        if (sp.length == 2) {
            TrainningClubIntroPicBean introBean = new TrainningClubIntroPicBean();
            introBean.width = Integer.parseInt(sp[0]);
            introBean.height = Integer.parseInt(sp[1]);
            introBean.picurl = detailBean.detailImg;

            items.add(new TrainningClubItem(introBean));
        }
    }

    /**
     * Adds one row per lesson, in the server's order. These lesson rows are the only ones
     * `onItemChildClick` reacts to.
     */
    private void addLessonItems(TrainningClubDetailBean detailBean) {
        if (detailBean == null || detailBean.campItemVOs == null || detailBean.campItemVOs.size() == 0) {
            return;
        }

        for (TrainningClubLesson lesson : detailBean.campItemVOs) {
            items.add(new TrainningClubItem(lesson));
        }
    }

    private void refreshItems() {
        // Clears the list in place and hands the same instance back to the adapter, which keeps
        // the adapter and `items` pointing at one list.
        items.clear();
        if (selectedTab == 0) {
            addIntroItems(detailBean);
        } else if (selectedTab == 1) {
            addLessonItems(detailBean);
        }
        adapter.setNewData(items);
    }


    /**
     * Fills the icons from the right. The first image goes to the highest-numbered visible icon
     * and the last to icon 1. For example, with 3 images: image 0 goes to icon 3, image 1 to icon
     * 2, image 2 to icon 1, and icon 4 is hidden. From 4 images up, only the first four are shown,
     * and `user_head` is the placeholder.
     */
    private void showUserAvatars(List<String> headImgs) {
        if (headImgs.size() <= 0) {
            headerHolder.rightUserIcon1.setVisibility(View.GONE);
            headerHolder.rightUserIcon2.setVisibility(View.GONE);
            headerHolder.rightUserIcon3.setVisibility(View.GONE);
            headerHolder.rightUserIcon4.setVisibility(View.GONE);
        } else if (headImgs.size() == 1) {
            ImageLoader.getInstance().loadImage(this, headImgs.get(0), headerHolder.rightUserIcon1, R.mipmap.user_head);
            headerHolder.rightUserIcon1.setVisibility(View.VISIBLE);
            headerHolder.rightUserIcon2.setVisibility(View.GONE);
            headerHolder.rightUserIcon3.setVisibility(View.GONE);
            headerHolder.rightUserIcon4.setVisibility(View.GONE);
        } else if (headImgs.size() == 2) {
            ImageLoader.getInstance().loadImage(this, headImgs.get(0), headerHolder.rightUserIcon2, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, headImgs.get(1), headerHolder.rightUserIcon1, R.mipmap.user_head);

            headerHolder.rightUserIcon1.setVisibility(View.VISIBLE);
            headerHolder.rightUserIcon2.setVisibility(View.VISIBLE);
            headerHolder.rightUserIcon3.setVisibility(View.GONE);
            headerHolder.rightUserIcon4.setVisibility(View.GONE);
        } else if (headImgs.size() == 3) {
            ImageLoader.getInstance().loadImage(this, headImgs.get(0), headerHolder.rightUserIcon3, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, headImgs.get(1), headerHolder.rightUserIcon2, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, headImgs.get(2), headerHolder.rightUserIcon1, R.mipmap.user_head);
            headerHolder.rightUserIcon1.setVisibility(View.VISIBLE);
            headerHolder.rightUserIcon2.setVisibility(View.VISIBLE);
            headerHolder.rightUserIcon3.setVisibility(View.VISIBLE);
            headerHolder.rightUserIcon4.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadImage(this, headImgs.get(0), headerHolder.rightUserIcon4, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, headImgs.get(1), headerHolder.rightUserIcon3, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, headImgs.get(2), headerHolder.rightUserIcon2, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, headImgs.get(3), headerHolder.rightUserIcon1, R.mipmap.user_head);
            headerHolder.rightUserIcon1.setVisibility(View.VISIBLE);
            headerHolder.rightUserIcon2.setVisibility(View.VISIBLE);
            headerHolder.rightUserIcon3.setVisibility(View.VISIBLE);
            headerHolder.rightUserIcon4.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the count, labels, background and enabled state for each status. Statuses 1, 2, 5 and 6
     * show `remindNum`, while 3 and 4 show `joinNum`. The button stays enabled for 1, 3 and 5,
     * which are exactly the statuses `onSignUpClicked` acts on. An unlisted status leaves the bar
     * as it was.
     */
    private void updateSignUpButton(int joinStatus) {
        switch (joinStatus) {
            case 1: // 本期已满员
                signUpCountTv.setText(detailBean.remindNum + "人");
                signUpTv.setText("已预约");
                signUpBtn.setText("预约提醒");
                signUpBtn.setBackground(getResources().getDrawable(R.drawable.unsign_up_bg));
                signUpBtn.setEnabled(true);
                signUpHint.setText("本期已满员，请预约下期报名提醒");
                break;
            case 2: // 已预约提醒
                signUpCountTv.setText(detailBean.remindNum + "人");
                signUpTv.setText("已预约");
                signUpBtn.setText("已预约提醒");
                signUpBtn.setBackground(getResources().getDrawable(R.drawable.sign_up_bg));
                signUpBtn.setEnabled(false);
                signUpHint.setText("本期已满员，请预约下期报名提醒");
                break;
            case 3: // 可以报名
                signUpCountTv.setText(detailBean.joinNum + "人");
                signUpTv.setText("马上报名");
                signUpBtn.setText("马上报名");
                signUpBtn.setBackground(getResources().getDrawable(R.drawable.unsign_up_bg));
                signUpBtn.setEnabled(true);
                signUpHint.setText("本期还未满员，请及时报名哦");
                break;
            case 4: // 已报名
                signUpCountTv.setText(detailBean.joinNum + "人");
                signUpTv.setText("已报名");
                signUpBtn.setText("已报名");
                signUpBtn.setBackground(getResources().getDrawable(R.drawable.sign_up_bg));
                signUpBtn.setEnabled(false);
                signUpHint.setText("恭喜你，已获得训练营的习练资格");
                break;
            case 5:
                signUpCountTv.setText(detailBean.remindNum + "人");
                signUpTv.setText("已预约");
                signUpBtn.setText("预约提醒");
                signUpBtn.setBackground(getResources().getDrawable(R.drawable.unsign_up_bg));
                signUpBtn.setEnabled(true);
                signUpHint.setText("本期已满员，请预约下期报名提醒");
                break;
            case 6: // 已预约
                signUpCountTv.setText(detailBean.remindNum + "人");
                signUpTv.setText("已预约");
                signUpBtn.setText("已预约提醒");
                signUpBtn.setBackground(getResources().getDrawable(R.drawable.sign_up_bg));
                signUpBtn.setEnabled(false);
                signUpHint.setText("本期已满员，请预约下期报名提醒");
                break;
        }
    }

    /**
     * Holds the list header's views, bound by id in the constructor; it must be built from the
     * inflated header layout.
     */
    static class HeaderViewHolder {
        @BindView(R.id.trainning_club_header_img)
        ImageView trainningClubHeaderImg;
        @BindView(R.id.trainning_club_title)
        TextView trainningClubTitle;
        @BindView(R.id.trainning_club_num)
        TextView trainningClubNum;
        @BindView(R.id.trainning_club_start_time_tv)
        TextView trainningClubStartTimeTv;
        @BindView(R.id.trainning_club_person_count_tv)
        TextView trainningClubPersonCountTv;
        @BindView(R.id.more_user)
        ImageView moreUser;
        @BindView(R.id.right_user_icon1)
        CircleImageView rightUserIcon1;
        @BindView(R.id.right_user_icon2)
        CircleImageView rightUserIcon2;
        @BindView(R.id.right_user_icon3)
        CircleImageView rightUserIcon3;
        @BindView(R.id.right_user_icon4)
        CircleImageView rightUserIcon4;
        @BindView(R.id.trainning_intro_tx)
        TextView trainningIntroTx;
        @BindView(R.id.trainning_intro_line)
        View trainningIntroLine;
        @BindView(R.id.trainning_intro_layout)
        RelativeLayout trainningIntroLayout;
        @BindView(R.id.trainning_detail_tx)
        TextView trainningDetailTx;
        @BindView(R.id.trainning_detail_line)
        View trainningDetailLine;
        @BindView(R.id.trainning_detail_layout)
        RelativeLayout trainningDetailLayout;
        @BindView(R.id.trainning_tab_layout)
        LinearLayout trainningTabLayout;
        @BindView(R.id.lesson_free_name)
        TextView lessonFreeName;
        @BindView(R.id.free_watch_layout)
        LinearLayout freeWatchLayout;
        @BindView(R.id.lesson_intro_no1)
        TextView lessonIntroNo1;
        @BindView(R.id.join_user_layout)
        RelativeLayout joinUserLayout;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the list footer's views, bound by id in the constructor from the inflated footer
     * layout.
     */
    static class FooterViewHolder {
        @BindView(R.id.sevice_agreement_tv)
        TextView seviceAgreementTv;
        @BindView(R.id.sevice_agreement_title)
        TextView seviceAgreementTitle;
        @BindView(R.id.feed_back_tv)
        TextView feedBackTv;
        @BindView(R.id.space_8)
        View space8;

        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Disables the button while the reminder request is pending, to block repeat taps, and
     * re-enables it on success or error. On success it posts a refresh event, which this activity
     * receives, and the reload then sets the button's final state through `updateSignUpButton`.
     */
    private void signUp() {
        signUpBtn.setEnabled(false);
        CampApi.postLongId(TAG, clubId, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                super.onSuccess(result);
                signUpBtn.setEnabled(true);
                ToastUtils.show("预约提醒成功");
                EventBus.getDefault().post(new TrainningClubRefreshEvent());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                signUpBtn.setEnabled(true);
                ToastUtils.show("预约提醒失败");
            }
        });
    }

    /**
     * Status 3 opens the buy dialog, statuses 1 and 5 send a reminder request, and every other
     * status ignores the tap.
     */
    private void onSignUpClicked() {
        if (detailBean == null) {
            return;
        }

        switch (detailBean.joinStatus) {
            case 3: // 可以报名
                showBuyDialog();
                break;
            case 1: // 可以预约
                signUp();
                break;
            case 5: // 可以预约
                signUp();
                break;
        }
    }

    /**
     * Delivered on the main thread by EventBus. Prepares an order of type 4 for the loaded camp,
     * so it does nothing before the detail arrives.
     */
    public void onEventMainThread(TrainningClubBuyEvent event) {
        if (detailBean == null) {
            return;
        }

        OrderApi.prepareOrder(4, detailBean.id, this, this, this);

    }

    /**
     * Reloads the detail; `signUp` posts this event after a reminder is booked.
     */
    public void onEventMainThread(TrainningClubRefreshEvent event) {
        //刷新当前
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching this finished activity. Cancelling by TAG drops
        // pending requests so their callbacks no longer touch its views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HttpClient.getInstance().cancelByTag(TAG);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on `trainning_club_layout_1` are handled. Intro rows carry no lesson and are
        // ignored by the null check.
        if (view.getId() == R.id.trainning_club_layout_1) {
            TrainningClubItem trainningClubItem = this.adapter.getItem(position);
            if (trainningClubItem == null || trainningClubItem.lesson == null) {
                return;
            }

            // Lessons with `item_status` 1 or 2 open the player. `detailBean` is non-null here,
            // because lesson rows are only built from it.
            if (trainningClubItem.lesson.item_status == 1 || trainningClubItem.lesson.item_status == 2) {
                TrainningClubPlayerActivity.start(this, trainningClubItem.lesson, detailBean.id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The list-header tabs and the floating tabs map to the same `selectTab` calls, which
        // keeps the two rows in step.
        switch (v.getId()) {
            case R.id.trainning_intro_layout:
            case R.id.trainning_intro_header_layout:
                selectTab(0);
                break;
            case R.id.trainning_detail_layout:
            case R.id.trainning_detail_header_layout:
                selectTab(1);
                break;
            case R.id.sign_up_btn:
                onSignUpClicked();
                break;
            case R.id.share_image:
                showShareDialog();
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.join_user_layout:
                TrainningClubUserListActivity.start(this, clubId);
                break;
            case R.id.feed_back_tv:
                OpinionFeedBack.start(this);
                break;
            case R.id.free_watch_layout:
                playFreeWatch();
                break;
        }
    }

    /**
     * Opens the first lesson, the one named in the header's free-watch entry, without checking its
     * `item_status`.
     */
    private void playFreeWatch() {
        if (detailBean == null || detailBean.campItemVOs == null || detailBean.campItemVOs.size() == 0) {
            return;
        }

        TrainningClubPlayerActivity.start(this, detailBean.campItemVOs.get(0), detailBean.id);
    }
}
