/*
 * Shows nine check boxes, each standing for a fixed tag number from 20 to 28, and refreshes the
 * next button's enabled state and background on every check change. On next, the checked numbers
 * are stored in the RecommendInfoBean received through the start intent, and the bean is handed to
 * RecommendTagsCommitActivity. The activity stays registered on EventBus from onCreate to
 * onDestroy. Any RecommendCloseEvent finishes it, including the one its own close button posts
 * before opening MainActivity.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.practice.recommend.bean.RecommendInfoBean;
import com.lanvonia.lanvonia.wake.practice.recommend.event.RecommendCloseEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RelaxPickActivity extends BaseActivity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.closeBtn)
    TextView closeBtn;
    @BindView(R.id.nextStepRelax)
    Button nextStepRelax;
    @BindView(R.id.checkbox20)
    CheckBox checkBox20;
    @BindView(R.id.checkbox21)
    CheckBox checkBox21;
    @BindView(R.id.checkbox22)
    CheckBox checkBox22;
    @BindView(R.id.checkbox23)
    CheckBox checkBox23;
    @BindView(R.id.checkbox24)
    CheckBox checkBox24;
    @BindView(R.id.checkbox25)
    CheckBox checkBox25;
    @BindView(R.id.checkbox26)
    CheckBox checkBox26;
    @BindView(R.id.checkbox27)
    CheckBox checkBox27;
    @BindView(R.id.checkbox28)
    CheckBox checkBox28;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;


    /**
     * Reused buffer that commitTags clears and refills; the bean field is set to this same list
     * object, so a later commit on this screen refills what the bean refers to.
     */
    List<Integer> selectedTags = new ArrayList<>();
    /**
     * Comes from the start intent under the key "praticeinfo"; may stay null.
     */
    private RecommendInfoBean recommendInfo;

    /**
     * Puts the bean into the extras under "praticeinfo", the same key loadBeanFromIntent reads
     * back.
     */
    public static void start(Context context, RecommendInfoBean recommendInfoBean) {
        Intent intent = new Intent(context, RelaxPickActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("praticeinfo", recommendInfoBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relax_pic);
        // Binding has to come before setStatusBarMargin and bindListeners, since both use the
        // bound fields.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleLayout);
        // Without this registration onEventMainThread is never called.
        EventBus.getDefault().register(this);
        loadBeanFromIntent();
        bindListeners();

    }

    private void loadBeanFromIntent() {
        if (getIntent() != null) {
            recommendInfo = (RecommendInfoBean) getIntent().getExtras().getSerializable("praticeinfo");
        }
    }

    /**
     * One listener instance serves all nine boxes and the three buttons, so the callbacks below
     * dispatch on the view id.
     */
    private void bindListeners() {
        checkBox20.setOnCheckedChangeListener(this);
        checkBox21.setOnCheckedChangeListener(this);
        checkBox22.setOnCheckedChangeListener(this);
        checkBox23.setOnCheckedChangeListener(this);
        checkBox24.setOnCheckedChangeListener(this);
        checkBox25.setOnCheckedChangeListener(this);
        checkBox26.setOnCheckedChangeListener(this);
        checkBox27.setOnCheckedChangeListener(this);
        checkBox28.setOnCheckedChangeListener(this);
        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        nextStepRelax.setOnClickListener(this);
    }

    /**
     * Rebuilds the tags from scratch in box order, so checking 28 and then 22 still yields [22,
     * 28].
     */
    private void commitTags() {
        selectedTags.clear();
        if (checkBox20.isChecked()) {
            selectedTags.add(20);
        }
        if (checkBox21.isChecked()) {
            selectedTags.add(21);
        }
        if (checkBox22.isChecked()) {
            selectedTags.add(22);
        }
        if (checkBox23.isChecked()) {
            selectedTags.add(23);
        }
        if (checkBox24.isChecked()) {
            selectedTags.add(24);
        }
        if (checkBox25.isChecked()) {
            selectedTags.add(25);
        }
        if (checkBox26.isChecked()) {
            selectedTags.add(26);
        }
        if (checkBox27.isChecked()) {
            selectedTags.add(27);
        }
        if (checkBox28.isChecked()) {
            selectedTags.add(28);
        }
        // With no incoming bean the collected tags are not stored, and the next screen is started
        // with null.
        if(recommendInfo!=null){
            recommendInfo.lsstgaimatis = selectedTags;
        }
        RecommendTagsCommitActivity.start(this, recommendInfo);

    }

    /**
     * 是否显示下一步按钮和颜色
     */
    private void updateNextButton() {
        // A single checked box is enough to enable the button; only with all nine cleared is it
        // disabled and given the other background.
        if (checkBox20.isChecked() || checkBox21.isChecked() || checkBox22.isChecked() || checkBox23.isChecked() ||
                checkBox24.isChecked() || checkBox25.isChecked() || checkBox26.isChecked() || checkBox27.isChecked() || checkBox28.isChecked()) {
            nextStepRelax.setEnabled(true);
            nextStepRelax.setBackground(getResources().getDrawable(R.drawable.bg_recommend_checked));
        } else {
            nextStepRelax.setEnabled(false);
            nextStepRelax.setBackground(getResources().getDrawable(R.drawable.next_btn_bg_enable));
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every case runs the same refresh, which reads all nine boxes again; the isChecked
        // argument itself is not used.
        switch (buttonView.getId()) {
            case R.id.checkbox20:
            case R.id.checkbox21:
            case R.id.checkbox22:
            case R.id.checkbox23:
            case R.id.checkbox24:
            case R.id.checkbox25:
            case R.id.checkbox26:
            case R.id.checkbox27:
            case R.id.checkbox28:
                updateNextButton();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // The posted event also reaches this activity's onEventMainThread, which finishes it.
            case R.id.closeBtn:
                EventBus.getDefault().post(new RecommendCloseEvent());
                MainActivity.launch(this);
                break;
            case R.id.nextStepRelax:
                commitTags();
                break;
        }
    }


    /**
     * greenrobot EventBus delivers events to methods named onEventMainThread on the main thread,
     * matched by parameter type.
     */
    public void onEventMainThread(RecommendCloseEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
