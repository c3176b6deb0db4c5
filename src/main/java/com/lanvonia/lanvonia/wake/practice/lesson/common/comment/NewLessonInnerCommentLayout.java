/*
 * Comment section for a lesson or a live session, with a count title, a RecyclerView and either a
 * has-comments or a no-comments panel. setSource records the ids and source type, resets paging
 * and loads the first page. Lesson comments go through EverydayIdeaApi into classCommentAdapter,
 * the adapter attached to the RecyclerView. Live comments go through CommentApi into
 * commentAdapter. Both success paths update totalComments and refresh the title. onCommentAdded
 * and onCommentRemoved adjust that count locally, and canPlay reads the live object kept from the
 * first live page.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.wake.comment.ClassCommentListAdapter;
import com.lanvonia.lanvonia.wake.comment.CommentAdapter;
import com.lanvonia.lanvonia.wake.comment.entity.CommonComment;
import com.lanvonia.lanvonia.wake.comment.entity.LiveCommentResp;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetUserCommentListRes;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;

import java.util.ArrayList;
import java.util.List;

public class NewLessonInnerCommentLayout extends LinearLayout {

    @BindView(R.id.lesson_comment_amount_tv)
    TextView lessonCommentAmountTv;
    @BindView(R.id.recycler_comment)
    public RecyclerView recyclerComment;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;
    @BindView(R.id.recy_footer)
    public View recyFooter;
    @BindView(R.id.lesson_has_comments_layout)
    LinearLayout lessonHasCommentsLayout;
    @BindView(R.id.lesson_no_comments_layout)
    LinearLayout lessonNoCommentsLayout;

    private CommentApi.SourceType sourceType;
    private long targetId;
    private long lessonId;
    /**
     * One-based lesson-comment page: reset by setSource, advanced by getMoreRequest, and set again
     * at the start of each lesson request.
     */
    private int page = 1;
    /**
     * Set only from lesson responses; the live path uses a local variable of the same name.
     */
    public boolean hasMore;
    /**
     * Holds only the most recent lesson page; each success replaces it instead of accumulating.
     */
    private List<UserCommentVO> userComments = new ArrayList<>();
    /**
     * Server total from the last response, then moved by onCommentAdded and onCommentRemoved until
     * the next load.
     */
    private int totalComments;
    private AppLesson lesson;
    private AppLive live;
    public CommentAdapter commentAdapter;
    public ClassCommentListAdapter classCommentAdapter;

    public NewLessonInnerCommentLayout(Context context) {
        super(context);
        init();
    }

    public NewLessonInnerCommentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewLessonInnerCommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View.inflate(getContext(), R.layout.view_newlesson_comment, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setupAdapters();
    }

    /**
     * Resets to page 1 before loading, so switching source starts a fresh list. A sourceType other
     * than lesson or live loads nothing. lessonId keeps liveid for getMoreRequest.
     */
    public void setSource(long targetId, long liveid, CommentApi.SourceType sourceType) {
        lessonId = liveid;
        this.sourceType = sourceType;
        this.targetId = targetId;
        page = 1;
        if (sourceType == CommentApi.SourceType.lesson)
            loadLessonComments(liveid, page);
        if (sourceType == CommentApi.SourceType.live)
             loadLiveComments(liveid, sourceType, page);
    }

    /**
     * Advances the page and asks EverydayIdeaApi for the next lesson page, whatever sourceType is
     * set.
     */
    public void getMoreRequest(){
        page++;
        loadLessonComments(lessonId, page);
    }

    /**
     * 加载 课程 评论数据
     *
     * @param pn 页数
     */
    private void loadLessonComments(final long liveid, final int pn) {
        // The query uses targetId narrowed to int, the page number pn and 10 comments per page.
        page = pn;
        EverydayIdeaApi.loadSourceComments(2, (int) targetId, pn, 10, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                GetUserCommentListRes data = GsonHolder.GSON.fromJson(response, GetUserCommentListRes.class);
                userComments = data.getUserCommentVOS();
                // A null or empty page leaves the adapter as it is; page 1 replaces the list and
                // later pages append to it.
                if (userComments != null && userComments.size() > 0) {
                    if (pn == 1) {
                        classCommentAdapter.setNewData(userComments);
                    } else {
                        classCommentAdapter.addData(userComments);
                    }
                }



                // The title and panels follow the server total, not the number of rows loaded.
                hasMore = data.hasMore();
                totalComments = data.getTotal();
                setCommentTitle(totalComments);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                recyFooter.setVisibility(GONE);
            }

            // The footer is hidden after both success and failure.
            @Override
            public void onAfter() {
                super.onAfter();
                recyFooter.setVisibility(GONE);
            }
        });
    }

    public void loadLiveComments(final long liveid, CommentApi.SourceType sourceType, final int pn) {
        // Cancels any earlier request tagged CommentList, so an older in-flight list request does
        // not complete into the adapter after a newer one.
        HttpClient.getInstance().cancelByTag("CommentList");
        CommentApi.fetchComments(sourceType, liveid, pn, "CommentList", new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                LiveCommentResp result = GsonHolder.GSON.fromJson(response, LiveCommentResp.class);
                // This local variable shadows the page field, which the live path leaves
                // unchanged.
                PageObject<AppLive2BaseCommentAndHomeworkBean> page = result.comments;
                boolean isFirstPage = page.isFirstPage();
                boolean hasMore = page.hasMore();//是否有更多,用以设置加载更多
                int total = page.getTotal();

                List<CommonComment> comments = result.transform();

                // The live object is captured only from the first page; canPlay reads it later.
                if (isFirstPage) {
                    live = result.live;
                }
                if (isFirstPage) {
                    commentAdapter.setNewData(comments);
                } else {
                    commentAdapter.addData(comments);
                }
                totalComments = total;
                setCommentTitle(total);
                // Load-more stays enabled only while the server reports more pages.
                commentAdapter.setEnableLoadMore(hasMore);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                commentAdapter.loadMoreComplete();
            }

            // loadMoreComplete ends the adapter's loading state after both success and failure.
            @Override
            public void onAfter() {
                super.onAfter();
                commentAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * Example: 12 gives 评论(12) with the has-comments panel; 0 gives the no-comments panel.
     */
    private void setCommentTitle(int count) {
        final String commentStr =String.format("评论(%s)", count);
        lessonCommentAmountTv.setText(commentStr);
        if (count == 0) {
            lessonHasCommentsLayout.setVisibility(GONE);
            lessonNoCommentsLayout.setVisibility(VISIBLE);
        } else {
            lessonHasCommentsLayout.setVisibility(VISIBLE);
            lessonNoCommentsLayout.setVisibility(GONE);
        }
    }

    /**
     * 新增一条评论
     */
    public void onCommentAdded() {
        // Updates the count without reloading; for example, 12 becomes 13 and the title reads
        // 评论(13).
        totalComments++;
        setCommentTitle(totalComments);
    }

    /**
     * 删除一条评论
     */
    public void onCommentRemoved() {
        totalComments--;
        setCommentTitle(totalComments);
    }

    /**
     * 返回直播/回播/lesson是否能观看
     */
    public boolean canPlay() {
        // The lesson is checked before the live session, and a live canPlay value of 1 means
        // playable. With neither set, playback is allowed.
        if (lesson != null)
            return lesson.isCanPlay();
        if (live != null)
            return live.canPlay == 1;
        return true;
    }

    /**
     * Replaces any earlier click listener on the send row.
     */
    public void setSendOnclicklisterser(View.OnClickListener listerser) {
        rlSend.setOnClickListener(listerser);
    }

    public void setNoCommentsLayoutOnclicklisterser(View.OnClickListener listerser) {
        lessonNoCommentsLayout.setOnClickListener(listerser);
    }


    /**
     * Both adapters are created up front so either load path has one to fill. The RecyclerView
     * starts with classCommentAdapter, and reply display is turned on before it is attached.
     */
    private void setupAdapters() {
        commentAdapter = new CommentAdapter();
        classCommentAdapter = new ClassCommentListAdapter(R.layout.everydayidea_pinglun_item);
        classCommentAdapter.setShowReply(true);
        recyclerComment.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerComment.setLayoutManager(linearLayoutManager);
        recyclerComment.setAdapter(classCommentAdapter);
        getTitleFor(false);
    }

    private String getTitleFor(boolean isPlan) {
        return isPlan ? "计划评论" : "课程评论";
    }

}
