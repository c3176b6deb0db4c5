/*
 * Custom RelativeLayout that inflates its own layout and shows the user's sign-in streak and
 * energy count. It also shows either a tips line or a row offering to resend uploads that failed
 * earlier. loadFailedUploads builds failedUploads from the shared cache list under
 * "upload_data_failed", keeping the current user's entries that DateUtils still counts as valid,
 * and sets hasFailedUploads, which decides which row is visible. setFragment must be called before
 * any click, because onClick uses the fragment unchecked, and it also does the first load. Tapping
 * the row resends through the fragment's data loader; tapping elsewhere opens the task center.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.taskCenter.TaskCenterSignDays;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.wake.mine.MineFragment;
import com.lanvonia.lanvonia.wake.practice.lesson.UpLoadDataFailedBean;
import com.lanvonia.lanvonia.wake.taskcenter.activity.TaskCenterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务界面
 */

public class MineTaskView extends RelativeLayout implements View.OnClickListener {
    /**
     * Mirrors whether failedUploads is non-empty after the last load; it gates the resend click
     * and picks which row is visible.
     */
    private boolean hasFailedUploads = false;
    private MineFragment fragment;
    private List<UpLoadDataFailedBean> failedUploads = new ArrayList<>();

    @BindView(R.id.line_faild)
    LinearLayout lineFaild;
    @BindView(R.id.tv_sign_days)
    TextView tvSignDays;
    @BindView(R.id.te_energy)
    TextView teEnergy;
    @BindView(R.id.tvTaskCenterTips)
    TextView tvTaskCenterTips;

    /**
     * Inflation must come before ButterKnife.bind so the bound children exist, and binding must
     * come before initClickListeners so lineFaild is not null.
     */
    public MineTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.fragment_mine_task, this);
        ButterKnife.bind(this);
        initClickListeners();
    }

    public MineTaskView(Context context) {
        this(context, null);
    }

    public MineTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initClickListeners() {
        lineFaild.setOnClickListener(this);
        // The whole view is its own click target; clicks on lineFaild are caught by that row's own
        // listener and take the first branch instead.
        setOnClickListener(this);
    }

    public void setFragment(MineFragment fragment) {
        this.fragment = fragment;
        loadFailedUploads();
    }

    @Override
    public void onClick(View v) {
        // When fragment.fastClick() returns false the click is dropped; with no fragment set this
        // call throws.
        if (!fragment.fastClick()) return;
        if (v.getId() == R.id.line_faild) {
            if (hasFailedUploads == false) {
                return;
            }
            // Reloading drops entries that expired since the last load; if all of them did,
            // hasFailedUploads turns false and the else branch purges them.
            loadFailedUploads();
            if (hasFailedUploads == true) {
                fragment.dataLoader.uploadFailedData(failedUploads);
            } else {
                // The cache key is not per user, so only the current user's entries are dropped.
                List<UpLoadDataFailedBean> cached = (ArrayList<UpLoadDataFailedBean>) CacheStore.get("upload_data_failed");
                if (cached != null) {
                    // Walking backwards keeps the indexes of unvisited entries valid while
                    // removing.
                    for (int i = cached.size() - 1; i >= 0; i--) {
                        if (cached.get(i).userid == UserSession.getInstance().getUserId()) {
                            cached.remove(i);
                        }
                    }
                    CacheStore.put("upload_data_failed", (Serializable) cached);
                }
                fragment.showToast("间隔时间过长，无法补打卡");
            }
        } else if (v == this) {
            TaskCenterActivity.startTaskCenter(getContext());
        }
    }

    public void refreshEnergy() {
        UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
        // Concatenating "" turns the number into text; TextView.setText with a bare int would
        // treat it as a string resource id.
        teEnergy.setText(userAccountDetail.ud_energy_value + "");
    }

    public void showEnergy(int energy) {
        teEnergy.setText(energy + "");
    }

    public void showSignDays(TaskCenterSignDays taskCenterSignDays) {
        // Example: signDays 7 fills the %s placeholder with "7".
        tvSignDays.setText(String.format("您已连续签到%s天", taskCenterSignDays.signDays));
        teEnergy.setText(taskCenterSignDays.energy + "");
    }

    /**
     * 加载当前用户上传失败的数据
     */
    public void loadFailedUploads() {
        // Cleared first so repeated loads do not stack duplicates.
        failedUploads.clear();
        List<UpLoadDataFailedBean> tempUploads = (ArrayList<UpLoadDataFailedBean>) CacheStore.get("upload_data_failed");
        if (tempUploads == null || tempUploads.size() == 0) {
            hasFailedUploads = false;
        } else {
            for (int i = tempUploads.size() - 1; i >= 0; i--) {
                if (tempUploads.get(i).userid == UserSession.getInstance().getUserId()) {
                    // This user's expired entries are removed from the fetched list and skipped;
                    // other users' entries are left alone.
                    if (!DateUtils.isWithinValidTime(tempUploads.get(i).uploadTime)) {
                        tempUploads.remove(i);
                    } else {
                        failedUploads.add(tempUploads.get(i));
                    }
                }
            }
            if (failedUploads == null || failedUploads.size() == 0) {
                hasFailedUploads = false;
            } else {
                hasFailedUploads = true;
            }
        }
        updateFailedVisibility();
    }

    /**
     * Exactly one of the two rows is visible at a time.
     */
    private void updateFailedVisibility() {
        if (hasFailedUploads) {
            tvTaskCenterTips.setVisibility(GONE);
            lineFaild.setVisibility(VISIBLE);
        } else {
            lineFaild.setVisibility(GONE);
            tvTaskCenterTips.setVisibility(VISIBLE);
        }
    }

}
