/*
 * Shows the newcomer practice page: a scroll view holding a banner and a RecyclerView whose header
 * is a NewComerHeader and whose rows are recommended lessons. onCreate builds the header, list and
 * listeners, then shows a loading dialog and requests data; pull-to-refresh repeats the same
 * request. The response fills the lesson list, banner and header knowledge, and the first
 * non-empty load posts a one-time bubble hint. New users may get a coupon dialog fetched by a
 * separate request, and scrolling swaps a top bar for a floating back button once the list reaches
 * the top of the content area.
 */
package com.lanvonia.lanvonia.wake.practice.newcomer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.MiniProgramLauncher;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.wake.practice.newcomer.adapter.NewComerLessonAdapter;
import com.lanvonia.lanvonia.wake.practice.newcomer.bean.NewComerLessonResp;

/**
 * Implements Runnable so the activity itself can be posted as the bubble-hint task.
 */
public class NewComerPracticeDetailActivity extends BaseActivity implements View.OnClickListener,
        ObservableScrollview.ScrollViewListener, Runnable {


    @BindView(R.id.practice_recycleview)
    RecyclerView practiceRecycleview;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.new_comer_banner_pic)
    ImageView newComerBannerPic;

    private NewComerHeader header;
    private NewComerLessonAdapter lessonAdapter;
    private NewComerLessonResp lessonResp;

    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.obser_scrollview)
    ObservableScrollview obserScrollview;

    /**
     * Screen y of the content area's top, set on each window focus change and 0 before the first
     * one; onScrolled compares the list against it.
     */
    private int contentTop;
    /**
     * Filled from the achievements response before the coupon dialog is built.
     */
    private String qrCodeUrl;


    public static void start(Context context) {
        Intent intent = new Intent(context, NewComerPracticeDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_comer_practice_detail);
        // Views must be bound before the status bar helpers and init methods use them; initHeader
        // must precede initRecycler, which adds header.rootView to the adapter.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(backImg);
        setStatusBarPadding(topLayout);

        initHeader();
        initRecycler();
        initListeners();

        // The loading dialog is dismissed on both the success and the error path of loadLessons.
        LoadingDialog2.show(this);
        loadLessons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect outRect1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        int top = outRect1.top;
        // The visible frame's top marks where the usable area starts below the status bar; a frame
        // top of 72 and a content view at offset 0 give 72.
        contentTop = top + getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
    }

    private void initHeader() {
        header = new NewComerHeader(this);
    }

    private void initRecycler() {
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLessons();
            }
        });

        lessonAdapter = new NewComerLessonAdapter(R.layout.item_new_comer_lesson);
        lessonAdapter.addHeaderView(header.rootView);
        LinearLayoutManager subLinearLayoutManager = new LinearLayoutManager(this);
        practiceRecycleview.setLayoutManager(subLinearLayoutManager);
        practiceRecycleview.setAdapter(lessonAdapter);
    }

    private void initListeners() {
        leftButton.setOnClickListener(this);
        backImg.setOnClickListener(this);
        obserScrollview.setScrollViewListener(this);
        // The coupon dialog is requested only while the stored flag is false and the account has
        // isNewUser == 1; the flag is set only when the QR code is tapped.
        boolean shown = preferences.getBoolean("isshowncoupondialog", false);
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        if (!shown && userAccount.isNewUser == 1) {
            showCouponDialog();
        }
    }

    private void initUploadManager() {
        // the bubble hint is only shown once
        if (preferences.getBoolean("qipaocomer", true)) {
            preferences.put("qipaocomer", false);
            // Posting defers run to a later turn of the UI thread's message queue instead of
            // running it inside the data callback.
            getWindow().getDecorView().post(this);
        }
    }

    @Override
    public void run() {
        // Scrolls the recommended-lessons label to the top before the bubble is anchored to it; a
        // failure while showing the bubble is only printed.
        obserScrollview.scrollTo(0, header.teTuijianClass.getTop());
        try {
            ViewUtils.showBubbleAboveWithOffset(header.teTuijianClass,R.drawable.qipao_newcomer,0,0,150,50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCouponDialog() {
        YogaApi.loadAchievements(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                qrCodeUrl = JsonUtils.getStringFromJson(response, "qrCodeImg");
                // A missing or empty qrCodeImg value means no dialog is shown.
                if (qrCodeUrl == null || qrCodeUrl.equals(""))
                    return;
                buildCouponDialog();

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void buildCouponDialog() {
        Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        // Neither back nor an outside tap closes the dialog, so the close button and the QR code
        // are the only ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View contentView = View.inflate(this, R.layout.layout_newuser_coupon_dialog, null);
        ImageView imgQrCode = (ImageView) contentView.findViewById(R.id.img_qrCode);
        ImageView close = contentView.findViewById(R.id.close);
        ImageLoader.getInstance().loadUrlOverrideTransform(this, qrCodeUrl, imgQrCode,7,R.drawable.ic_default_food_step);
        imgQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path records the dialog as shown; the close button leaves the flag
                // false, so the dialog can appear again on a later visit.
                preferences.put("isshowncoupondialog", true);
                dialog.dismiss();
                MiniProgramLauncher.launchMiniProgram(NewComerPracticeDetailActivity.this,"/pages/customerService/customerService",
                        "YOUR_MINI_PROGRAM_ID");
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        window.setContentView(contentView);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


    private void loadLessons() {
        YogaApi.loadSignInfo(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                onLessonsLoaded(response);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Clears both the loading dialog and the refresh spinner so a failed first load or
                // refresh leaves neither running.
                LoadingDialog2.dismiss(NewComerPracticeDetailActivity.this);
                refresh.setRefreshing(false);
            }
        });
    }

    private void onLessonsLoaded(String response) {
        LoadingDialog2.dismiss(this);
        refresh.setRefreshing(false);

        // Gson returns null for empty input; then the list is cleared and the banner and knowledge
        // stay as they were.
        lessonResp = GsonHolder.GSON.fromJson(response, NewComerLessonResp.class);

        if (lessonResp != null && lessonResp.getWPurposeLessonVOS() != null
                && lessonResp.getWPurposeLessonVOS().size() > 0) {
            header.teTuijianClass.setVisibility(View.VISIBLE);
            // Called on every non-empty load, but the stored flag limits the hint to the first
            // one.
            initUploadManager();
            lessonAdapter.setNewData(lessonResp.getWPurposeLessonVOS());
        } else {
            header.teTuijianClass.setVisibility(View.GONE);
            lessonAdapter.setNewData(null);
        }

        if (lessonResp == null) {
            return;
        }

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this,
                lessonResp.getBanner(), newComerBannerPic,R.drawable.head_default);

        header.bindKnowledge(lessonResp.getWIntroductionKnowledgeVOS());
    }

    @Override
    public void onScrolled(ObservableScrollview scrollView, int x, int y, int oldx, int oldy) {
        int[] location = new int[2];
        practiceRecycleview.getLocationOnScreen(location);
        // With contentTop 72, a list top of 70 shows the top bar and hides the back button, and 80
        // reverses that; the visibility checks make each switch happen once per crossing instead
        // of on every scroll event.
        int y1 = location[1];

        // show the top bar once the list reaches the top of the content area
        if (y1 <= contentTop && topLayout.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.VISIBLE);
            backImg.setVisibility(View.GONE);
        }
        if (y1 > contentTop && topLayout.getVisibility() == View.VISIBLE) {
            topLayout.setVisibility(View.GONE);
            backImg.setVisibility(View.VISIBLE);
        }
    }
}
