/*
 * Shows one video's detail screen: it reads an id, and optionally a list and an index, from the
 * launch intent, fetches that item from the server, and fills in the title, summary, duration,
 * topic, comment and collect counts, a slowly zooming cover and up to three recommended videos.
 * The fetched item is appended to the list, and the list and index are handed to the player when
 * the play button is tapped. Collect taps update the model and labels first and send the request
 * afterwards. Count changes travel over EventBus as StatusTimestampEvent, which this screen both
 * posts and receives, so its labels stay in step with other screens.
 */
package com.lanvonia.lanvonia.wake.chair.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.events.StatusTimestampEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.SquareImageView;
import com.lanvonia.lanvonia.wake.chair.video.player.ChairVideoPlayerActivity;
import com.lanvonia.lanvonia.wake.comment.CommentActivity;
import com.lanvonia.lanvonia.wake.practice.recommend.view.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class VideoDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "VideoDetailActivity";

    /**
     * Each kind of request has its own tag, so a new request can cancel an older one of the same
     * kind, and onDestroy can cancel all three.
     */
    private static final String DETAIL_REQUEST_TAG = VideoDetailActivity.class.getSimpleName() + "detail";
    private static final String COLLECT_ADD_REQUEST_TAG = VideoDetailActivity.class.getSimpleName() + "collection_add";
    private static final String COLLECT_CANCEL_REQUEST_TAG = VideoDetailActivity.class.getSimpleName() + "collection_cancel";

    public static final String EXTRA_ID = "id";
    /**
     * Milliseconds per pass; with the reverse mode set below, the cover grows from 1.0x to 1.2x
     * over 14 seconds, shrinks back over the next 14, and repeats.
     */
    public static final int ANIMATION_DURATION = 14000;
    public static final String EXTRA_LIFE_MODEL = "lifemodel";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_MODEL = "model";

    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.layout_action)
    LinearLayout layoutAction;
    @BindView(R.id.state_view_content)
    MultiStateView stateViewContent;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_meta)
    TextView textMeta;
    @BindView(R.id.text_sign)
    TextView textSign;
    @BindView(R.id.text_comment)
    TextView textComment;
    @BindView(R.id.text_collected)
    TextView textCollected;
    @BindView(R.id.activity_video_detail)
    RelativeLayout activityVideoDetail;
    @BindView(R.id.image_cover)
    SquareImageView imageCover;
    @BindView(R.id.relative_videos_listview)
    MyListView relativeVideosListView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.backLayout)
    RelativeLayout backLayout;

    RelativeVideoAdapter relativeVideosAdapter;
    ScaleAnimation coverAnimation;
    private long videoId;
    private LifeModel lifeModel;
    private ArrayList<LifeModel> videoList;
    /**
     * Overwritten by readIntent, which falls back to 0 when the extra is absent.
     */
    private int index = -1;
    /**
     * Set only after showDetail has started the cover animation; onResume and onPause check it so
     * they leave the animation alone until the detail has loaded.
     */
    private boolean coverLoaded = false;

    /**
     * A null list adds no list extra, so readIntent reads a null list; the index is always put in
     * the intent.
     */
    public static void start(Context context, long id, ArrayList<LifeModel> list, int index) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        if (list != null)
            intent.putExtra(EXTRA_LIFE_MODEL, list);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    /**
     * Adds neither list nor index, so readIntent reads a null list and index 0.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the intent check, so the early finish below still reaches onDestroy,
        // which unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        initStatusBar();

        setStatusBarMargin(backLayout);

        bindListeners();

        // A missing id closes the screen before any request is made or the animation is created.
        if (!readIntent()) {
            finish();
            return;
        }

        // Must come before loadDetail, because showDetail starts coverAnimation on the cover
        // image.
        initCoverAnimation();

        loadDetail();
    }

    private void bindListeners() {
        relativeVideosListView.setOnItemClickListener(this);
        backBtn.setOnClickListener(this);
        stateViewContent.getView(1).setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.llRetry) {
            loadDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the detail is still loading and coverLoaded is false, so only later
        // resumes restart the zoom.
        if (coverLoaded && coverAnimation != null)
            coverAnimation.startNow();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the endless zoom while the screen is hidden; onResume starts it again.
        if (coverLoaded && coverAnimation.hasStarted())
            coverAnimation.cancel();
    }

    private void initCoverAnimation() {
        coverAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        coverAnimation.setDuration(ANIMATION_DURATION);
        coverAnimation.setRepeatCount(Animation.INFINITE);
        coverAnimation.setRepeatMode(Animation.REVERSE);
        coverAnimation.setFillEnabled(true);
        coverAnimation.setFillBefore(true);
        coverAnimation.setFillAfter(true);
    }


    private boolean readIntent() {
        Intent intent = getIntent();
        // -1 means the extra was not supplied, and readIntent treats that as failure.
        videoId = intent.getLongExtra(EXTRA_ID, -1);
        videoList = (ArrayList<LifeModel>) intent.getSerializableExtra(EXTRA_LIFE_MODEL);
        index = intent.getIntExtra(EXTRA_INDEX, 0);
        if (videoId == -1) {
            return false;
        }
        return true;
    }

    private void loadDetail() {
        showLoadingNoCancel();

        // Cancelling first means a retry tap while a request is in flight yields only one
        // response.
        HttpClient.getInstance().cancelByTag(DETAIL_REQUEST_TAG);
        LessonApi.fetchLifeItems(videoId, DETAIL_REQUEST_TAG, new ApiCallback() {
            @Override
            protected void onSuccess(String json) {
                onDetailLoaded(json);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
                // State 1 is the view whose clicks bindListeners routes to onClickEvent, where a
                // click on the retry id calls loadDetail again.
                stateViewContent.setViewState(1);
            }
        });
    }

    private void onDetailLoaded(String json) {
        dismissLoading();
        Logger.d(json);
        stateViewContent.setViewState(0);
        lifeModel = GsonHolder.GSON.fromJson(json, LifeModel.class);
        // A launch with no list, or with an empty one, starts a fresh list; the fetched item is
        // then appended, so such a list holds just this video at index 0.
        if (ListUtils.isEmpty(videoList))
            videoList = new ArrayList<>();
        if (lifeModel != null) {
            // With a supplied list this appends after the caller's items; for example, a list of 4
            // becomes 5 entries, and the player still gets the index read from the intent.
            videoList.add(lifeModel);
            showDetail();
            // Posts the freshly loaded counts so other screens can match them; this screen
            // receives the event as well and writes the same values back into its own labels.
            StatusTimestampEvent event = new StatusTimestampEvent();
            event.lifeId = lifeModel.id;
            event.eventType = 2;
            event.collectCount = lifeModel.life_collected_amount;
            event.commentCount = lifeModel.life_comments_amount;
            EventBus.getDefault().post(event);
        } else {
            finish();
        }

    }

    private void showDetail() {

        textTitle.setText(lifeModel.life_title);
        textContent.setText(lifeModel.life_summary_content);
        textMeta.setText(DateUtils.formatDuration(lifeModel.life_vedio_length));
        // An empty topic leaves whatever text the layout already holds in that view.
        if (!TextUtils.isEmpty(lifeModel.life_topic_title)) {
            textSign.setText(lifeModel.life_topic_title);
        }

        refreshCommentCount();

        refreshCollectedCount();

        if (lifeModel.isCollected()) {
            textCollected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chair_collected_big, 0, 0, 0);
        } else {
            textCollected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chair_collection_big, 0, 0, 0);
        }
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, lifeModel.life_vedio_cover_pic_url, imageCover);
        // Set before the animation starts so that onPause, which may come right after, can cancel
        // it.
        coverLoaded = true;
        imageCover.startAnimation(coverAnimation);
        showRecommended();
    }

    private void showRecommended() {

        if (lifeModel == null || lifeModel.recommended == null) {
            return;
        }
        // Show at most three recommended videos
        if (lifeModel.recommended.size() > 3) {
            ArrayList<LifeModel> deleteList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                deleteList.add(lifeModel.recommended.get(i));
            }
            // For example, six recommended items become a new list holding items 0, 1 and 2, and
            // the model keeps only those three.
            lifeModel.recommended = deleteList;
        }
        // The adapter shares the trimmed list, so onItemClick's positions line up with the model's
        // recommended entries.
        relativeVideosAdapter = new RelativeVideoAdapter(this, lifeModel.recommended);
        relativeVideosListView.setAdapter(relativeVideosAdapter);
        relativeVideosAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.text_comment)
    public void onCommentClick() {
        // Login is checked before the null model check here, while onCollectedClick does these two
        // checks in the opposite order.
        if (!checkLogin()) {
            return;
        }

        if (lifeModel == null) return;

        CommentActivity.start(this, lifeModel.id, CommentApi.SourceType.view);
    }

    @OnClick(R.id.text_collected)
    public void onCollectedClick() {
        if (lifeModel == null) return;
        if (!checkLogin()) {
            return;
        }

        // The model and icon flip before the request is sent, and the success callbacks do
        // nothing, so the screen shows the new state at once.
        if (lifeModel.isCollected()) {
            lifeModel.setUnCollected();
            textCollected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chair_collection_big, 0, 0, 0);
            refreshCollectedCount();

            // Cancelling an in-flight request of the same kind means quick repeated taps leave
            // only the latest cancel or add request running.
            HttpClient.getInstance().cancelByTag(COLLECT_CANCEL_REQUEST_TAG);
            LessonApi.cancelCollection(2, lifeModel.id, COLLECT_CANCEL_REQUEST_TAG, new ApiNewCallback() {
                @Override
                protected void onSuccess(String json) {

                }
            });
        } else {
            lifeModel.setCollected();
            textCollected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chair_collected_big, 0, 0, 0);
            refreshCollectedCount();

            HttpClient.getInstance().cancelByTag(COLLECT_ADD_REQUEST_TAG);
            LessonApi.collectSource(2, lifeModel.id, COLLECT_ADD_REQUEST_TAG, new ApiNewCallback() {
                @Override
                protected void onSuccess(String json) {

                }
            });
        }

        // -1 as the comment count marks it unchanged, so receivers, this screen included, refresh
        // only the collect count.
        EventBus.getDefault().post(new StatusTimestampEvent(lifeModel.id,
                2, lifeModel.life_collected_amount, -1L));
    }

    protected void refreshCommentCount() {
        // Counts of zero or less show a string resource instead of a number; for example, 0 shows
        // the text for comment_lt_0, while 12 shows "12".
        String countCommentString = lifeModel.life_comments_amount <= 0 ? getString(R.string.comment_lt_0) :
                String.valueOf(lifeModel.life_comments_amount);
        textComment.setText(countCommentString);
    }

    protected void refreshCollectedCount() {
        String countCollectionString = lifeModel.life_collected_amount <= 0 ? getString(R.string.collection_lt_0) :
                String.valueOf(lifeModel.life_collected_amount);
        textCollected.setText(countCollectionString);
    }

    @OnClick(R.id.text_share)
    public void onShareClick() {
        if (lifeModel == null) return;
        new ShareDialog(this, new ShareHelper(this, lifeModel.getVideoShareBean()));
    }

    @OnClick(R.id.left_button)
    public void onBackClick() {
        finish();
    }


    @OnClick(R.id.ivPlayVideo)
    public void onCoverClick() {
        if (lifeModel == null) return;
        // The player is opened only when a network is available; otherwise a toast message is
        // shown and the screen stays.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            ChairVideoPlayerActivity.start(this, videoList, index);
        } else {
            showToast("当前网络不可用，请检查网络设置");
        }
    }

    /**
     * Called on the main thread by EventBus for each posted StatusTimestampEvent; only events
     * carrying this screen's id are applied, and a count of -1 means that count is left as it is.
     */
    public void onEventMainThread(StatusTimestampEvent event) {
        if (event.lifeId == videoId) {
            if (event.commentCount != -1) {
                lifeModel.life_comments_amount = event.commentCount;
                refreshCommentCount();
            }
            if (event.collectCount != -1) {
                lifeModel.life_collected_amount = event.collectCount;
                refreshCollectedCount();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (lifeModel == null || lifeModel.recommended == null) {
            return;
        } else {
            // The new screen is launched with an empty list at index 0, so once it loads, its
            // player list holds just the chosen recommended video; this screen then finishes, so
            // the new screen replaces it.
            videoList.clear();
            start(this, lifeModel.recommended.get(position).id, videoList, 0);
            finish();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every pending request, so no callback tries to update views after the screen is
        // gone.
        HttpClient.getInstance().cancelByTag(DETAIL_REQUEST_TAG);
        HttpClient.getInstance().cancelByTag(COLLECT_ADD_REQUEST_TAG);
        HttpClient.getInstance().cancelByTag(COLLECT_CANCEL_REQUEST_TAG);
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
