/*
 * Shows a user's published posts as a grid of square thumbnails. getView inflates or reuses a row,
 * sizes the image to about a third of the screen width, loads the post picture, and opens the
 * post's detail screen on tap.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;

import java.util.List;

public class UserNewsAdapter extends BaseListAdapter<PublishBean> {

    public UserNewsAdapter(Context context, List<PublishBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_layout, null);
            viewHolder = new ViewHolder(convertView);
            // Sizing happens only when a row is first inflated; reused rows keep their size.
            // Example: a 1080px screen gives (1080 - 20) / 3 = 353px, which is then turned into
            // dp, reduced by 3dp, truncated to whole dp and turned back into pixels to give a
            // square width and height.
            int width = (DisplayUtil.getScreenWidth(context) - 20) / 3;
            float w = DisplayUtil.px2dpFloat(context, width) - 3;
            int realWidth = (int) DisplayUtil.dp2pxFloat(context, (int) w);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth, realWidth);
            viewHolder.showImg.setLayoutParams(layoutParams);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set again on every bind so that a recycled row opens the item at its current position,
        // not the one it first showed.
        viewHolder.llayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoverDetailsActivity.start(BaseActivity.getCurrentInstance(), items.get(position).id + "");
            }
        });

        String publish_pic_url = items.get(position).publish_pic_url;

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, publish_pic_url, viewHolder.showImg, R.mipmap.icon_no_pic);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.show_img)
        ImageView showImg;
        @BindView(R.id.parent_layout)
        LinearLayout llayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
