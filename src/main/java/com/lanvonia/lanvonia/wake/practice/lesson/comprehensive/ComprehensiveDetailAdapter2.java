/*
 * Lists the recommended lessons of one AppLesson as cards, each showing a title and an image. The
 * constructor copies the recommended list once, and later binding reads only that copy. Every
 * position reports view type 1, and onCreateViewHolder inflates the same card layout for any type.
 * onBindViewHolder fills the title and loads the big image with Picasso, or shows a placeholder
 * when the image URL is empty.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.views.RoundProgressBar;
import com.lanvonia.lanvonia.wake.practice.lesson.common.BaseLessonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComprehensiveDetailAdapter2 extends BaseLessonAdapter {

    private Context context;
    /**
     * The adapter's own list. Changes made to alesson.recommended after construction are not seen.
     */
    private List<AppLesson> lessons = new ArrayList<>();

    public ComprehensiveDetailAdapter2(Context context, AppLesson alesson) {
        this.context = context;
        // A null lesson or a null recommended list leaves the list empty, so getItemCount returns
        // 0.
        if (alesson != null && alesson.recommended != null) {
            lessons.addAll(alesson.recommended);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same type, so viewType is not needed when creating holders.
        return 1;
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_lesson_comprehensive_detail_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            AppLesson lesson = lessons.get(position);
            itemHolder.textTitle.setText(lesson.lesson_name);
            // An empty or null URL goes to the placeholder branch instead of Picasso.
            if (!TextUtils.isEmpty(lesson.lesson_big_url)) {
                // fit() sizes the image to the ImageView bounds and centerCrop fills them.
                Picasso.with(context).load(lesson.lesson_big_url).fit().centerCrop().into(itemHolder.image);
            } else {
                // Cancels any load still pending for this recycled ImageView, so it cannot
                // overwrite the placeholder later.
                Picasso.with(context).cancelRequest(itemHolder.image);
                itemHolder.image.setImageResource(R.mipmap.placeholder_recommend_topic);
            }
        }
    }

    /**
     * Holds one card's image and title, bound by ButterKnife in the constructor.
     */
    static class ItemHolder extends BaseViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text_title)
        TextView textTitle;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds a row with top and bottom name and duration lines, download status text and icons, and
     * a progress readout.
     */
    static class TextViewHolder extends BaseViewHolder {
        @BindView(R.id.layout_top)
        LinearLayout layoutTop;
        @BindView(R.id.layout_bottom)
        LinearLayout layoutBottom;

        @BindView(R.id.text_lesson_add_name)
        TextView textLessonNameTop;
        @BindView(R.id.text_lesson_added_name)
        TextView textLessonNameBottom;
        @BindView(R.id.text_lesson_add_duration)
        TextView textLessonDurationTop;
        @BindView(R.id.text_lesson_added_duration)
        TextView textLessonDurationBottom;
        @BindView(R.id.text_download_status)
        TextView textDownloadStatus;
        @BindView(R.id.image_download_remove)
        ImageView imageDownloadRemove;
        @BindView(R.id.image_download_status)
        ImageView imageDownloadStatus;
        @BindView(R.id.tv_process)
        TextView tvProcess;
        @BindView(R.id.progress_loading)
        RoundProgressBar progressBar;

        protected TextViewHolder() {
            super(null);
        }
    }
}
