/*
 * Binds each image URL of the list to the item's image view through ImageLoader, passing the
 * context and width straight to BaseItemAdapter.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.tidbit;

import android.content.Context;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseItemAdapter;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

/**
 * 精彩花絮图片列表适配器
 * */
public class TidbitImageAdapter extends BaseItemAdapter<String> {

    public TidbitImageAdapter(Context mcontext, int width) {
        super(mcontext , width);
    }

    @Override
    public void convert(AdapterViewHolder holder, String item, int position) {
        ImageLoader.getInstance().loadImage(context, item, (ImageView) holder.getView(R.id.image));
    }
}
