/*
 * Renders AppLesson rows in one of two modes picked by setMode. Intro mode shows the lesson
 * description, either as text fields or as a picture downloaded to a file and sized to the screen
 * width. Content mode shows each lesson's name, duration, size, download state and free or lock
 * badges. Every row comes from one layout that is created as a TextViewHolder so its bound fields
 * exist. The editMode and purchased flags, read at bind time, decide whether a row shows download
 * controls and forwards every click, or shows price badges and forwards clicks only for
 * unpurchased lessons priced "1.00". Clicks and remove actions leave through the two listener
 * interfaces as adapter positions.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.DownloadStatusView;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

import java.io.File;

/**
 * 冥想详情adapter
 *
 */
public class MeditationDetailAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {
	/**
	 * bindItem compares mode against these two values; any other value makes it draw nothing for
	 * the row.
	 */
	public static final int MODE_INTRO = 0,MODE_CONTENT = 1;

	/**
	 * Both flags are read only while binding. setPurchased does not notify, so rows already on
	 * screen keep the old look until they are rebound.
	 */
	private boolean editMode,purchased;

	/**
	 * Starts at 0, which is MODE_INTRO.
	 */
	private int mode;

	public MeditationDetailAdapter() {
		// The single layout id passed here is the id that createBaseViewHolder later receives for
		// every row.
		super(R.layout.item_lesson_meditation_detail_text);
	}

	private OnDownloadActionListener downloadListener;

	/**
	 * Returns this so the call can be chained with setEditMode.
	 */
	public MeditationDetailAdapter setDownloadListener(OnDownloadActionListener downloadListener) {
		this.downloadListener = downloadListener;
		return this;
	}

	protected OnItemClickListener2 itemClickListener;

	public void setItemClickListener(OnItemClickListener2 itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public MeditationDetailAdapter setEditMode(boolean editMode, boolean notify) {
		this.editMode = editMode;
		// If notifyDataSetChanged throws, the exception is printed and swallowed. The flag is
		// still stored, and the change appears on the next rebind.
		if (notify) try {
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	@Override
	protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
		// Rows from the item layout become TextViewHolder so bindContent's instanceof check
		// passes; for any other id a plain BaseViewHolder is used, and bindContent only toggles
		// the two sections.
		if (layoutResId == R.layout.item_lesson_meditation_detail_text)
			return new TextViewHolder(getItemView(R.layout.item_lesson_meditation_detail_text, parent));
		else
			return super.createBaseViewHolder(parent, layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, AppLesson item) {
		bindItem(helper, item);
	}


	protected void bindItem(BaseViewHolder helper, AppLesson item) {
		if(mode==MODE_INTRO){
			bindIntro(helper,item);
		}else if(mode==MODE_CONTENT){
			bindContent(helper,item);
		}
	}


	private void bindIntro(BaseViewHolder helper, AppLesson appLesson){
		// setGone(id, true) makes the view visible and false hides it, so intro mode shows the
		// intro section and hides the lesson row.
		helper.setGone(R.id.blesson_layout,false);
		helper.setGone(R.id.alesson_intro,true);
		// Type 0 is text and type 1 is picture. Any other value leaves both sub-views as a
		// recycled holder last had them.
		if(appLesson.lesson_description_type==0){//课程简介文字类型
			helper.setGone(R.id.lesson_detail_intro_pic,false);
			helper.setGone(R.id.lesson_detail_intro_tx_layout,true);
			helper.setGone(R.id.lesson_zhouqi_label,true);
			helper.setGone(R.id.tv_lesson_zhouqi,true);
			helper.setText(R.id.tv_lesson_zhouqi,appLesson.lesson_practice_cycle);
			helper.setText(R.id.tv_lesson_abs,appLesson.lesson_description);
			helper.setText(R.id.tv_lesson_watch,appLesson.lesson_notice);
			helper.setText(R.id.tv_lesson_member,appLesson.lesson_target_user);
		}else if(appLesson.lesson_description_type==1){//课程简介图片类型
			helper.setGone(R.id.lesson_detail_intro_pic,true);
			helper.setGone(R.id.lesson_detail_intro_tx_layout,false);
			helper.setGone(R.id.lesson_detail_intro_pic,true);
			helper.setGone(R.id.lesson_detail_intro_tx_layout,false);
			// With no size string, the picture view is left visible but is neither resized nor
			// loaded.
			if (TextUtils.isEmpty(appLesson.lesson_description_pic_size))return;
			int screenWidth = DisplayUtil.getScreenWidth(mContext);
			RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.width=screenWidth;
			// Height is the screen width times height/width. For example, a screen 1080 wide and
			// size "750*1500" give 1080 × 2.0 = 2160. A malformed size yields a ratio of 0 and a
			// height of 0.
			params.height=(int)(screenWidth*parseAspectRatio(appLesson.lesson_description_pic_size));
			helper.getView(R.id.lesson_detail_intro_pic).setLayoutParams(params);
			final SubsamplingScaleImageView picView= helper.getView(R.id.lesson_detail_intro_pic);
			picView.setMinimumScaleType(3);
			picView.setZoomEnabled(false);
			// The picture is fetched as a file and shown through the scale view. The target is
			// raw, so onResourceReady casts the resource to File.
			ImageLoader.getInstance().downloadUrlToTarget(mContext,appLesson.lesson_description_pic,new SimpleTarget(){

				@Override
				public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
					showImage((File) resource,transition);
				}

				public void showImage(@NonNull File resource, @Nullable Transition<? super File> transition) {
					picView.setImage(ImageSource.uri(Uri.fromFile(resource)));
				}
			});
		}
	}

	/**
	 * Parses a "width*height" string; the '*' is escaped because split takes a regex. It returns
	 * height/width, or 0 unless there are exactly two parts. A non-numeric part throws
	 * NumberFormatException out to bindIntro.
	 */
	private double parseAspectRatio(String size){
		double aspectRatio=0;
		String[] split = size.split("\\*");
		if(split.length==2){
			aspectRatio=(double)Integer.parseInt(split[1])/(double)Integer.parseInt(split[0]);
		}
		return aspectRatio;
	}

	private void bindContent(BaseViewHolder helper, AppLesson item){
		helper.setGone(R.id.blesson_layout,true);
		helper.setGone(R.id.alesson_intro,false);
		// Holders of other types stop here after the sections are toggled.
		if (!(helper instanceof TextViewHolder)) return;
		TextViewHolder holder = (TextViewHolder) helper;

		// Any isPractice value other than 1 or 2 leaves the flag and download view as the recycled
		// holder last showed them.
		if (item.isPractice==1){//isPractice  1显示  2消失
			holder.ivLessonFlag.setVisibility(View.VISIBLE);
			holder.downloadStatusView.setViewVisible(true);
		} else if (item.isPractice==2){
			holder.ivLessonFlag.setVisibility(View.GONE);
			holder.downloadStatusView.setViewVisible(false);
		}
		holder.textLessonNameTop.setText(item.lesson_name);
		holder.downloadStatusView.setLessonName(item.lesson_name);
		holder.lessonSize.setText(item.lesson_audio_totalsize+"M");
		String durationStr = DateUtils.formatDuration((int) item.lesson_time_amount);
		holder.textLessonDurationTop.setText(durationStr);
		holder.downloadStatusView.setLessonDuration(durationStr);
		holder.downloadStatusView.setLessonSize(item.lesson_audio_totalsize);
		// A downloaded lesson shows the remove icon; otherwise the download views are hidden.
		if (DownloadPaths.AudioFiles.isAudioDownloaded(item)) {
			holder.downloadStatusView.showRemoveIcon();
		} else {
			holder.downloadStatusView.hideDownloadViews();
		}
		// The listener is replaced on every bind. Status clicks do nothing, and remove passes
		// getAdapterPosition, which counts header rows and is -1 (NO_POSITION) for a detached
		// holder.
		holder.downloadStatusView.setOnStatusClickListener(new DownloadStatusView.OnStatusClickListener() {
			@Override
			public void onStatusClick() {
			}

			@Override
			public void onRemoveClick() {
				if (downloadListener ==null)return;
				downloadListener.onDownloadAction(holder.getAdapterPosition());
			}
		});
		// Both flags are needed; edit mode without a purchase falls through to the badge branch.
		if(editMode&&purchased){
			holder.layoutTop.setVisibility(View.GONE);
			holder.downloadStatusView.setVisibility(View.VISIBLE);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(itemClickListener ==null)return;
					itemClickListener.onItemClick(holder.getAdapterPosition());
				}
			});
		}else {
			// The price is compared as text. When not purchased, "1.00" shows the free badge and
			// any other price shows the lock. When purchased, both badges are hidden.
			String price = item.lesson_price.toString();
			if (!purchased&&price.equals("1.00")){
				holder.setGone(R.id.te_free,true);
			}else {
				holder.setGone(R.id.te_free,false);
			}
			if (purchased==false &&!price.equals("1.00")){
				holder.setGone(R.id.img_lock,true);
			}else {
				holder.setGone(R.id.img_lock,false);
			}

			// Subtracting the header count gives the data index, so the divider is hidden on the
			// last lesson. For example, with 3 lessons, index 2 ≥ 2 hides it.
			holder.setVisible(R.id.view,(holder.getAdapterPosition() - getHeaderLayoutCount()) >= getData().size()-1 ? false : true);
			holder.layoutTop.setVisibility(View.VISIBLE);
			holder.downloadStatusView.setVisibility(View.GONE);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Purchased rows outside edit mode also forward no click here.
					if(itemClickListener ==null)return;
					// 未购买时仅价格为 1.00 的课程可点击
					if (!purchased && price.equals("1.00")){
						itemClickListener.onItemClick(holder.getAdapterPosition());
					}
				}
			});
		}
	}


	/**
	 * Row holder whose fields ButterKnife fills in its constructor; bindContent needs these
	 * fields.
	 */
	static class TextViewHolder extends BaseViewHolder {
		@BindView(R.id.layout_top)
		RelativeLayout layoutTop;
		@BindView(R.id.text_lesson_add_name)
		TextView textLessonNameTop;
		@BindView(R.id.text_lesson_add_duration)
		TextView textLessonDurationTop;
		@BindView(R.id.download_status_view)
		DownloadStatusView downloadStatusView;
		@BindView(R.id.lesson_size)
		TextView lessonSize;
		@BindView(R.id.iv_lesson_flag)
		ImageView ivLessonFlag;

		public TextViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Does not refresh; the caller must notify the adapter for rows on screen to switch modes.
	 */
	public void setMode(int mode){
        this.mode=mode;
    }

	/**
	 * The position is the adapter position, with header rows included.
	 */
	public interface OnItemClickListener2 {
		void onItemClick(int position);

	}

	public interface OnDownloadActionListener{
		void onDownloadAction(int position);
	}

}
