/*
 * Third onboarding step. It receives sex, age and goal from step two as intent extras, lets the
 * user pick a practice level, and asks the server for a matching plan. On success the JSON reply
 * is parsed into a PurposeLessonList and handed to step four. On error the loading indicator is
 * dismissed and the screen stays open.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.wake.wclassroom.bean.PurposeLessonList;

/*
 * 新用户引导Act（个性化方案）
 * */
public class UserGuidance3Act extends UserGuidanceBaseAct implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rgYogaLevel)
    RadioGroup rgYogaLevel;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;


    /**
     * Used when no level button has been checked, and otherwise overwritten from the checked
     * button's tag.
     */
    private int yogaLevel = 1;
    private int age, sex, selectPosition;

    /**
     * These extra keys must match the ones read back in initView.
     */
    public static void start(Activity act, int sex, int age, int selectPosition) {
        Intent intent = new Intent(act, UserGuidance3Act.class);
        intent.putExtra("sex", sex);
        intent.putExtra("age", age);
        intent.putExtra("selectPosition", selectPosition);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guidance3);
        ButterKnife.bind(this);
        setStatusBarPadding(topLayout);
        initView();
    }

    private void initView() {
        tvTitle.setText("3/4");
        rgYogaLevel.setOnCheckedChangeListener(this);
        // Missing extras read as 0, not as the defaults of step two.
        age = getIntent().getIntExtra("age", 0);
        sex = getIntent().getIntExtra("sex", 0);
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Level tags must be integer strings: tag "2" sets yogaLevel to 2.
        yogaLevel = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
    }

    @OnClick({R.id.ibBack, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnNext:
                // When offline, next returns here without showing loading or sending a request.
                if (!NetworkUtils.isConnected(this)) return;
                loadPlan();
                break;
        }
    }

    /*
     * 加载个性化方案
     * */
    private void loadPlan() {
        // The indicator shown here is dismissed on both the success and error paths below.
        showLoading(null);
        YogaApi.loadYogaPlan(sex, age, selectPosition, yogaLevel, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                dismissLoading();
                // The whole response body is mapped onto PurposeLessonList, and only its lesson
                // list travels on to step four.
                PurposeLessonList purposeLessonList = GsonHolder.GSON.fromJson(res, PurposeLessonList.class);
                UserGuidance4Act.start(UserGuidance3Act.this, purposeLessonList);
            }

            @Override
            public void onError(Exception e) {
                // super.onError keeps the callback's default error handling before the indicator
                // is closed.
                super.onError(e);
                dismissLoading();
            }
        });
    }

}
