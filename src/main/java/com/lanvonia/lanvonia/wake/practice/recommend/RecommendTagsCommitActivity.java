/*
 * Final screen of the recommendation flow. It posts the completed RecommendInfoBean through
 * CourseApi as soon as it is created and shows progress, success or failure on a loading view.
 * Either outcome posts RecommendCloseEvent to finish the earlier flow screens. This screen does
 * not subscribe to that event, so it stays open. The committed flag set in the callback decides
 * whether the button just closes the screen or restarts the flow at RecommendBasicInfoActivity.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.practice.recommend.bean.RecommendInfoBean;
import com.lanvonia.lanvonia.wake.practice.recommend.event.RecommendCloseEvent;
import com.lanvonia.lanvonia.wake.practice.recommend.view.LessonMakeLoadingView;

import de.greenrobot.event.EventBus;

public class RecommendTagsCommitActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewBtn)
    Button viewBtn;
    @BindView(R.id.lesson_loading_view)
    LessonMakeLoadingView loadingView;
    private RecommendInfoBean recommendInfo;
    /**
     * Written only by the request callbacks and read by onClick. It stays false until the request
     * succeeds.
     */
    private boolean committed = false;

    public static void start(Context context, RecommendInfoBean recommendInfo){
        Intent intent = new Intent(context, RecommendTagsCommitActivity.class);
        Bundle bundle = new Bundle();
        // The key "praticeinfo" must match the one readIntent uses.
        bundle.putSerializable("praticeinfo", recommendInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_tags_commit);
        ButterKnife.bind(this);
        initStatusBar();
        readIntent();
        bindListeners();
        // Called after the views are bound, because the callbacks write to loadingView and
        // viewBtn.
        commitTags();
    }

    private void bindListeners() {
        viewBtn.setOnClickListener(this);
    }

    private void readIntent(){
        if(getIntent() != null){
            recommendInfo = (RecommendInfoBean) getIntent().getExtras().getSerializable("praticeinfo");
        }
    }

    private void commitTags(){
        loadingView.show();

        // The tag given here is the one cancelled in onDestroy, so the two strings must stay
        // equal.
        CourseApi.postRecommendation("commit_recommend_tags", recommendInfo, new ApiCallback() {
            @Override
            protected void onSuccess(String successObj) {
                loadingView.showSuccess();
                viewBtn.setText("查看生成的课程");
                viewBtn.setVisibility(View.VISIBLE);
                // Sets hasCustomTags to 1 on the session's user account once the tags are stored.
                UserSession.getInstance().getUserAccount().hasCustomTags = 1;
                committed = true;
                EventBus.getDefault().post(new RecommendCloseEvent());
            }

            @Override
            public void onError(Exception e) {
                // Resets committed and shows the retry label, so a click sends the user back to
                // the first screen.
                super.onError(e);
                loadingView.showFailure();
                viewBtn.setVisibility(View.VISIBLE);
                viewBtn.setText("重新定制");
                committed = false;
                EventBus.getDefault().post(new RecommendCloseEvent());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewBtn:
                if(committed){
                    EventBus.getDefault().post(new RecommendCloseEvent());
                    finish();
                }else{
                    // Commit failed: start the customization flow again
                    EventBus.getDefault().post(new RecommendCloseEvent());
                    RecommendBasicInfoActivity.start(this);
                    finish();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the flow screens, opens MainActivity and finishes this screen, then
        // passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getDefault().post(new RecommendCloseEvent());
            MainActivity.launch(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading view and cancels any request still tagged commit_recommend_tags.
        loadingView.hide();
        HttpClient.getInstance().cancelByTag("commit_recommend_tags");
    }
}
