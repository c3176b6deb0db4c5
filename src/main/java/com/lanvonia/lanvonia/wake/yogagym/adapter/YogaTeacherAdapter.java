/*
 * Binds coach beans into cards sized so that three fit across the screen after 90 dp is taken off,
 * each showing a photo, a name and up to three specialties. The specialties are built in one
 * StringBuilder that is reused for every row and reset on each call.
 */
package com.lanvonia.lanvonia.wake.yogagym.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymTeacher;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

public class YogaTeacherAdapter extends BaseQuickAdapter<YogaGymTeacher, BaseViewHolder> {
    private int itemWidth;
    private StringBuilder goodAtsBuilder = new StringBuilder();

    @Override
    protected void convert(BaseViewHolder helper, YogaGymTeacher item) {
        convertItem(helper, item);
    }

    public YogaTeacherAdapter(Context mContext) {
        super(R.layout.view_yoga_teacher_item);
        // If dp2px2(90) gives 270 on a 1080 px screen, each card is (1080 - 270) / 3 = 270 px
        // wide.
        itemWidth = (DisplayUtil.getScreenWidth(mContext)-DisplayUtil.dp2px2(90)) / 3;
    }

    /**
     * 更新每一项
     */
    protected void convertItem(BaseViewHolder helper, YogaGymTeacher item) {
        if (item == null) {
            return;
        }

        RelativeLayout itemLayout = helper.getView(R.id.rl_teacher_item);
        ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        itemLayout.setLayoutParams(layoutParams);

        ImageView head = helper.getView(R.id.iv_yoga_teacher_head);
        ImageLoader.getInstance().loadUrlTransformTop(mContext, item.coachIconUrl,
                head, 3, R.drawable.ic_default_food_list);

        helper.setText(R.id.tv_yoga_teacher_name, item.coachName);
        helper.setText(R.id.tv_yoga_teacher_field, formatGoodAts(item.coachGoodAts));
    }

    private String formatGoodAts(List<String> list) {
        // Resets the shared builder first so text from the previous row does not carry over. Null
        // or empty input returns an empty string.
        goodAtsBuilder.setLength(0);
        if (list == null || list.size() == 0) return goodAtsBuilder.toString();
        for (int i = 0; i < list.size(); i++) {
            // Only the first three items are kept, each followed by a newline. For example, [a, b,
            // c, d] gives a, b and c on separate lines with a trailing line break.
            if (i >= 3) break;
            goodAtsBuilder.append(list.get(i) + "\n");
        }
        return goodAtsBuilder.toString();
    }
}
