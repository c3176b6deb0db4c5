/*
 * Shows one live course: a detail view filled from the course passed in the Intent, a
 * pull-to-refresh comment list, a share button and one action button whose text and enabled state
 * follow the course state. The Intent's bean is bound first, so the page fills at once.
 * AliLiveCourseController then loads the full result and calls back showDetail, markAppointed and
 * finishLoading. detailResult stays null until showDetail runs, and enterLiveRoom ignores taps
 * until then. Depending on that state, the action button books the course, opens the live room or
 * opens playback.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailResult;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ShareHelper;

public class AliLiveCourseActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.left_button)
    ImageButton leftBtn;
    @BindView(R.id.iv_right)
    ImageButton rightBtn;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.tvEnterLiveRoom)
    TextView tvEnterLiveRoom;

    private View viewHeader;
    private AliLiveCourseViewHolder viewHolder;
    private CourseCommentAdapter commentAdapter = null;
    /**
     * Filled once in initShare from the Intent's course and reused on every share tap.
     */
    private ShareBean shareBean = new ShareBean();
    private ShareHelper shareHelper;
    private AliLiveDetailBean liveDetail; //直播详情
    private AliLiveCourseController coursePresenter;//直播课程的presenter
    /**
     * Null until the first showDetail call; holds the booking status and playback info that
     * updateEnterButton and enterLiveRoom read.
     */
    private AliLiveDetailResult detailResult;



    /**
     * The bean travels as a Serializable extra under "liveDetail", the same key initData reads
     * back with getSerializableExtra.
     */
    public static void start(Context context, AliLiveDetailBean detailBean){
        Intent intent = new Intent(context, AliLiveCourseActivity.class);
        intent.putExtra("liveDetail", detailBean);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alilive_course);
        ButterKnife.bind(this);
        initStatusBar();

        // Order matters here. initHeader creates the view that initUploadManager attaches to the
        // adapter. initUploadManager creates the adapter that initData hands to the controller.
        // initShare reads the course that initData takes from the Intent.
        initHeader();
        initUploadManager();
        initData();
        initShare();
    }
    private void initData(){
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        tvEnterLiveRoom.setOnClickListener(this);

        liveDetail = (AliLiveDetailBean) getIntent().getSerializableExtra("liveDetail");
        // commentAdapter is already set here only because initUploadManager ran first; swapping
        // those calls in onCreate would give the controller null.
        coursePresenter = new AliLiveCourseController(this, commentAdapter);
        coursePresenter.loadDetail(liveDetail.id);


        // Shows the Intent's copy right away; showDetail rebinds with the loaded details later.
        viewHolder.bindData(liveDetail);
    }
    private void initHeader(){
        viewHeader = LayoutInflater.from(this).inflate(R.layout.view_alilive_course_header, null);
        viewHolder = new AliLiveCourseViewHolder(this, viewHeader);
    }

    private void initUploadManager() {
        RefreshLayoutHelper.setup(this, refresh);
        // Starts the spinner for the first load made in initData; finishLoading(1) stops it.
        refresh.setRefreshing(true);

        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-requests the course by the id held at the time of the pull, which
                // showDetail may have replaced.
                coursePresenter.loadDetail(liveDetail.id);
            }
        });
        commentAdapter = new CourseCommentAdapter();
        // The course detail view goes into the comment adapter through addFooterView, so it
        // scrolls inside the same list as the comments.
        commentAdapter.addFooterView(viewHeader);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(commentAdapter);
    }
    private void initShare() {
        shareBean.title = liveDetail.liveName;
        shareBean.content = "快进入直播间吧";
        shareBean.description = "快进入直播间吧";
        shareBean.imageUrl = liveDetail.liveTeacherImg;
        shareBean.thumbUrl = liveDetail.liveTeacherImg;
        // liveUrl is a format string; the course id fills its placeholder to form the shared link.
        shareBean.url = String.format(UrlConstants.liveUrl, liveDetail.id);
        shareHelper = new ShareHelper(this);
    }
    /**
     * 显示加载到的直播详情并刷新按钮状态
     */
    public void showDetail(AliLiveDetailResult detailResult) {
        // Both fields are replaced so later button updates and taps use the loaded data instead of
        // the Intent's copy.
        this.detailResult = detailResult;
        liveDetail = detailResult.liveDetails;
        viewHolder.bindData(liveDetail);
        updateEnterButton();


    }


    /**
     * Sets the booking status to 1 locally, so the button moves from booking to entering without a
     * reload; detailResult must already be set by showDetail.
     */
    public void markAppointed() {
        detailResult.appointmentStatus = 1;
        updateEnterButton();
    }

    public void finishLoading(int page){
        // Page 1 is a full reload from pull-to-refresh, so the spinner stops; any other page ends
        // the adapter's load-more state.
        if(page == 1){
            refresh.setRefreshing(false);
        }else{
            commentAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.iv_right:
                shareHelper.share(shareBean);
                break;
            case R.id.tvEnterLiveRoom:
                enterLiveRoom();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands results on to UMShareAPI so share flows started through shareHelper can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    private void updateEnterButton(){
        // Enabled is reset first because an earlier call may have disabled it. Example: status 0
        // and booked gives a greyed "进入直播间"; once a refresh brings status 1, the same text shows
        // enabled.
        tvEnterLiveRoom.setEnabled(true);
        if(liveDetail.liveStatus == 2){  //直播结束,显示回看
            tvEnterLiveRoom.setText("视频回看");
        }else {
            // Reached only when status is not 2; an unbooked course (0) offers booking whatever
            // its live status.
            if (detailResult.appointmentStatus == 0) {
                tvEnterLiveRoom.setText("预约课程");
            } else {
                if (liveDetail.liveStatus == 0) {  //未开始状态，进去直播间的按钮变灰
                    tvEnterLiveRoom.setEnabled(false);
                    tvEnterLiveRoom.setText("进入直播间");
                } else {
                    tvEnterLiveRoom.setText("进入直播间");
                }
            }
        }
    }

    private void enterLiveRoom() {
        // Taps before the first load finishes do nothing, since booking and playback data come
        // from detailResult.
        if(detailResult == null){
            return;
        }
        if(liveDetail.liveStatus == 2){ //直播结束，回看视频
            // Without playback info the tap is ignored.
            if(detailResult.videoVO == null){
                return;
            }
            AliLivePlaybackActivity.start(this, liveDetail, detailResult.videoVO.playInfoList);
        } else {
            //未预约，直接预约
            if (detailResult.appointmentStatus == 0) {
                coursePresenter.enroll(liveDetail.id);
            }else {
                // Only status 1 opens the live room; a booked course with status 0 does nothing
                // here, matching its disabled button.
                if (this.liveDetail.liveStatus == 1) {
                    AliLiveRouterActivity.start(this, liveDetail);
                }
            }
        }
    }
}
