/*
 * Lists coach search results with the avatar, the name rendered from HTML, the signature and
 * follow-state indicators. The grey divider is hidden on the last row. Tapping a row opens that
 * user's detail page, and the adapter registers itself as its own item click listener.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.AppCoachVOListBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

public class SearchCoachListAdapter extends BaseQuickAdapter<AppCoachVOListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public SearchCoachListAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppCoachVOListBean item) {
        bindCoach(helper, item);
    }

    protected void bindCoach(BaseViewHolder helper, AppCoachVOListBean bean) {
        // A null or empty icon URL skips the load and shows the default head.
        if (bean.getCoach_icon_url() != null && !bean.getCoach_icon_url().equals("")) {
            ImageLoader.getInstance().loadHeadUrlContext(mContext, bean.getCoach_icon_url(), (ImageView) helper.getView(R.id.cuser_head));
        } else {
            helper.setImageResource(R.id.cuser_head, R.mipmap.user_head);
        }
        // Html.fromHtml renders any tags in the name as styling instead of showing them as literal
        // text.
        helper.setText(R.id.cuser_name, Html.fromHtml(bean.getCoach_fullname()));
        // These two views are fixed for every row: the coach marker is always shown and the VIP
        // view is always hidden.
        helper.setGone(R.id.is_coache, true);
        helper.setGone(R.id.vip_status_view, false);
        helper.setText(R.id.te_user_qianming, bean.getU_signature());
        // A fans_type of 0 or 1 shows te_guanzhu_ed and hides te_see_all, and any other value does
        // the reverse.
        if (bean.getFans_type() == 1 || bean.getFans_type() == 0) {
            helper.setGone(R.id.te_see_all, false);
            helper.setGone(R.id.te_guanzhu_ed, true);
        } else {
            //关注
            helper.setGone(R.id.te_see_all, true);
            helper.setGone(R.id.te_guanzhu_ed, false);
        }
        //分隔灰色线判断
        if (helper.getAdapterPosition() == getData().size() - 1) {//是最后一条就不加载灰色大线
            helper.setGone(R.id.view_gray, false);
        } else {
            helper.setGone(R.id.view_gray, true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns when no base activity instance exists, and opens the detail page from that same
        // instance otherwise.
        if (BaseActivity.getInstance() == null) {
            return;
        }
        AppCoachVOListBean item = getItem(position);
        UserDetailsActivity.start(BaseActivity.getInstance(), item.getUser_id());
    }
}
