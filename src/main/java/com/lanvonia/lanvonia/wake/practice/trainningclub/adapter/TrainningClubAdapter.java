/*
 * Binds the rows of a training-camp page, each TrainningClubItem being either an intro picture or
 * a lesson. The constructor registers one layout per item type, and convert passes each row to
 * convertItem, which picks a binder by the holder's view type. Picture rows are sized from the
 * screen width and the picture's proportions, then filled from a downloaded file once it arrives.
 * Lesson rows get texts, a cover thumbnail, free or lock badges and a child click.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubIntroPicBean;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubItem;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubLesson;

import java.io.File;
import java.util.List;

public class TrainningClubAdapter extends BaseMultiItemQuickAdapter<TrainningClubItem, BaseViewHolder> {

    public TrainningClubAdapter(List<TrainningClubItem> data) {
        super(data);
        // The types come from TrainningClubItem.getItemType, so a new type needs a layout here and
        // a case in convertItem.
        addItemType(TrainningClubItem.TYPE_PIC, R.layout.item_trainningclub_pic);
        addItemType(TrainningClubItem.TYPE_LESSON, R.layout.item_trainning_club_lesson);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainningClubItem item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder holder, final TrainningClubItem item) {
        switch (holder.getItemViewType()) {
            case TrainningClubItem.TYPE_PIC:
                convertIntroPic(holder, item.trainningPic);
                break;
            case TrainningClubItem.TYPE_LESSON:
                convertLesson(holder, item.lesson);
                break;
            default:
                break;
        }
    }


    private void convertIntroPic(final BaseViewHolder holder, TrainningClubIntroPicBean picBean) {
        //设置宽高
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = screenWidth;
        // Keeps the picture's aspect ratio, multiplying before dividing so integer division loses
        // less: a 1080-pixel screen and a 750 by 1500 picture give 1080 * 1500 / 750 = 2160. A
        // width of 0 throws ArithmeticException.
        layoutParams.height = screenWidth * picBean.height / picBean.width;
        holder.getView(R.id.trainning_club_intro_pic).setLayoutParams(layoutParams);
        ((SubsamplingScaleImageView) holder.getView(R.id.trainning_club_intro_pic)).setMinimumScaleType(3);
        ((SubsamplingScaleImageView) holder.getView(R.id.trainning_club_intro_pic)).setZoomEnabled(false);
        final String picUrl = picBean.picurl;
        // The URL tag lets showImage drop a late download when the recycled holder has since been
        // bound to another item; the check compares String references, not contents.
        holder.getView(R.id.trainning_club_intro_pic).setTag(picUrl);
        // The picture is fetched as a File and shown in SubsamplingScaleImageView through a file
        // URI.
        ImageLoader.getInstance().downloadUrlToTarget(mContext, picBean.picurl, new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                showImage(resource, transition);
            }

            public void showImage(@NonNull File resource, @Nullable Transition<? super File> transition) {
                if (holder.getView(R.id.trainning_club_intro_pic).getTag() != picUrl) {
                    return;
                }
                ((SubsamplingScaleImageView) holder.getView(R.id.trainning_club_intro_pic)).setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });
    }

    private void convertLesson(BaseViewHolder holder, TrainningClubLesson lesson) {
        holder.setText(R.id.trainning_club_title_text, lesson.name);
        holder.setText(R.id.trainning_club_desc_text, lesson.intro);
        holder.setText(R.id.trainning_club_day_text, String.valueOf(lesson.daySort));
        holder.setText(R.id.trainning_club_duration_text, DateUtils.formatDuration(lesson.lengthTime));
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, lesson.coverImg,
                (ImageView) holder.getView(R.id.trainning_club_small_image), R.drawable.ic_plan_placeholder_small);
        //加载加锁和不加锁
        switch (lesson.item_status) {
            case 1://免费观看
                holder.setGone(R.id.free_watch_img, true);
                holder.setGone(R.id.lock_img, false);
                break;
            case 2://正常
                holder.setGone(R.id.free_watch_img, false);
                holder.setGone(R.id.lock_img, false);
                break;
            case 3://加锁
            case 4:
                holder.setGone(R.id.free_watch_img, false);
                holder.setGone(R.id.lock_img, true);
                break;
        }

        // Clicks on this layout reach the adapter's child-click listener.
        holder.addOnClickListener(R.id.trainning_club_layout_1);
    }
}
