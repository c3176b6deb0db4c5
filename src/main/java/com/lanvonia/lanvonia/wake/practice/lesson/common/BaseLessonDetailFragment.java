/*
 * Base screen for a lesson's detail: a title bar, a pull-to-refresh comment list that pages on
 * scroll, and a comment box that posts either a new comment or a reply. Subclasses supply the
 * lesson, the comment adapter, initViews, and the hooks for loading, deleting and updating. This
 * class wires the adapter's row clicks to the delete, report and reply dialogs. It keeps
 * replyTarget, loadingMore and hasMore as state shared between those clicks, the scroll listener
 * and the subclass. Network calls carry tags, so onDestroyView can cancel the comment, lesson-add
 * and lesson-delete requests.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.views.ShareDialog;

import org.json.JSONException;

/**
 * Registers itself as the refresh listener but leaves onRefresh to subclasses.
 */
public abstract class BaseLessonDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    protected RecyclerView recycler;
    @BindView(R.id.button_delete)
    protected ImageButton buttonDelete;
    @BindView(R.id.title)
    public TextView titleTextView;
    @BindView(R.id.right_button)
    ImageButton buttonShare;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.layout_comment)
    ViewGroup layoutComment;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_lesson_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRefreshLayout();
        initRecycler();
        initViews();
        return view;
    }

    protected abstract void initViews();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These tags must match the ones passed in deleteLesson, addLesson and sendComment, so
        // their callbacks do not run against cleared views.
        unbinder.unbind();
        HttpClient.getInstance().cancelTag((Object) "add");
        HttpClient.getInstance().cancelTag((Object) "ADD_ADD_LESSON");
        HttpClient.getInstance().cancelTag((Object) "ADD_DEL_LESSON");
    }

    /**
     * Sets up a vertical list with change animations turned off, so items updated in place are not
     * cross-faded. It adds the paging scroll listener and attaches the adapter with the row-click
     * listener already set.
     */
    protected void initRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        // The cast assumes the recycler's default animator, which extends SimpleItemAnimator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recycler.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging starts only on a downward scroll, when more pages exist and none is
                // loading, once the last visible item is within two of the end. With 20 items, a
                // last visible position of 18 gives 20 >= 20 and loads; a position of 17 gives 19
                // and waits.
                if (dy > 0) {
                    if (hasMore && !loadingMore) {
                        lastPosition = layoutManager.findLastVisibleItemPosition();
                        if (lastPosition + 2 >= layoutManager.getItemCount()) {
                            // The flag is raised before the call, so further scroll events cannot
                            // start a second load. The subclass must call resetLoadingMore when
                            // its load ends, or paging stops for good.
                            loadingMore = true;
                            loadMoreComments();
                        }
                    }
                }
            }
        });
        // The tab listener and the dialogs call getCommentAdapter again, so it must return this
        // same adapter instance every time.
        AbsCommentAdapter adapter = getCommentAdapter();
        adapter.setListener(commentActionListener);
        recycler.setAdapter(adapter);
    }

    protected final void setRefreshing(boolean refreshing) {
        // Guards against a callback that arrives after onDestroyView has cleared the field.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(refreshing);
    }

    protected final void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.appgreen);
    }

    protected abstract void loadMoreComments();

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void resetLoadingMore() {
        loadingMore = false;
    }

    /**
     * Shared by the scroll listener and subclasses. Setting hasMore to false stops paging, and
     * loadingMore stays true from a triggered load until resetLoadingMore is called.
     */
    private boolean loadingMore = false, hasMore = true;

    /**
     * 获取评论列表的适配器
     */
    protected abstract AbsCommentAdapter getCommentAdapter();

    /**
     * Maps tab positions 0, 1 and 2 to adapter filter types 1, 3 and 4, and only the third tab
     * shows the comment box. Any other position changes nothing.
     */
    protected TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    getCommentAdapter().setFilterType(1);
                    layoutComment.setVisibility(View.GONE);
                    break;
                case 1:
                    getCommentAdapter().setFilterType(3);
                    layoutComment.setVisibility(View.GONE);
                    break;
                case 2:
                    getCommentAdapter().setFilterType(4);
                    layoutComment.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @OnClick({R.id.button_back, R.id.text_send, R.id.right_button, R.id.button_delete})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                getActivity().finish();
                break;

            case R.id.right_button:
                showShareDialog();
                break;

            case R.id.text_send:
                sendComment();
                break;
            case R.id.button_delete:
                onDeleteClick();
                break;
        }
    }

    protected void showShareDialog() {
        // Does nothing until the subclass has a lesson; the share content comes from that lesson's
        // share bean.
        if (getLesson() != null) {
            FragmentActivity activity = getActivity();
            new ShareDialog(activity, new ShareActionListener(activity, getLesson().getShareBean()));
        }
    }

    /**
     * Receives row clicks from the adapter. The more button deletes the user's own comment or
     * reports someone else's, and a tap on a row sets or clears the reply target.
     */
    private OnCommentActionListener commentActionListener = new OnCommentActionListener() {

        @Override
        public void onMoreClick(AppLessonComment comment) {
            if (comment.isMe()) {
                showDeleteCommentDialog(getContext(), comment);
            } else {
                showReportCommentDialog(getContext(), comment);
            }
        }

        @Override
        public void onReplyClick(AppLessonComment comment) {
            // Tapping one's own comment cancels any reply and restores the plain hint. Tapping
            // someone else's makes it the reply target, shows its nickname in the hint and forces
            // the soft keyboard up.
            if (comment.isMe()) {
                replyTarget = null;
                editComment.setHint("说点什么吧...");
            } else {
                replyTarget = comment;
                editComment.setHint("回复" + replyTarget.nickname + "...");
                //唤起键盘
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editComment, InputMethodManager.SHOW_FORCED);
            }
        }
    };


    protected void showDeleteCommentDialog(final Context context, final AppLessonComment comment) {
        new AlertDialog.Builder(context)
                .setMessage("是否删除评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        LessonApi.deleteComment(context, comment.lesson_id, comment.id,
                                new ApiCallback() {
                                    @Override
                                    public void onSuccess(String json) {
                                        // The success toast appears only if the adapter actually
                                        // removed the comment.
                                        if (getCommentAdapter().removeComment(comment))
                                            showToast("删除评论成功");
                                    }
                                }, "DEL");
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    protected void showReportCommentDialog(final Context context, final AppLessonComment comment) {
        new AlertDialog.Builder(context)
                .setMessage("是否举报评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // Reporting leaves the list unchanged; success only shows a toast.
                        LessonApi.reportComment(context, comment.lesson_id, comment.id,
                                new ApiCallback() {
                                    @Override
                                    public void onSuccess(String json) {
                                        showToast("举报成功");
                                    }
                                }, "REPORT");
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();

    }

    protected abstract AppLesson getLesson();

    protected void sendComment() {
        // 评论课程
        AppLesson lesson = getLesson();
        // Without a lesson nothing is sent. Whitespace-only input trims to empty and is rejected
        // with a toast.
        if (lesson == null)
            return;
        final String content = editComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("输入内容不能为空");
        } else {
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onSuccess(String json) {
                    // The new comment's id is read from the response. If parsing fails, id stays 0
                    // and nothing is inserted, but the success toast and the clearing of the box
                    // still happen.
                    long id = 0L;
                    try {
                        id = NBSJSONObjectInstrumentation.init(json).getLong("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (id != 0L) {
                        AppLessonComment comment = buildComment(id, content);
                        if (comment != null)
                            getCommentAdapter().addComment(0, comment);
                    }
                    showToast("评论成功");
                    editComment.setText("");
                }
            };
            // replyTarget decides between commenting on the lesson and replying; both calls use
            // the "add" tag that onDestroyView cancels. The keyboard is hidden right after
            // sending, before any response arrives.
            if (replyTarget == null)
                LessonApi.commentLesson(getContext(), lesson.id, content, callback, "add");
            else
                LessonApi.replyComment(getContext(), replyTarget, content, callback, "add");

            // 隐藏键盘
            KeyboardUtils.hideKeyboard(getActivity(), editComment);
        }
    }

    /**
     * Builds a local copy of the posted comment from the current user's account, for insertion at
     * the top of the list. The time is stored in seconds, so 5,000,123 ms becomes 5,000. Reply
     * fields are filled only while replyTarget is non-null, and the adapter then renders the
     * comment as a reply.
     */
    protected AppLessonComment buildComment(long id, String content) {
        // 评论直接显示在第一条
        AppLesson lesson = getLesson();
        if (lesson == null)
            return null;
        AppLessonComment comment = new AppLessonComment();
        comment.id = id;
        comment.lesson_comment_content = content;
        comment.lesson_comment_create_at = System.currentTimeMillis() / 1000L;
        comment.lesson_id = lesson.id;

        UserAccount userAccount = UserManager.getInstance().getUserAccount();
        comment.user_id = userAccount.id;
        comment.nickname = userAccount.nickname;
        comment.u_icon_url = userAccount.u_icon_url;
        comment.coach_v_status = userAccount.coach_v_status;
        if (replyTarget != null) {
            comment.lesson_comment_reply_cmmid = replyTarget.id;
            comment.userb_id = replyTarget.user_id;
            comment.userb_nickname = replyTarget.nickname;
        }

        return comment;
    }

    /**
     * Null means the box posts a comment on the lesson; otherwise it replies to this comment. Only
     * row taps in commentActionListener set or clear it.
     */
    protected AppLessonComment replyTarget;


    /**
     * Subclasses can override this to change what the title-bar delete button does.
     */
    protected void onDeleteClick() {
        showDeleteLessonDialog();
    }

    /**
     * Shows the confirm dialog only when a lesson is loaded. Confirming calls deleteLesson, which
     * checks for the lesson again.
     */
    public void showDeleteLessonDialog() {
        if (getLesson() != null)
            new AlertDialog.Builder(getContext())
                    .setMessage("是否删除该课程？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            deleteLesson();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
    }

    private void deleteLesson() {
        final AppLesson lesson = getLesson();
        if (lesson == null)
            return;
        // Tagged "ADD_DEL_LESSON" so onDestroyView can cancel the request; the subclass reacts in
        // onLessonDeleted.
        LessonApi.removeLesson(getContext(), String.valueOf(lesson.id), "ADD_DEL_LESSON", new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                onLessonDeleted();
            }
        });
    }

    public void addLesson() {
        final AppLesson lesson = getLesson();
        if (lesson == null)
            return;
        // Tagged "ADD_ADD_LESSON". The response is parsed into a PracticeHome and handed to
        // onLessonUpdated only when the result is non-null.
        LessonApi.addLesson(getContext(), String.valueOf(lesson.id), "ADD_ADD_LESSON", new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                PracticeHome practiceBean = gs.fromJson(json, PracticeHome.class);
                if (practiceBean != null)
                    onLessonUpdated(practiceBean);
            }
        });
    }

    protected abstract void onLessonDeleted();

    protected abstract void onLessonUpdated(PracticeHome practiceBean);
}
