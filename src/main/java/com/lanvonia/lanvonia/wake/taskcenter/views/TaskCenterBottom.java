/*
 * Builds the prize section of the task centre: a three-column grid of turntable prizes, a line
 * with the energy one draw costs, a used/total progress line, a draw button and a link to the
 * prize record. The owner fills it through setPrizeEnergy, setPrizes and setPrizeProgress and
 * links it to a TaskCenterHeader. A draw posts the turntable id; the reply updates the header's
 * energy, refreshes the progress and opens a success or failure dialog. rewardStatus, shared by
 * setPrizeProgress and onClick, decides whether a draw is allowed.
 */
package com.lanvonia.lanvonia.wake.taskcenter.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.bean.taskCenter.TurnTablePrizeItem;
import com.lanvonia.lanvonia.bean.taskCenter.TurnTablePrizeResult;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.wake.taskcenter.activity.PrizedRecordAct;
import com.lanvonia.lanvonia.wake.taskcenter.dialog.RewardFailDialog;
import com.lanvonia.lanvonia.wake.taskcenter.dialog.RewardSuccessDialog;

import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Task centre prize section (no source or binding was left for it; written from
 * TaskCenterActivity's calls): the turntable prizes, the energy one draw costs, the draws used and
 * the draw button.
 */
public class TaskCenterBottom extends LinearLayout implements View.OnClickListener {

    private TextView tvPrizeEnergy;
    private TextView tvPrizeProgress;
    private TextView tvDraw;
    private TextView tvPrizeRecord;
    /**
     * Holds the prize list shown in the grid; onClick also reads it back to find a won prize's
     * picture.
     */
    private BaseQuickAdapter<TurnTablePrizeItem, BaseViewHolder> adapter;

    private TaskCenterHeader header;
    /**
     * Energy cost of one draw. It stays 0 until setPrizeEnergy runs, and each draw reply compares
     * the new energy against it.
     */
    private int prizeEnergy;
    private int turntableId;
    private int prizeTotal;
    private int prizeCount;
    private int rewardStatus;

    public TaskCenterBottom(Context context) {
        this(context, null);
    }

    public TaskCenterBottom(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCenterBottom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.view_taskcenter_bottom, this, false);
        addView(view);
        tvPrizeEnergy = view.findViewById(R.id.tv_prize_energy);
        tvPrizeProgress = view.findViewById(R.id.tv_prize_progress);
        tvDraw = view.findViewById(R.id.tv_prize_draw);
        tvPrizeRecord = view.findViewById(R.id.tv_prize_record);
        RecyclerView prizeRecycler = view.findViewById(R.id.prizeRecycler);
        prizeRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BaseQuickAdapter<TurnTablePrizeItem, BaseViewHolder>(R.layout.view_taskcenter_prize_item) {
            @Override
            protected void convert(BaseViewHolder helper, TurnTablePrizeItem item) {
                helper.setText(R.id.tv_prize_name, item.name);
            }
        };
        prizeRecycler.setAdapter(adapter);
        tvDraw.setOnClickListener(this);
        tvPrizeRecord.setOnClickListener(this);
    }

    public void setTaskCenterHeader(TaskCenterHeader header) {
        this.header = header;
    }

    public void setPrizeEnergy(int prizeEnergy) {
        this.prizeEnergy = prizeEnergy;
        // Puts the cost between the two fixed text parts; for example, a cost of 20 shows the
        // number 20 in the middle of the label.
        tvPrizeEnergy.setText("每次抽奖消耗" + prizeEnergy + "能量值");
    }

    public void setPrizes(List<TurnTablePrizeItem> prizes, int turntableId) {
        // Kept for both the draw request and the prize record page; it is 0 until setPrizes runs.
        this.turntableId = turntableId;
        adapter.setNewData(prizes);
    }

    public void setPrizeProgress(int prizeTotal, int prizeCount, int rewardStatus) {
        this.prizeTotal = prizeTotal;
        this.prizeCount = prizeCount;
        this.rewardStatus = rewardStatus;
        // Shows used over total; for example, prizeCount 2 and prizeTotal 5 show "2/5".
        tvPrizeProgress.setText(prizeCount + "/" + prizeTotal);
        // 0: not enough energy to draw; any other status may draw.
        tvDraw.setEnabled(rewardStatus != 0);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share the fast-click guard, so a repeated tap inside its window does
        // nothing.
        if (ClickUtils.isFastClick()) return;
        if (v.getId() == R.id.tv_prize_record) {
            PrizedRecordAct.startPrizedRecord(getContext(), turntableId);
            return;
        }
        // Repeats the check that disabled the button, so no draw is posted while rewardStatus is
        // 0.
        if (rewardStatus == 0) return;
        // The cast requires the view to sit in a FragmentActivity; the API call and the failure
        // dialog both take it.
        final FragmentActivity activity = (FragmentActivity) getContext();
        ActivityApi.postByTurnTableId(turntableId, activity, new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                TurnTablePrizeResult result = GsonHolder.GSON.fromJson(json, TurnTablePrizeResult.class);
                if (header != null) header.updateCount(result.energy);
                // The next draw is allowed only if the remaining energy covers one draw. With a
                // cost of 20, energy 25 gives status 1, while energy 15 gives 0 and disables the
                // button.
                setPrizeProgress(result.prizeTotal, result.prizeCount, result.energy >= prizeEnergy ? 1 : 0);
                // A prize counts as won only when clickTurnTableVO exists and isTurntablePrize is
                // 1; a null object or any other value opens the failure dialog.
                if (result.clickTurnTableVO != null && result.clickTurnTableVO.isTurntablePrize == 1) {
                    String picture = null;
                    // Matches the won prize id against the shown prizes. picture stays null if
                    // nothing matches, and with duplicate ids the last match wins.
                    for (TurnTablePrizeItem prize : adapter.getData()) {
                        if (prize.id == result.clickTurnTableVO.turntablePrizeId) picture = prize.imgUrl;
                    }
                    RewardSuccessDialog.show(result.clickTurnTableVO, picture, true);
                } else {
                    RewardFailDialog.show(activity, true);
                }
            }
        });
    }
}
