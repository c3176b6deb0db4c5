/*
 * Final onboarding step, which lists the recommended lessons from step three and, on next, adds
 * them all to the user's plan in one request. initView fills the adapter and, in the same pass,
 * turns each lesson into a BacthAddLesson and serialises the batch to JSON. submitLessons sends
 * that JSON. On success it posts a practice-data refresh and then a GuidanceFinishEvent, which the
 * shared base class uses to close every onboarding screen still registered.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.events.GuidanceFinishEvent;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.wclassroom.bean.BacthAddLesson;
import com.lanvonia.lanvonia.wake.wclassroom.bean.PurposeLessonList;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*
 * 新用户引导Act（个性化方案）
 * */
public class UserGuidance4Act extends UserGuidanceBaseAct {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;


    private RecommendListAdapter recommendAdapter;
    private ArrayList<SubjectItemBean> lessons;
    private String lessonsJson;// 保存所有推荐课程的json
    /**
     * Filled only in initView, and its emptiness is one of the checks made before submitting.
     */
    private List<BacthAddLesson> batchLessons = new ArrayList<>();

    public static void start(Activity act, PurposeLessonList purposeLessonList) {
        Intent intent = new Intent(act, UserGuidance4Act.class);
        // Only the lesson list is forwarded, as a Serializable extra that initView reads back with
        // getSerializableExtra.
        intent.putExtra("lessonList", purposeLessonList.wPurposeLessonVoList);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guidance4);
        ButterKnife.bind(this);
        setStatusBarPadding(topLayout);
        // The base onCreate already called setupStatusBar, and here it runs again after the
        // content view is set.
        setupStatusBar();
        initView();
    }

    private void initView() {
        tvTitle.setText("4/4");
        // Unchecked cast: the extra must be an ArrayList of SubjectItemBean.
        lessons = (ArrayList<SubjectItemBean>) getIntent().getSerializableExtra("lessonList");
        recommendAdapter = new RecommendListAdapter(R.layout.view_user_guidance_item);
        LinearLayoutManager wrapLManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(wrapLManager);
        recyclerView.setAdapter(recommendAdapter);
        // The adapter receives the list even when it is null or empty, before the early return
        // below.
        recommendAdapter.setNewData(lessons);
        if (lessons == null || lessons.size() == 0) return;
        for (SubjectItemBean lessonInfo : lessons) {
            // Lessons without lessonVO stay in the list but are left out of the batch: three
            // lessons with one lacking lessonVO give a batch of two.
            if (lessonInfo.lessonVO == null) continue;
            batchLessons.add(new BacthAddLesson(lessonInfo.lessonId, lessonInfo.lessonVO.lessonCategory));
        }
        // Stays null when lessons is null or empty. If every lesson lacks lessonVO the result is
        // "[]", which the submit check rejects.
        lessonsJson = GsonHolder.GSON.toJson(batchLessons);
    }


    @OnClick({R.id.ibBack, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnNext:
                // Together these cover every way initView can leave nothing to send: no lessons,
                // no JSON, or every lesson skipped.
                if (lessons == null || lessons.size() == 0 || lessonsJson == null || batchLessons.isEmpty()) {
                    ToastUtils.show("没发现推荐课程噢");
                    return;
                }
                submitLessons();
                break;
        }
    }

    /*
     * 提交推荐课程列表
     * */
    private void submitLessons() {
        // Dismissed again on both the success and error callbacks.
        showLoading(null);
        YogaApi.addLessonToPlan(lessonsJson, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                dismissLoading();
                // The refresh message goes out before the finish event that closes the guidance
                // screens.
                EventBus.getDefault().post(new RefreashPraticeDataMsg());
                EventBus.getDefault().post(new GuidanceFinishEvent());

                // This screen finishes itself directly, in addition to the GuidanceFinishEvent
                // handler it is registered for.
                finish();
            }

            @Override
            public void onError(Exception e) {
                // On error the screen stays open, so next can be pressed again.
                super.onError(e);
                dismissLoading();
            }
        });
    }

}
