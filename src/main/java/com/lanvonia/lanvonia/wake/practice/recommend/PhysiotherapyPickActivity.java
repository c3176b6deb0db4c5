/*
 * A step of the recommendation flow in which the user ticks any of eleven rehabilitation goals,
 * numbered 9 to 19. The activity receives a RecommendInfoBean through its intent extras. It keeps
 * the next button enabled only while at least one box is ticked. On next, it stores the ticked ids
 * in the bean's lsstgaimatis and starts RecommendTagsCommitActivity. It listens on the default
 * EventBus for RecommendCloseEvent, which finishes it whether it was posted by its own close
 * button or by another subscriber's sender. The back button finishes only this screen.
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
import android.widget.ScrollView;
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

/**
 * 康复推荐选择页面
 */

public class PhysiotherapyPickActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * All view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.closeBtn)
    TextView closeBtn;
    @BindView(R.id.nextStepPhysiotherapy)
    Button nextStepPhysiotherapy;
    @BindView(R.id.checkbox9)
    CheckBox checkBox9;
    @BindView(R.id.checkbox10)
    CheckBox checkBox10;
    @BindView(R.id.checkbox11)
    CheckBox checkBox11;
    @BindView(R.id.checkbox12)
    CheckBox checkBox12;
    @BindView(R.id.checkbox13)
    CheckBox checkBox13;
    @BindView(R.id.checkbox14)
    CheckBox checkBox14;
    @BindView(R.id.checkbox15)
    CheckBox checkBox15;
    @BindView(R.id.checkbox16)
    CheckBox checkBox16;
    @BindView(R.id.checkbox17)
    CheckBox checkBox17;
    @BindView(R.id.checkbox18)
    CheckBox checkBox18;
    @BindView(R.id.checkbox19)
    CheckBox checkBox19;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    private RecommendInfoBean recommendInfo;
    /**
     * This list is cleared and refilled on each commit, then assigned to the bean as its
     * lsstgaimatis.
     */
    List<Integer> selectedIds = new ArrayList<>();

    /**
     * The bean travels as a Serializable extra under the key "praticeinfo", which readIntent reads
     * back. Both places must use the same key.
     */
    public static void start(Context context, RecommendInfoBean recommendInfo) {
        Intent starter = new Intent(context, PhysiotherapyPickActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("praticeinfo", recommendInfo);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation must come before ButterKnife.bind, because bind looks up the ids in
        // this content view.
        setContentView(R.layout.activity_physiotherapy_pic);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(scrollView);
        // The activity registers here and unregisters in onDestroy, so close events reach it for
        // its whole lifetime.
        EventBus.getDefault().register(this);

        readIntent();
        bindListeners();
    }

    private void readIntent() {
        if (getIntent() != null) {
            // Reads back the bean that start() stored. The field stays null if start() was given
            // null.
            recommendInfo = (RecommendInfoBean) getIntent().getExtras().getSerializable("praticeinfo");
        }
    }


    private void bindListeners() {
        checkBox9.setOnCheckedChangeListener(this);
        checkBox10.setOnCheckedChangeListener(this);
        checkBox11.setOnCheckedChangeListener(this);
        checkBox12.setOnCheckedChangeListener(this);
        checkBox13.setOnCheckedChangeListener(this);
        checkBox14.setOnCheckedChangeListener(this);
        checkBox15.setOnCheckedChangeListener(this);
        checkBox16.setOnCheckedChangeListener(this);
        checkBox17.setOnCheckedChangeListener(this);
        checkBox18.setOnCheckedChangeListener(this);
        checkBox19.setOnCheckedChangeListener(this);

        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        nextStepPhysiotherapy.setOnClickListener(this);
    }

    /**
     * Here the tag id equals the checkbox number, with no swapped pair. For example, boxes 9, 12
     * and 19 ticked give [9, 12, 19].
     */
    private void commit() {
        selectedIds.clear();
        if (checkBox9.isChecked()) {
            selectedIds.add(9);
        }
        if (checkBox10.isChecked()) {
            selectedIds.add(10);
        }
        if (checkBox11.isChecked()) {
            selectedIds.add(11);
        }
        if (checkBox12.isChecked()) {
            selectedIds.add(12);
        }
        if (checkBox13.isChecked()) {
            selectedIds.add(13);
        }
        if (checkBox14.isChecked()) {
            selectedIds.add(14);
        }
        if (checkBox15.isChecked()) {
            selectedIds.add(15);
        }
        if (checkBox16.isChecked()) {
            selectedIds.add(16);
        }
        if (checkBox17.isChecked()) {
            selectedIds.add(17);
        }
        if (checkBox18.isChecked()) {
            selectedIds.add(18);
        }
        if (checkBox19.isChecked()) {
            selectedIds.add(19);
        }
        // Without a bean, the ids are not stored, but the next screen is still started with null.
        if (this.recommendInfo != null) {
            this.recommendInfo.lsstgaimatis = selectedIds;
        }
        RecommendTagsCommitActivity.start(this, this.recommendInfo);
    }

    /**
     * Checks all eleven boxes on every change, so the button is enabled exactly when at least one
     * box is ticked. For example, ticking box 15 alone enables it, and unticking it disables it
     * again.
     */
    private void initUploadManager() {
        if (checkBox9.isChecked() || checkBox10.isChecked() || checkBox11.isChecked()
                || checkBox12.isChecked() || checkBox13.isChecked() || checkBox14.isChecked()
                || checkBox15.isChecked() || checkBox16.isChecked() || checkBox17.isChecked()
                || checkBox18.isChecked() || checkBox19.isChecked()) {
            nextStepPhysiotherapy.setEnabled(true);
            nextStepPhysiotherapy.setBackground(getResources().getDrawable(R.drawable.bg_recommend_checked));
        } else {
            nextStepPhysiotherapy.setEnabled(false);
            nextStepPhysiotherapy.setBackground(getResources().getDrawable(R.drawable.next_btn_bg_enable));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        switch (id) {
            case R.id.checkbox9:
                initUploadManager();
                break;
            case R.id.checkbox10:
                initUploadManager();
                break;
            case R.id.checkbox11:
                initUploadManager();
                break;
            case R.id.checkbox12:
                initUploadManager();
                break;
            case R.id.checkbox13:
                initUploadManager();
                break;
            case R.id.checkbox14:
                initUploadManager();
                break;
            case R.id.checkbox15:
                initUploadManager();
                break;
            case R.id.checkbox16:
                initUploadManager();
                break;
            case R.id.checkbox17:
                initUploadManager();
                break;
            case R.id.checkbox18:
                initUploadManager();
                break;
            case R.id.checkbox19:
                initUploadManager();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.closeBtn:
                // The close event is posted before MainActivity is launched. Every registered pick
                // screen, this one included, finishes in onEventMainThread.
                EventBus.getDefault().post(new RecommendCloseEvent());
                MainActivity.launch(this);
                break;
            case R.id.nextStepPhysiotherapy:
                commit();
                break;
        }
    }

    /**
     * The greenrobot EventBus delivers RecommendCloseEvent to this method on the main thread,
     * because of its name and parameter type.
     */
    public void onEventMainThread(RecommendCloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
