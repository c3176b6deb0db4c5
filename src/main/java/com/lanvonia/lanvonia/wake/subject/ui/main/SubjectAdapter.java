/*
 * Binds the subject screen's mixed list, drawing each SubjectUnionEntity as a lesson card, a
 * two-tab header or a user post according to its item type. The constructor maps each type
 * constant to a layout, and convert hands every row to bindItem, which picks the binder for that
 * type. The tab header owns the selection: choosing a tab records currentTab and calls the
 * TabChangeListener, which the activity uses to swap the posts. clearRecommend drops the post rows
 * so that a new set can be appended.
 */
package com.lanvonia.lanvonia.wake.subject.ui.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.TabEntity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.subject.entity.SubjectUnionEntity;

import java.util.ArrayList;
import java.util.Iterator;

public class SubjectAdapter extends BaseMultiItemQuickAdapter<SubjectUnionEntity, BaseViewHolder> {
    private TabChangeListener tabListener;
    /**
     * Index of the selected tab, 0 for the first. It changes only in onTabSelect, so it survives
     * the list rebuilds done by setNewData and clearRecommend.
     */
    private int currentTab = 0;

    @Override
    protected void convert(BaseViewHolder holder, SubjectUnionEntity entity) {
        bindItem(holder, entity);
    }

    public SubjectAdapter setTabListener(TabChangeListener tabListener) {
        this.tabListener = tabListener;
        return this;
    }

    public SubjectAdapter() {
        // Starts with no data; items arrive later through setNewData and addData.
        super(null);
        addItemType(LESSON, R.layout.item_subject_lesson);
        addItemType(SUBJECT_TAB, R.layout.item_subject_publish_header);
        addItemType(PUBLISH, R.layout.item_hot_recommend_layout);
    }

    protected void bindItem(BaseViewHolder holder, SubjectUnionEntity entity) {
        // The view type decides the binder; a type with no case binds nothing.
        switch (holder.getItemViewType()) {
            case LESSON:
                bindLesson(holder, entity.lesson);
                break;
            case SUBJECT_TAB:
                bindTabHeader(holder, entity);
                break;
            case PUBLISH:
                bindPublish(holder, entity.publish);
                break;
        }
    }

    private void bindPublish(BaseViewHolder helper, final PublishBean publish) {
        ImageView userHead = helper.getView(R.id.user_head);
        ImageView ivShowPicture = helper.getView(R.id.show_picture);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, publish.u_icon_url, userHead, R.mipmap.user_head);

        userHead.setOnClickListener(new View.OnClickListener() {          //头像
            @Override
            public void onClick(View v) {
                // Opening a poster's profile requires login; the click does nothing otherwise.
                if (!BaseActivity.getInstance().checkLogin()) {
                    return;
                }
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), publish.user_id);//user_id
            }
        });
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, publish.publish_pic_url, ivShowPicture,
                R.mipmap.guanzhuye_moren);

        // setGone's boolean means visible, so the coach badge shows only when isCoachV is true.
        helper.setGone(R.id.isCoach, publish.isCoachV())
                .setText(R.id.comment_count, String.valueOf(publish.publish_comments_amount))
                .setText(R.id.user_name, String.valueOf(publish.nickname))
                .setText(R.id.user_say, String.valueOf(publish.publish_content));
        CheckBox cbdianzan = helper.getView(R.id.dianzan_rb);
        // The like box is display only: it is disabled, and its listener is cleared before
        // setChecked so that a listener left on a recycled view can't fire for this row. A
        // favour_flag other than 0 counts as liked.
        cbdianzan.setEnabled(false);
        cbdianzan.setOnCheckedChangeListener(null);
        cbdianzan.setChecked(publish.favour_flag != 0);
        cbdianzan.setText(String.valueOf(publish.publish_favours_amount));

        // The count badge appears only for more than one photo; 3 photos show "3", and a single
        // photo hides the badge.
        int photoCount = publish.getDetailPhotoItems().size();
        if (photoCount > 1) {
            helper.setGone(R.id.text_image_count, true);
            helper.setText(R.id.text_image_count, String.valueOf(photoCount));
        } else {
            helper.setGone(R.id.text_image_count, false);
        }
    }

    private void bindTabHeader(BaseViewHolder helper, SubjectUnionEntity entity) {
        final CommonTabLayout tabLayout = helper.getView(R.id.sliding_tab_layout);
        // A recycled header view keeps its tabs and listener, so setup runs once per view; without
        // this return, each rebind would add the tabs again.
        if (tabLayout.getTabCount() != 0) return;
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("热门"));
        tabs.add(new TabEntity("最新"));
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                int count = tabLayout.getTabCount();
                for (int i = 0; i < count; i++) {
                    // The selected title is drawn at size 15 and the others at 13.
                    tabLayout.getTitleView(i).setTextSize(i == position ? 15 : 13);
                }
                currentTab = position;
                dispatchTabChange(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Registers the add-post view so that its taps reach the activity's child-click listener.
        helper.addOnClickListener(R.id.subject_add_publish_layout);
    }

    private void bindLesson(BaseViewHolder helper, final AppLesson lesson) {
        helper.setText(R.id.lesson_group_name, lesson.lesson_name)
                .setText(R.id.lesson_person_amount_tv, String.format("%s人参与", lesson.lesson_participate_amount))
                .setText(R.id.lesson_category_tv, getCategoryLabel(lesson.lesson_category));
        //拿到ImageView
        ImageView imageView = helper.getView(R.id.lesson_item_img);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, lesson.lesson_big_url, imageView,
                R.drawable.ic_place_hold_lesson);

        String leftText = "", rightText = "";
        // An unknown category leaves both texts empty.
        switch (lesson.lesson_category) {
            case 0://基础课
                // Math.rint rounds halves to even: 150 / 60 = 2.5 becomes 2, while 210 / 60 = 3.5
                // becomes 4.
                leftText = String.valueOf((int) Math.rint(lesson.lesson_time_amount / 60.0));
                rightText = "时长";
                break;
            case 4://计划
                leftText = String.valueOf(lesson.lesson_cls_amount);
                rightText = "天";
                break;
            case 2://去冥想
                leftText = String.valueOf(lesson.lesson_cls_amount);
                rightText = "个课程";
                break;
            case 3://跟名师
                // The left text shows the planned count, and the right text puts the current count
                // into the template.
                leftText = String.valueOf(lesson.lesson_cls_amount_planon);
                rightText = String.format("期/更新%s期", lesson.lesson_cls_amount);
                break;
        }
        helper.setText(R.id.lesson_extra_tv_1, leftText);
        helper.setText(R.id.lesson_extra_tv_2, rightText);

    }

    private void dispatchTabChange(int position) {
        if (tabListener != null) {
            tabListener.onTabChanged(position);
        }
    }

    /**
     * Type constants shared with the activity's click switches; each one is mapped to a layout in
     * the constructor.
     */
    public static final int LESSON = 1;
    public static final int SUBJECT_TAB = 2;
    public static final int PUBLISH = 3;

    public interface TabChangeListener {
        void onTabChanged(int position);
    }

    public void clearRecommend() {
        // Removing through the iterator avoids a ConcurrentModificationException; lesson and tab
        // rows stay, and the whole list is redrawn afterwards.
        Iterator<SubjectUnionEntity> it = getData().iterator();
        while (it.hasNext()) {
            SubjectUnionEntity entity = it.next();
            if (entity.getItemType() == SubjectAdapter.PUBLISH)
                it.remove();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Read by the activity in refreshList and by the footer click.
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * A category with no case gets an empty label.
     */
    private String getCategoryLabel(int lesson_category) {
        String label = "";
        switch (lesson_category) {
            case 0://基础课
                label = "练基础";
                break;
            case 4://计划
                label = "定计划";
                break;
            case 2://去冥想
                label = "去冥想";
                break;
            case 3://跟名师
                label = "跟名师";
                break;
        }
        return label;
    }
}
