/*
 * Shows the mini-homework list for one live session and lets the user post a new entry of at least
 * 30 characters, report an entry or delete one. onCreate reads the live id from the intent, builds
 * the list, header, refresh control and more-actions dialog, then requests page 1. Each page
 * response is a JSON array whose first element carries the live and whose second carries a page of
 * homework. Pages accumulate in homeworkData, which feeds the adapter and the count shown in both
 * titles. Posting inserts the new entry at the top and raises the count, and deleting removes it
 * and lowers the count; selectedHomework carries the tapped entry from the more icon to the report
 * menu.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.SoftInputResizer;
import com.lanvonia.lanvonia.views.listener.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.comment.CommentHeaderViewHolder;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RepsAppLive2CommentBean;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RepsAppLive2MiniHomeWork;
import com.lanvonia.lanvonia.wake.liveyoga.live.ShareCardAfterDoHomework;
import com.lanvonia.lanvonia.wake.liveyoga.live.adapter.CommonLiveDetailPlaybackAdapter;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微作业
 */
public class HomeWorksListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These views are filled by HomeWorksListActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.recycler_homework)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.edit_comment)
    EditText editMiniHomeWork;
    @BindView(R.id.text_send)
    TextView textSend;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.activity_chair_comment)
    View mainView;
    @BindView(R.id.transparent)
    View transparentView;

    /**
     * Parsed from the first element of each page response; while it is still null, isPlayable
     * treats the live as playable.
     */
    private AppLive live;
    /**
     * The page number the server reported in the last parsed response; load-more asks for the one
     * after it.
     */
    private int currentPage;
    /**
     * Read from the intent extra in loadLiveId; 0 when the extra is absent.
     */
    private long liveId;
    private CommentHeaderViewHolder commentHeader;
    private CommonLiveDetailPlaybackAdapter homeworkAdapter;
    /**
     * 选中的某一条微作业
     */
    private AppLive2BaseCommentAndHomeworkBean selectedHomework;
    private Dialog moreDialog;
    private View moreView;
    private ViewHolder_dialog moreViewHolder;
    private BottomMenuDialog reportDialog;
    public int reportType = 0;

    /**
     * Holds the entries of every loaded page plus the server total: page 1 replaces the list,
     * later pages append to it, and posting or deleting adjusts total locally.
     */
    private RepsAppLive2MiniHomeWork homeworkData=new RepsAppLive2MiniHomeWork();



    /**
     * The id travels as the "liveId" extra, which loadLiveId reads back.
     */
    public static void start(Context context, long liveId) {
        Intent intent = new Intent(context, HomeWorksListActivity.class);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeworks_list);
        // Binding must come before the calls below, which touch the bound views; initViews must
        // also run before loadHomeworks so the adapter and header exist when the response arrives.
        ButterKnife.bind(this);
        SoftInputResizer.attach(this);
        initStatusBar();
        setStatusBarPadding(mainView);
        loadLiveId();

        initViews();
        initMoreDialog();
        loadHomeworks(1);
    }

    private void loadLiveId() {
        liveId = getIntent().getLongExtra("liveId", 0);
    }

    private void initViews() {
        editMiniHomeWork.setHint("写作业，不少于30个字");
        commentHeader = new CommentHeaderViewHolder(this);

        commentHeader.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        // The adapter starts with no data; rows come from setNewData in handleHomeworksResponse,
        // and the header scrolls with the list and shows the same title as the toolbar.
        homeworkAdapter = new CommonLiveDetailPlaybackAdapter(null);
        homeworkAdapter.setOnItemChildClickListener(this);
        homeworkAdapter.setOnLoadMoreListener(this, recycler);
        homeworkAdapter.addHeaderView(commentHeader.rootView);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(homeworkAdapter);
        //滚动监听
        setupScrollListener();
        //刷新控件
        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeworks(1);
            }
        });

        // This only recolors the send button: any text at all gives the active color, while the
        // 30-character minimum is checked later in sendHomework.
        editMiniHomeWork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    textSend.setTextColor(Color.parseColor("#41b3b5"));
                } else {
                    textSend.setTextColor(Color.parseColor("#969696"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Shows a zero count, 微作业(0), until the first page arrives.
        updateTitle(0);
    }

    /**
     * Builds the more-actions dialog once, and showMoreDialog reuses it. Report closes the dialog
     * and opens the report menu only when an entry is selected; exit just closes it.
     */
    private void initMoreDialog() {
        moreDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        moreView = LayoutInflater.from(this).inflate(R.layout.view_liveyoga_comment_more_function, null);
        moreViewHolder = new ViewHolder_dialog(moreView);
        moreViewHolder.tvLiveCommentReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                if (selectedHomework == null) {
                    return;
                }
                initUploadManager();
            }
        });
        moreViewHolder.tvLiveCommentExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
            }
        });
    }

    /**
     * The menu is created on first use from the reportTypes array and then reused. The choice
     * labeled 其他 sends type 0 and any other choice sends its position plus one, so the first item
     * sends 1 and the third sends 3.
     */
    private void initUploadManager() {
        if (reportDialog == null) {
            String[] types = getResources().getStringArray(R.array.reportTypes);
            reportDialog = new BottomMenuDialog<String>(this, types);
            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    onReportItemSelected(item, position);
                }

                public void onReportItemSelected(String item, int position) {
                    if ("其他".equals(item)) {
                        reportComment(0);
                    } else {
                        reportComment(position + 1);
                    }
                }
            });
        }
        reportDialog.showMenu(getWindow().getDecorView());
    }

    /**
     * selectedHomework is read when the report is sent, not when the menu was opened.
     */
    private void reportComment(int type) {
        LiveApiHelper.reportLive(liveId, String.valueOf(selectedHomework.id), type, this, new ApiCallback() {
            @Override
            protected void onSuccess(String message) {
                showToast("举报成功");
            }
        });
    }

    /**
     * Scrolling down (dy > 0) hides the top bar, and scrolling up shows it with alpha |dy| / 75dp,
     * capped at 1; going idle restores full opacity. For example, if 75dp came to 150 px, dy = -30
     * would give alpha 0.2, and dy = 0 gives alpha 0.
     */
    private void setupScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollIdle() {
                topLayout.setAlpha(1);
            }

            @Override
            public void onScrolled(int dy) {
                if (dy > 0) {
                    topLayout.setAlpha(0);
                } else {
                    int dyAbs = Math.abs(dy);
                    int maxDy = DisplayUtil.dp2px2(75);
                    if (dyAbs <= maxDy) {
                        float alpha = ((float) dyAbs) / maxDy * 1;
                        topLayout.setAlpha(alpha);
                    } else {
                        topLayout.setAlpha(1);
                    }
                }
            }
        });
    }


    /**
     * Page 1 serves both the first load and pull-to-refresh. On failure, page 1 only stops the
     * refresh spinner, while a later page reports the failure to the adapter's load-more footer.
     */
    private void loadHomeworks(int pageNo) {
        LiveApiHelper.requestLiveMessagePage(liveId, pageNo, this, new ApiCallback() {
            @Override
            public void onSuccess(String message, ApiResp apiResp) {
                if (pageNo == 1) {
                    swipeLayout.setRefreshing(false);
                }
                handleHomeworksResponse(apiResp);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (pageNo == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    homeworkAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * message must be a JSON array: element 0 holds a "live" string of JSON for AppLive, and
     * element 1 holds a "minihomeworks" string of JSON for the page. Each entry is given type 2
     * before it is stored.
     */
    private void handleHomeworksResponse(ApiResp apiResp) {
        try {
            JSONArray arr = new JSONArray(apiResp.message);
            String liveJson = arr.getJSONObject(0).getString("live");
            live = GsonHolder.GSON.fromJson(liveJson, AppLive.class);

            String commentsJson = arr.getJSONObject(1).getString("minihomeworks");
            RepsAppLive2CommentBean fromJson = GsonHolder.GSON.fromJson(commentsJson, RepsAppLive2CommentBean.class);
            currentPage = fromJson.current;

            // The first page replaces the list, and a null list leaves the previous one in place;
            // later pages are appended.
            if (fromJson.isFirstPage()) {
                if (fromJson.list != null) {
                    for (AppLive2BaseCommentAndHomeworkBean comment:fromJson.list)
                    {
                        comment.type=2;
                    }
                    homeworkData.list = fromJson.list;
                }
            } else {

                for (AppLive2BaseCommentAndHomeworkBean comment:fromJson.list)
                {
                    comment.type=2;
                }

                homeworkData.list.addAll(fromJson.list);
            }
            homeworkData.total = fromJson.total;

            homeworkAdapter.setNewData(homeworkData.list);
            // Load-more stays enabled only while the server reports that more pages exist.
            homeworkAdapter.setEnableLoadMore(fromJson.hasMore());

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs even when parsing throws; currentPage and total then still hold the values
            // from the previous response.
            if (currentPage == 1) {
                swipeLayout.setRefreshing(false);
            } else {
                homeworkAdapter.loadMoreComplete();
            }
            // The input row is shown only while isPlayable returns true.
            layoutComment.setVisibility(isPlayable() ? View.VISIBLE : View.GONE);
            updateTitle(homeworkData.total);
        }
    }

    /**
     * Delete and reply are hidden each time, so only report and exit remain; the dialog sits at
     * the bottom at full width with wrapped height.
     */
    private void showMoreDialog() {
        moreDialog.getWindow().setContentView(moreView);
        moreViewHolder.tvLiveCommentDelete.setVisibility(View.GONE);
        moreViewHolder.tvLiveCommentReply.setVisibility(View.GONE);
        Window dialogWindow = moreDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        moreDialog.show();
    }


    /**
     * The length check runs before any request: fewer than 30 characters shows a toast and stops.
     * On success, the entry is added to the list only when the response carries an id, but the
     * share card and the count increase happen either way.
     */
    private void sendHomework() {
        final String content = editMiniHomeWork.getText().toString();
        if (content.length() < 30) {
            showToast("字数不少于30");
            return;
        }
        LiveApiHelper.sendLiveComment(String.valueOf(liveId), content, this, new ApiCallback() {
            @Override
            protected void onSuccess(String message) {
                dismissLoading();
                showToast("作业完成");
                // The id of the new homework from the response (this local shadows the field), or 0
                // when "id" is missing; the inserted item carries it so that it can be deleted at once.
                long liveId=0;
                try {
                    liveId = new JSONObject(message).getLong("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The new entry is built from the typed text and the signed-in account so it shows
                // up without a reload; its creation time is in seconds.
                AppLive2BaseCommentAndHomeworkBean addHomework = new AppLive2BaseCommentAndHomeworkBean();
                if (liveId>0) {
                    UserAccount userAccount = UserSession.getInstance().getUserAccount();
                    addHomework.id = liveId;
                    addHomework.type = 2;//标记为是微作业类型
                    addHomework.live2_mini_homework_content=content;
                    addHomework.live2_mini_homework_create_at=System.currentTimeMillis()/1000;

                    addHomework.nickname=userAccount.nickname;
                    addHomework.u_icon_url=userAccount.u_icon_url;
                    addHomework.has_been_svip=userAccount.has_been_svip;
                    addHomework.is_svip=userAccount.is_svip;
                    addHomework.user_id=userAccount.id;


                    homeworkAdapter.addData(0,addHomework);

                    editMiniHomeWork.setText("");
                    KeyboardUtils.hideKeyboardForView(HomeWorksListActivity.this, editMiniHomeWork);
                }
                // live is whatever the last page response supplied.
                ShareCardAfterDoHomework.start(HomeWorksListActivity.this, live, content);
                // The pre-increment makes the title show the new count, so a total of 5 becomes
                // 微作业(6).
                updateTitle(++homeworkData.total);
            }

            @Override
            protected void onApiError(ApiException e) {
                super.onApiError(e);
                dismissLoading();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final AppLive2BaseCommentAndHomeworkBean homework = (AppLive2BaseCommentAndHomeworkBean) adapter.getData().get(position);
        switch (view.getId()) {
            // Stores the tapped entry for the report flow in the more-actions dialog.
            case R.id.img_preview_homework_more:
                selectedHomework = homework;
                showMoreDialog();
                break;
            case R.id.tv_live_playback_homework_delete:
                // When AndroidLifecycleUtils.canLoadImage(this) returns false, the delete confirmation is not shown.
                if (!AndroidLifecycleUtils.canLoadImage(this)) {
                    return;
                }
                CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(HomeWorksListActivity.this);
                commonTipsDialog.setTip("是否删除该微作业？");
                commonTipsDialog.setButtonTexts("否", "是");
                // Deletion starts only after the user confirms, and it acts on the captured tapped
                // entry rather than on selectedHomework.
                commonTipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(int type) {
                       deleteHomework(homework);
                    }
                });

                break;
        }
    }

    /**
     * After the server confirms, the entry is removed from homeworkData.list and from the
     * adapter's data, and the list is redrawn. total drops by one only while it stays at zero or
     * above, so a count of 0 stays 0.
     */
    private void deleteHomework(AppLive2BaseCommentAndHomeworkBean homework) {
        LiveApiHelper.requestLiveHomework(liveId, homework.id, this, new ApiCallback() {
            @Override
            public void onSuccess(String message, ApiResp apiResp) {
                homeworkData.list.remove(homework);
                homeworkAdapter.getData().remove(homework);
                homeworkAdapter.notifyDataSetChanged();
                if (homeworkData != null && homeworkData.total - 1 >= 0) {
                    updateTitle(--homeworkData.total);
                }
                showToast("删除成功");
            }
        });
    }

    /**
     * Loading is shown before the text is validated; sendHomework's callbacks dismiss it.
     */
    @OnClick(R.id.text_send)
    public void onTextSendClick(View view) {
        showCancelableLoading();
        sendHomework();
    }

    /**
     * The same title goes to the list header and to the toolbar, so a total of 12 gives 微作业(12);
     * the null check covers calls made before initViews creates the header.
     */
    private void updateTitle(int total) {
        String title = String.format("微作业(%s)", total);
        if (commentHeader != null) {
            commentHeader.setTitle(title);
        }
        toolbarTitleTv.setText(title);
    }

    @OnClick(R.id.left_button)
    public void onBackClick(View v) {
        finish();
    }

    /**
     * Requests the page after the one the last response reported.
     */
    @Override
    public void onLoadMoreRequested() {
        loadHomeworks(currentPage + 1);
    }

    /**
     * Holds the four actions of the inflated more-actions layout; ButterKnife.bind fills its
     * fields from that view.
     */
    static class ViewHolder_dialog {
        @BindView(R.id.tv_live_comment_reply)
        TextView tvLiveCommentReply;
        @BindView(R.id.tv_live_comment_report)
        TextView tvLiveCommentReport;
        @BindView(R.id.tv_live_comment_delete)
        TextView tvLiveCommentDelete;
        @BindView(R.id.tv_live_comment_exit)
        TextView tvLiveCommentExit;

        ViewHolder_dialog(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns true while no live has loaded, so the input row is visible by default; after that,
     * only canPlay == 1 counts as playable.
     */
    private boolean isPlayable() {
        if (live != null) {
            return live.canPlay == 1;
        }
        return true;
    }
}
