/*
 * Shows a list of coaches in a two-column grid and lets the user pick one. The list arrives as a
 * Serializable intent extra under the key "data", which start writes and readIntentData reads
 * back. onCreate reads that extra before building the adapter, because initAdapter needs the list.
 * Tapping a cell marks that coach as selected and opens its lessons, while the back button, the
 * title and the toggle image all close the screen.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach.CoachListAdapter;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class CoachesListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_comprehensive_toggle)
    ImageView imgToggle;

    private List<CoachBean> coaches;


    /**
     * The list's runtime class must implement Serializable, or this cast throws
     * ClassCastException; a null list passes the cast and ends in the error toast in initAdapter.
     */
    public static void start(Context context, List<CoachBean> coaches) {
        Intent it = new Intent(context, CoachesListActivity.class);
        it.putExtra("data", (Serializable) coaches);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coacher_list);
        // Binding must come before initListeners, which reads the bound view fields.
        ButterKnife.bind(this);
        readIntentData();
        initListeners();
        initAdapter();
    }

    private CoachListAdapter adapter;

    private void initAdapter() {
        // Without the extra the grid never gets an adapter, and only a toast ("data error, please
        // try again later") is shown.
        if (coaches != null) {
            adapter = new CoachListAdapter(R.layout.item_coacher_list, coaches);
            adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
            recycle.setLayoutManager(new GridLayoutManager(this, 2));
            recycle.setAdapter(adapter);
        } else {
            ToastUtils.showToast("数据异常，请稍后重试");
        }
    }

    private void initListeners() {
        leftButton.setOnClickListener(this);
        title.setOnClickListener(this);
        imgToggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
            case R.id.title:
            case R.id.img_comprehensive_toggle:
                finish();
                break;
        }
    }


    private void readIntentData() {
        coaches = (List<CoachBean>) getIntent().getSerializableExtra("data");
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Every coach is first reset to 1 and then only the tapped one is set to 2, so exactly one
        // is marked; for example, with three coaches, tapping position 1 gives 1, 2, 1.
        for (CoachBean coachBean : (List<CoachBean>) adapter.getData()) {
            coachBean.select = 1;
        }
        CoachBean coachBean = (CoachBean) adapter.getData().get(position);
        coachBean.select = 2;
        // The full refresh redraws every cell, since any of them may have lost its mark.
        adapter.notifyDataSetChanged();

        ComprehensiveCoachLessonActivity.start(this, coachBean);
    }
}
