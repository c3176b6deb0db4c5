/*
 * Builds and immediately shows a fixed-size, centered dialog that asks why the user is leaving,
 * listing either the reasons passed in or five built-in ones. Tapping a row records its id and
 * passes the position to the list adapter's selectReason. The out button dismisses and reports
 * that id; the carry-on button dismisses and calls onCarryOn. The constructor must bind the views
 * before setupList and bindListeners use them.
 */
package com.lanvonia.lanvonia.views;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ReasonListAdapter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.WLessonReasonsBean;

import java.util.ArrayList;
import java.util.List;

public class ReasonDialog {
    @BindView(R.id.te_tips)
    TextView teTips;
    @BindView(R.id.recy_out_list)
    RecyclerView recyOutList;
    @BindView(R.id.te_out)
    TextView teOut;
    @BindView(R.id.te_carry_on)
    TextView teCarryOn;

    /**
     * 选中的退出原因id
     */
    private int selectedReasonId;

    private ReasonListAdapter adapter;

    /**
     * Starts empty; it is replaced by a copy of the caller's list when one is given, and otherwise
     * filled with defaults.
     */
    private List<WLessonReasonsBean> reasons = new ArrayList<>();
    /**
     * Default reason labels; their ids are their 1-based positions, 1 to 5.
     */
    private String[] reasonTexts = new String[]{"不喜欢这个老师的风格", "课程难度太高", "宣传与我预期不符", "做完这些动作，我很难受", "随便进来逛逛的"};

    /**
     * Both callbacks run after the dialog has been dismissed.
     */
    public interface OnReasonSelectedListener {
        void onCarryOn();

        void onOutSelected(int reasonId);
    }

    Context context;
    private final Dialog dialog;
    private boolean cancelable;

    /**
     * Called without null checks, so a listener is required.
     */
    private OnReasonSelectedListener listener;

    public ReasonDialog(Context context, List<WLessonReasonsBean> reasons, OnReasonSelectedListener
            listener) {
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
        // A null or empty list keeps the internal list, which setupList fills with defaults. A
        // non-empty list is copied, so dismiss() leaves the caller's list intact.
        if (reasons != null && reasons.size() > 0) {
            this.reasons = new ArrayList<>(reasons);
        }
        View view = View.inflate(context, R.layout.push_card_dialog_layout, null);
        // Fills the four @BindView fields from the inflated layout; they are null until this runs.
        ButterKnife.bind(this, view);
        dialog = new Dialog(context, R.style.dialog_bottom_full);
        dialog.setContentView(view);
        configureWindow();
        setupList();
        bindListeners();
        // Constructing the dialog shows it; show() stays public for showing it again.
        show();
    }

    private void setupList() {
        teTips.setText("退出将无法打卡");
        recyOutList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReasonListAdapter(R.layout.push_card_reason_list_item);
        recyOutList.setAdapter(adapter);
        // Defaults are added to the internal list, so ids 1 to 5 stand for the five texts in
        // order.
        if (reasons == null || reasons.size() <= 0) {
            for (int i = 0; i < reasonTexts.length; i++) {// 未获取到理由列表时使用默认提供列表
                WLessonReasonsBean reasonsBean = new WLessonReasonsBean();
                reasonsBean.setId(i + 1);
                reasonsBean.setName(reasonTexts[i]);
                reasons.add(reasonsBean);
            }
        }
        adapter.setNewData(reasons);
    }

    private void bindListeners() {
        teCarryOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCarryOn();
            }
        });
        teOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reports 0 if no row was tapped, and 0 is not one of the default ids.
                listener.onOutSelected(selectedReasonId);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // bind reason Id
                WLessonReasonsBean item = (WLessonReasonsBean) adapter.getItem(position);
                // The adapter parameter shadows the field, so the outer field is reached through
                // ReasonDialog.this.
                selectedReasonId = item.getId();

                ReasonDialog.this.adapter.selectReason(position);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Clears the held list and drops the adapter before closing; the buttons close through
        // dialog.dismiss() directly and keep both in place.
        reasons.clear();
        adapter = null;
        dialog.dismiss();
    }

    private void configureWindow() {
        // Neither back nor an outside tap closes the dialog, so only the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Fixed window of 247 x 310 dp.
        window.setLayout(SizeUtils.dp2px(247), SizeUtils.dp2px(310));
    }
}
