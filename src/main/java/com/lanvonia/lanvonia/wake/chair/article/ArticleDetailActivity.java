/*
 * Shows one article in the inherited web view and adds a bottom action bar for comment, collect
 * and share. The bar stays hidden and scroll events are ignored until loadArticle fetches the
 * article's LifeModel. Success fills in the counts and the collect icon, shows the bar and sets
 * contentLoaded. After that, downward scroll deltas hide the bar and other scroll events show it.
 * Collect and comment counts are kept in step with other screens through StatusTimestampEvent on
 * EventBus, registered in readIntent and unregistered in onDestroy.
 */
package com.lanvonia.lanvonia.wake.chair.article;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.bean.chair.LifeModel;
import com.lanvonia.lanvonia.events.StatusTimestampEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.views.ObservableWebView;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.comment.CommentActivity;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;

import de.greenrobot.event.EventBus;

public class ArticleDetailActivity extends H5WithTitleActivity
        implements ObservableWebView.OnScrollChangedCallback {


    @BindView(R.id.text_comment)
    TextView textComment;
    @BindView(R.id.text_collected)
    TextView textCollected;
    @BindView(R.id.text_share)
    TextView textShare;
    @BindView(R.id.layout_action)
    LinearLayout layoutAction;
    @BindView(R.id.layout_for_transition)
    FrameLayout layoutForTransition;
    private LifeModel article;
    private long lifeModelId;
    private boolean contentLoaded = false;

    /**
     * The article id travels as life_model_id; without titleType, pageDepth later reads as 0.
     */
    public static void start(Context context, String url, long lifeModelId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("life_model_id", lifeModelId);
        context.startActivity(intent);
    }

    public static void startWithTitleType(Context context, String url, long lifeModelId, int titleType) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("life_model_id", lifeModelId);
        intent.putExtra("titleType", titleType);
        context.startActivity(intent);
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        lifeModelId = getIntent().getLongExtra("life_model_id", 0);
        // titleType defaults to 0 and is stored in the inherited pageDepth, which initTitle uses
        // to pick the title text.
        pageDepth = getIntent().getIntExtra("titleType", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Hidden until loadArticle succeeds. contentLoaded keeps scroll callbacks from changing
        // the bar before then.
        layoutAction.setVisibility(View.GONE);
        ((ObservableWebView) webView).setOnScrollChangedCallback(this);
        loadArticle();

        // pageDepth picks the title: 0, 22 and any other value each have their own text.
        if (pageDepth == 0) {
            tvTitle.setText("简言");
        } else if (pageDepth == 22) {
            tvTitle.setText("课堂详情");
        } else {
            tvTitle.setText("资讯详情");
        }
    }

    @Override public void onScrollDelta(int dx, int dy) {
        if (!contentLoaded) return;

        // Positive dy hides the bar, negative dy shows it, and zero leaves it as is.
        if (dy > 0) {
            hideActions();
        } else if (dy < 0) {
            setupWebView();
        }
    }

    @Override public void onScrolled(int l, int t, int oldl, int oldt) {
        if (!contentLoaded) return;
        setupWebView();
    }

    @Override public void onScrollTop(int l, int t, int oldl, int oldt) {
        if (!contentLoaded) return;
        setupWebView();
    }

    /**
     * Only makes the action bar visible; all three scroll callbacks use it to bring the bar back.
     */
    protected void setupWebView() {
        layoutAction.setVisibility(View.VISIBLE);
    }

    protected void hideActions() {
        layoutAction.setVisibility(View.GONE);
    }



    @OnClick(R.id.text_comment)
    public void onCommentClick() {
        // Ignored until the article has loaded, and then unless checkLogin passes.
        if (article == null) return;
        if (!checkLogin()) return;
        CommentActivity.start(this, article.id, CommentApi.SourceType.view);
    }
    @OnClick(R.id.text_collected)
    public void onCollectedClick() {
        if (article == null) return;
        if (!checkLogin()) return;

        // Toggles optimistically: local state, icon and count change first, and the server call's
        // success handler does nothing, so a failed request leaves the screen showing the new
        // state.
        if (article.isCollected()) {
            article.setUnCollected();
            textCollected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chair_collection_big, 0,
                    0, 0);
            updateCollectedCount();
            // The request below is sent with this activity as its tag, the same tag cancelled just
            // before it.
            HttpClient.getInstance().cancelByTag(this);
            LessonApi.cancelCollection(2, article.id, this, new ApiNewCallback() {
                @Override protected void onSuccess(String result) {

                }
            });
        } else {
            article.setCollected();
            textCollected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chair_collected_big, 0,
                    0, 0);
            updateCollectedCount();
            HttpClient.getInstance().cancelByTag(this);
            LessonApi.collectSource(2, article.id, this, new ApiNewCallback() {
                @Override protected void onSuccess(String result) {

                }
            });
        }
        // Broadcasts the new collected count. Receivers treat -1 as no change, so comment counts
        // stay as they are. This activity receives the event too.
        EventBus.getDefault().post(new StatusTimestampEvent(
                article.id, 1, article.life_collected_amount, -1));
    }
    /**
     * Counts of zero or below show a placeholder string instead of the number; article must
     * already be set.
     */
    protected void updateCommentCount() {
        String comment = article.life_comments_amount <= 0 ? getString(R.string.comment_lt_0) :
                String.valueOf(article.life_comments_amount);
        textComment.setText(comment);
    }
    protected void updateCollectedCount() {
        String comment = article.life_collected_amount <= 0 ? getString(R.string.collection_lt_0) :
                String.valueOf(article.life_collected_amount);
        textCollected.setText(comment);
    }

    @OnClick(R.id.text_share)
    public void onShareClick() {
        if (article == null) return;
        // The share path uses lifeModelId from the intent, not article.id.
        new ShareDialog(this, new ShareHelper(this, article.getArticleShareBean(), "/pages/energy/article/article?id=" + lifeModelId));
    }

    private void loadArticle() {
        // Only the success path is handled; if the load fails, the bar stays hidden and scroll
        // callbacks keep returning early.
        LessonApi.fetchPartLessons(lifeModelId, this, new ApiCallback() {
            @Override protected void onSuccess(String result) {
                article = GsonHolder.GSON.fromJson(result, LifeModel.class);
                // Broadcasts the fresh counts so list screens holding the same article update
                // their rows.
                EventBus.getDefault().post(new StatusTimestampEvent(
                        article.id, 1, article.life_collected_amount, article.life_comments_amount));
                updateCommentCount();
                updateCollectedCount();

                if (article.isCollected()) {
                    textCollected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chair_collected_big, 0,
                            0, 0);
                } else {
                    textCollected.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chair_collection_big, 0,
                            0, 0);
                }

                layoutAction.setVisibility(View.VISIBLE);
                // Set last, so scroll callbacks start toggling the bar only once counts and icon
                // are filled in.
                ArticleDetailActivity.this.contentLoaded = true;
            }
        });
    }

    public void onEventMainThread(StatusTimestampEvent event) {
        // timestamp carries the article id; events for other articles are ignored.
        if (event.timestamp != lifeModelId) return;

        // -1 marks a field as unchanged; offset carries the comment count and limit the collected
        // count.
        if (event.offset != -1) {
            article.life_comments_amount = event.offset;
            updateCommentCount();
        }

        if (event.limit != -1) {
            article.life_collected_amount = event.limit;
            updateCollectedCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public boolean initUploadManager() {
        return false;
    }

}
