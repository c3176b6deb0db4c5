/*
 * A step of the recommendation flow in which the user ticks one or more of eight shaping goals.
 * The activity receives a RecommendInfoBean through its intent extras. It keeps the next button
 * enabled only while at least one box is ticked. On next, it writes the chosen tag ids into the
 * bean's lsstgaimatis and starts RecommendTagsCommitActivity with the bean. It stays registered on
 * the default EventBus, so any RecommendCloseEvent, including one from its own close button,
 * finishes it. The back button finishes only this screen.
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
 * 推荐模块-塑形选择
 *
 */

public class MouldingPickActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * All view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.closeBtn)
    TextView closeBtn;
    @BindView(R.id.nextStepMoulding)
    Button nextStepMoulding;
    @BindView(R.id.checkbox1)
    CheckBox checkBox1;
    @BindView(R.id.checkbox2)
    CheckBox checkBox2;
    @BindView(R.id.checkbox3)
    CheckBox checkBox3;
    @BindView(R.id.checkbox4)
    CheckBox checkBox4;
    @BindView(R.id.checkbox5)
    CheckBox checkBox5;
    @BindView(R.id.checkbox6)
    CheckBox checkBox6;
    @BindView(R.id.checkbox7)
    CheckBox checkBox7;
    @BindView(R.id.checkbox8)
    CheckBox checkBox8;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private RecommendInfoBean recommendInfo;
    /**
     * This list is cleared and refilled on each commit, then assigned to the bean.
     */
    List<Integer> selectedIds = new ArrayList<>();

    /**
     * The bean travels as a Serializable extra under the key "praticeinfo", the same key
     * readIntent reads. A null bean is passed along as is.
     */
    public static void start(Context context, RecommendInfoBean recommendInfo) {
        Intent starter = new Intent(context, MouldingPickActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("praticeinfo", recommendInfo);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moulding_pick);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(scrollView);
        // The activity registers here and unregisters in onDestroy, so it receives close events
        // for as long as it exists.
        EventBus.getDefault().register(this);

        readIntent();
        // Listeners are attached only after bind has filled the view fields.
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
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox4.setOnCheckedChangeListener(this);
        checkBox5.setOnCheckedChangeListener(this);
        checkBox6.setOnCheckedChangeListener(this);
        checkBox7.setOnCheckedChangeListener(this);
        checkBox8.setOnCheckedChangeListener(this);

        backBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        nextStepMoulding.setOnClickListener(this);
    }

    /**
     * Ids are added in checkbox order. For example, boxes 1, 5 and 8 ticked give [1, 6, 8].
     */
    private void commit() {
        selectedIds.clear();
        if (checkBox1.isChecked()) {
            selectedIds.add(1);
        }
        if (checkBox2.isChecked()) {
            selectedIds.add(2);
        }
        if (checkBox3.isChecked()) {
            selectedIds.add(3);
        }
        if (checkBox4.isChecked()) {
            selectedIds.add(4);
        }
        // checkbox5 与 checkbox6 对应的标签 id 互换
        if (checkBox5.isChecked()) {
            selectedIds.add(6);
        }
        if (checkBox6.isChecked()) {
            selectedIds.add(5);
        }
        if (checkBox7.isChecked()) {
            selectedIds.add(7);
        }
        if (checkBox8.isChecked()) {
            selectedIds.add(8);
        }
        // Without a bean, the ids are not stored anywhere, but the next screen is still started
        // with null.
        if (this.recommendInfo != null) {
            this.recommendInfo.lsstgaimatis = selectedIds;
        }
        RecommendTagsCommitActivity.start(this, this.recommendInfo);
    }

    /**
     * Rechecks all eight boxes instead of only the one that changed, so the button state is right
     * after any toggle. For example, unticking the last ticked box disables the button.
     */
    private void initUploadManager() {
        if (checkBox1.isChecked() || checkBox2.isChecked() || checkBox3.isChecked()
                || checkBox4.isChecked() || checkBox5.isChecked() || checkBox6.isChecked()
                || checkBox7.isChecked() || checkBox8.isChecked()) {
            nextStepMoulding.setEnabled(true);
            nextStepMoulding.setBackground(getResources().getDrawable(R.drawable.bg_recommend_checked));
        } else {
            nextStepMoulding.setEnabled(false);
            nextStepMoulding.setBackground(getResources().getDrawable(R.drawable.next_btn_bg_enable));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        switch (id) {
            case R.id.checkbox1:
                initUploadManager();
                break;
            case R.id.checkbox2:
                initUploadManager();
                break;
            case R.id.checkbox3:
                initUploadManager();
                break;
            case R.id.checkbox4:
                initUploadManager();
                break;
            case R.id.checkbox5:
                initUploadManager();
                break;
            case R.id.checkbox6:
                initUploadManager();
                break;
            case R.id.checkbox7:
                initUploadManager();
                break;
            case R.id.checkbox8:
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
                // The event is posted before MainActivity is launched. Every registered
                // subscriber, this activity included, finishes through onEventMainThread.
                EventBus.getDefault().post(new RecommendCloseEvent());
                MainActivity.launch(this);
                break;
            case R.id.nextStepMoulding:
                commit();
                break;
        }
    }

    /**
     * The greenrobot EventBus calls methods named onEventMainThread on the main thread for events
     * of the matching parameter type.
     */
    public void onEventMainThread(RecommendCloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding on to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
