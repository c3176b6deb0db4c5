/*
 * Binds each participant bean to a row: avatar, nickname and a status text that depends on how far
 * the user has got. The base adapter calls convert for each visible row, which hands off to
 * bindItem.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.selectedevents.bean.BoutiqueUserVOSBean;

public class SelectedPeopleListAdapter extends BaseQuickAdapter<BoutiqueUserVOSBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BoutiqueUserVOSBean item) {
        bindItem(helper, item);
    }

    public SelectedPeopleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(BaseViewHolder helper, BoutiqueUserVOSBean boutiqueUserVOSBean) {
        // Loads the user's icon URL into the head image view through the shared ImageLoader.
        ImageLoader.getInstance().loadHeadUrlContext(mContext, boutiqueUserVOSBean.getUIconUrl(), (ImageView) helper.getView(R.id.img_people_head));
        helper.setText(R.id.te_user_name, boutiqueUserVOSBean.getNickname());
        // Status 0 blanks the text, and 2 shows the "prize claimed" label. Any other value leaves
        // the view untouched.
        int status = boutiqueUserVOSBean.getStatus();
        if (status == 0) {
            helper.setText(R.id.te_user_partcipate_status, "");
        } else if (status == 1) {
            // Status 1 shows progress as completed/required, for example completeQuantity 3 and
            // quantity 5 give "3/5".
            helper.setText(R.id.te_user_partcipate_status, boutiqueUserVOSBean.getCompleteQuantity() + "/" + boutiqueUserVOSBean.getQuantity());

        } else if (status == 2) {
            helper.setText(R.id.te_user_partcipate_status, "已领奖");
        }
    }
}
