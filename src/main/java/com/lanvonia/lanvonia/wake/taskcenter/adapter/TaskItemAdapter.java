/*
 * Renders task rows from TaskActivityItem: icon, title, reward and an action button. A full bind
 * draws everything. A partial bind with payload 520 only reruns updateButton, so the button state
 * can be refreshed without reloading the icon.
 */
package com.lanvonia.lanvonia.wake.taskcenter.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.taskCenter.TaskActivityItem;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

public class TaskItemAdapter extends BaseQuickAdapter {

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (TaskActivityItem) item);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, Object item, @NonNull List payloads) {
        convertPayloadItem(helper, (TaskActivityItem) item, payloads);
    }

    public TaskItemAdapter() {
        super(R.layout.view_taskcenter_item);
    }

    protected void convertItem(BaseViewHolder helper, TaskActivityItem item) {
        if (null == item) return;

        // Only the row at the last data index hides itemLine. With 5 items, position 4 hides it
        // and positions 0 to 3 show it.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.itemLine, false);
        } else {
            helper.setGone(R.id.itemLine, true);
        }

        ImageView ivTaskBg = helper.getView(R.id.iv_task_bg);

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.iconUrl,
                ivTaskBg, R.mipmap.default1_1);

        helper.setText(R.id.tv_task_title, item.name);
        helper.setText(R.id.tv_task_reward, "+" + item.energyValue + "能量值");
        helper.addOnClickListener(R.id.tv_do_tasks);

        updateButton(helper, item);
    }

    private void updateButton(BaseViewHolder helper, TaskActivityItem item) {
        // actStatus 1 shows the item's own btnTitle, disabled for busType 4 or 5. actStatus 2
        // shows an enabled claim button. Any other status shows "claimed", disabled.
        if (item.actStatus == 1) {
            helper.setText(R.id.tv_do_tasks, item.btnTitle);
            if (item.busType == 4 || item.busType == 5) {
                helper.setEnabled(R.id.tv_do_tasks, false);
            } else {
                helper.setEnabled(R.id.tv_do_tasks, true);
            }

        } else if (item.actStatus == 2) {
            helper.setText(R.id.tv_do_tasks, "领取");
            helper.setEnabled(R.id.tv_do_tasks, true);
        } else {
            helper.setText(R.id.tv_do_tasks, "已领取");
            helper.setEnabled(R.id.tv_do_tasks, false);
        }
    }

    /**
     * Each payload in the list is checked, so several 520 entries rerun updateButton once each.
     * Other values are ignored, leaving the row as it was.
     */
    protected void convertPayloadItem(@NonNull BaseViewHolder helper, TaskActivityItem item, @NonNull List<Object> payloads) {
        for (Integer payload : (List<Integer>)(List)payloads) {
            if (payload == 520) {
                updateButton(helper, item);
            }
        }
    }
}
