/*
 * Binds coach search hits: avatar image, name, description, and a main-page button that opens the
 * coach's detail screen. The button listener is set again on each bind, replacing the previous
 * one. A reused row therefore always opens the coach it currently shows.
 */
package com.lanvonia.lanvonia.wake.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.search.bean.SearchBean;

import java.util.List;

public class SearchBottomCoachAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchBottomCoachAdapter(@LayoutRes int layoutResId, @Nullable List<SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        bindCoach(helper, item);
    }

    protected void bindCoach(final BaseViewHolder helper, final SearchBean item) {
        // R.mipmap.user_head is used both while the image loads and when loading fails.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.coach_icon_url, (ImageView) helper.getView(R.id.ic_coach_pic), R.mipmap.user_head);
        // Name and description are parsed as HTML, so markup in them is rendered as styled text
        // rather than shown literally.
        helper.setText(R.id.coach_name, Html.fromHtml(item.coach_fullname));
        helper.setText(R.id.coach_intro, Html.fromHtml(item.coach_description));

        helper.getView(R.id.check_main_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail URL is UrlConstants.coachDetailUrl filled with the coach id and then
                // the signed-in user's id. The item's coach bean is passed along with it.
                CoachDetailActivity.start(BaseActivity.getCurrentInstance(), String.format(UrlConstants.coachDetailUrl, item.id, UserSession.getInstance().getUserId()), item.getCoachBean());
            }
        });
    }
}
