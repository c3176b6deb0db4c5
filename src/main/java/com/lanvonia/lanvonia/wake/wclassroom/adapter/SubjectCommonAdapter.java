/*
 * Feeds a RecyclerView of subject sections, where each SubjectMultiItemEntity's item type picks
 * one of ten layouts. The constructor maps types 1 to 10 to layouts, and createBaseViewHolder
 * wraps each inflated layout in a matching holder class. convert then routes by view type to a
 * bind method that casts the holder, sets a title and hands the section's positionLessonVOList to
 * the holder's nested adapter or image slots. The shared moreHidden flag hides the "more" link of
 * sections of types 1, 3, 7 and 8, and a notify with payload 520 swaps only the intro serial list.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach.CoachesListActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanListActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.MeditationMoreActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.WellChooseMoreActivity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectMultiItemEntity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectTypeBean;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.CoachViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.EmptyViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.HotRecommendViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.IntroSerialViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.RecommendViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.Subject1ViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.Subject2ViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.Subject3ViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.Subject4ViewHolder;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.Subject5ViewHolder;

import java.util.List;

public class SubjectCommonAdapter extends BaseMultiItemQuickAdapter<SubjectMultiItemEntity,BaseViewHolder> {

    /**
     * The flag is read during binding, so after setMoreHidden the rows already on screen keep
     * their old link visibility until they are rebound, for example by notifyDataSetChanged.
     */
    private boolean moreHidden = false;

    private static final int EMPTY_LAYOUT = R.layout.view_default_empty;
    /**
     * One inflater is built from the application context and reused for every holder, so inflated
     * rows carry that context rather than the RecyclerView's.
     */
    private LayoutInflater inflater;

    @Override
    protected void convert(BaseViewHolder holder, SubjectMultiItemEntity item) {
        dispatchConvert(holder, item);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, SubjectMultiItemEntity item, @NonNull List payloads) {
        updatePayloads(helper,item,payloads);
    }

    public SubjectCommonAdapter(List<SubjectMultiItemEntity> data) {
        super(data);
        inflater = LayoutInflater.from(BaseApplication.instance);

        // These numbers must match each entity's item type and the cases in dispatchConvert.
        // Holder creation goes by the layout registered here, while binding goes by the view type.
        addItemType(1, R.layout.item_wellchoose_subject1);
        addItemType(2, R.layout.item_wellchoose_subject2);
        addItemType(3, R.layout.item_wellchoose_subject3);
        addItemType(4, R.layout.item_recommend_layout);
        addItemType(5, R.layout.item_coach_subject);
        addItemType(6, R.layout.item_wellchoose_subject4);
        addItemType(7, R.layout.item_wellchoose_subject5);
        addItemType(8, R.layout.item_wellchoose_subject6);
        addItemType(9, R.layout.view_hot_recommend);
        addItemType(10, R.layout.view_intro_serial);
    }

    /**
     * Picks the holder class by layout id rather than by view type. Each branch inflates with
     * attachToRoot false so that the RecyclerView adds the view itself.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        if (layoutResId == R.layout.item_wellchoose_subject1) {
            View view = inflater.inflate(layoutResId, parent, false);
            return new Subject1ViewHolder(view);
        }else if (layoutResId == R.layout.item_wellchoose_subject2) {
            View view = inflater.inflate(layoutResId, parent, false);
            return new Subject2ViewHolder(view);
        }else if (layoutResId == R.layout.item_wellchoose_subject3) {
            View view = inflater.inflate(layoutResId, parent, false);
            return new Subject3ViewHolder(view);
        }else if (layoutResId == R.layout.item_recommend_layout)  {
            View view = inflater.inflate(layoutResId, parent, false);
            return new RecommendViewHolder(view);
        }else if (layoutResId == R.layout.item_coach_subject){
            View view = inflater.inflate(layoutResId, parent, false);
            return new CoachViewHolder(view);
        }else if (layoutResId == R.layout.item_wellchoose_subject4){
            View view = inflater.inflate(layoutResId, parent, false);
            return new Subject4ViewHolder(view);
        }else if (layoutResId == R.layout.item_wellchoose_subject5){
            View view = inflater.inflate(layoutResId, parent, false);
            return new Subject5ViewHolder(view);
        }else if (layoutResId == R.layout.item_wellchoose_subject6){
            // The subject6 layout is also wrapped in Subject5ViewHolder, which lets both
            // bindSubject5AllLessons (type 7) and bindSubject5More (type 8) pass their instanceof
            // check.
            View view = inflater.inflate(layoutResId, parent, false);
            return new Subject5ViewHolder(view);
        }else if (layoutResId == R.layout.view_hot_recommend){
            View view = inflater.inflate(layoutResId, parent, false);
            return new HotRecommendViewHolder(view);
        }else if (layoutResId == R.layout.view_intro_serial) {
            View view = inflater.inflate(layoutResId, parent, false);
            return new IntroSerialViewHolder(view);
        }

        // unknown layout: fall back to the empty view
        View view = inflater.inflate(EMPTY_LAYOUT, parent, false);
        return new EmptyViewHolder(view);
    }

    /**
     * Each case expects the holder class created for its type. Most bind methods recheck the
     * holder with instanceof and return quietly on a mismatch, but bindSubject2 writes to the
     * holder directly by view id.
     */
    protected void dispatchConvert(BaseViewHolder helper, SubjectMultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                bindSubject1(helper,item);
                break;
            case 2:
                bindSubject2(helper,item);
                break;
            case 3:
                bindSubject3(helper,item);
                break;
            case 4:
                bindRecommend(helper,item);
                break;
            case 5:
                bindCoach(helper,item);
                break;
            case 6:
                bindSubject4(helper,item);
                break;
            case 7:
                bindSubject5AllLessons(helper,item);
                break;
            case 8:
                bindSubject5More(helper,item);
                break;
            case 9:
                bindHotRecommend(helper,item);
                break;
            case 10:
                bindIntroSerial(helper,item);
                break;
            default:
                break;
        }
    }

    /**
     * Runs instead of a full convert when a notify carries payloads, so only the listed parts of
     * the row change. Integer payloads other than 520 do nothing.
     */
    protected void updatePayloads(@NonNull BaseViewHolder helper, SubjectMultiItemEntity item, @NonNull List<Object> payloads) {
        for (Object pay : payloads) {
            // 520: refresh the intro serial lesson list only
            if ((Integer) pay == 520) {
                // This is a return, not a continue, so a holder mismatch or missing subject also
                // skips any payloads still left in the list.
                if (!(helper instanceof IntroSerialViewHolder)) return;
                IntroSerialViewHolder viewHolder = (IntroSerialViewHolder) helper;
                if (item == null || item.subjectBean == null) return;
                SubjectBean subject = item.subjectBean;
                // Only the nested list's data is replaced; the background image, title and
                // more-link listener stay as bindIntroSerial set them.
                viewHolder.adapter.setNewData(subject.positionLessonVOList);
            }
        }
    }

    /**
     * Type 1 shows a title, a lesson list and a "more" link that opens WellChooseMoreActivity with
     * the entity's subject type. item.subjectBean is read without a null check, so type-1 entities
     * must carry one.
     */
    private void bindSubject1(BaseViewHolder holder,SubjectMultiItemEntity item){
        if (!(holder instanceof Subject1ViewHolder)){
            return;
        }
        Subject1ViewHolder viewHolder = (Subject1ViewHolder) holder;

        viewHolder.setText(R.id.well_choose_subject1_title,item.subjectBean.name);
        viewHolder.itemAdapter.setNewData(item.subjectBean.positionLessonVOList);
        // setGone with false makes the link GONE, so a true moreHidden hides it. The else branch
        // is needed because a recycled holder may have been hidden before.
        if (moreHidden) {
            viewHolder.setGone(R.id.well_choose_subject1_more, false);
        } else {
            viewHolder.setGone(R.id.well_choose_subject1_more, true);
        }
        // A fresh listener replaces the old one on each bind, so a tap always uses the item
        // captured at this bind and not an earlier item of the recycled holder.
        viewHolder.getView(R.id.well_choose_subject1_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null){
                    return;
                }
                SubjectTypeBean type = item.getSubjectType();
                if (type == null) {
                    return;
                }

                WellChooseMoreActivity.start(BaseActivity.getCurrentInstance(),type);
            }
        });
    }

    /**
     * Type 8 labels the link "更多" and type 7 labels it "全部课程". Both open MeditationMoreActivity
     * with the subject type, so the two methods differ only in that text.
     */
    private void bindSubject5More(BaseViewHolder holder,SubjectMultiItemEntity item){
        if (!(holder instanceof Subject5ViewHolder)){
            return;
        }
        Subject5ViewHolder viewHolder = (Subject5ViewHolder) holder;

        viewHolder.setText(R.id.well_choose_subject5_title,item.subjectBean.name);
        viewHolder.itemAdapter.setNewData(item.subjectBean.positionLessonVOList);
        // The label is set on every bind because the same link view id is shared with the type-7
        // path.
        viewHolder.setText(R.id.well_choose_subject5_more, "更多");
        if (moreHidden) {
            viewHolder.setGone(R.id.well_choose_subject5_more, false);
        } else {
            viewHolder.setGone(R.id.well_choose_subject5_more, true);
        }
        viewHolder.getView(R.id.well_choose_subject5_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null){return;}
                SubjectTypeBean type = item.getSubjectType();
                if (type == null){return;}
                MeditationMoreActivity.start(BaseActivity.getCurrentInstance(),type);
            }
        });
    }

    /**
     * Type 7 binds the same views as type 8, including the moreHidden rule and the
     * MeditationMoreActivity link.
     */
    private void bindSubject5AllLessons(BaseViewHolder holder,SubjectMultiItemEntity item){
        if (!(holder instanceof Subject5ViewHolder)){
            return;
        }
        Subject5ViewHolder viewHolder = (Subject5ViewHolder) holder;

        viewHolder.setText(R.id.well_choose_subject5_title,item.subjectBean.name);
        viewHolder.itemAdapter.setNewData(item.subjectBean.positionLessonVOList);
        viewHolder.setText(R.id.well_choose_subject5_more, "全部课程");
        if (moreHidden) {
            viewHolder.setGone(R.id.well_choose_subject5_more, false);
        } else {
            viewHolder.setGone(R.id.well_choose_subject5_more, true);
        }
        viewHolder.getView(R.id.well_choose_subject5_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null){return;}
                SubjectTypeBean type = item.getSubjectType();
                if (type == null){return;}
                MeditationMoreActivity.start(BaseActivity.getCurrentInstance(),type);
            }
        });
    }

    /**
     * Type 6 shows only a title and a list; no "more" link is bound and moreHidden has no effect
     * on it.
     */
    private void bindSubject4(BaseViewHolder holder, SubjectMultiItemEntity item){
        if (holder instanceof Subject4ViewHolder) {
            Subject4ViewHolder viewHolder = (Subject4ViewHolder) holder;

            viewHolder.setText(R.id.well_choose_subject4_title, item.subjectBean.name);
            viewHolder.itemAdapter.setNewData(item.subjectBean.positionLessonVOList);
        }
    }

    /**
     * Type 3 mirrors type 1 with its own view ids and opens the same WellChooseMoreActivity for
     * the subject type.
     */
    private void bindSubject3(BaseViewHolder holder,SubjectMultiItemEntity item){
        if (holder instanceof Subject3ViewHolder) {
            Subject3ViewHolder viewHolder = (Subject3ViewHolder) holder;

            viewHolder.setText(R.id.well_choose_subject3_title, item.subjectBean.name);
            viewHolder.itemAdapter.setNewData(item.subjectBean.positionLessonVOList);
            if (moreHidden) {
                viewHolder.setGone(R.id.well_choose_subject3_more, false);
            } else {
                viewHolder.setGone(R.id.well_choose_subject3_more, true);
            }
            viewHolder.getView(R.id.well_choose_subject3_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) {
                        return;
                    }
                    SubjectTypeBean type = item.getSubjectType();
                    if (type == null) {
                        return;
                    }

                    WellChooseMoreActivity.start(BaseActivity.getCurrentInstance(),type);
                }
            });
        }
    }

    /**
     * Type 4 shows a title and hands the whole lesson list to the holder's adapter, with no link
     * or moreHidden handling.
     */
    private void bindRecommend(BaseViewHolder holder,SubjectMultiItemEntity item){
        if (holder instanceof RecommendViewHolder) {
            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;

            viewHolder.setText(R.id.recommend_subject_title, item.subjectBean.name);
            viewHolder.adapter.setNewData(item.subjectBean.positionLessonVOList);
        }
    }

    /**
     * Type 5 ignores the subject name and always shows the fixed title "跟名师". It is the one binder
     * here that null-checks subjectBean and its list; when either is null the nested adapter keeps
     * the data it had before.
     */
    private void bindCoach(BaseViewHolder holder, SubjectMultiItemEntity item){
        if (holder instanceof CoachViewHolder) {
            CoachViewHolder viewHolder = (CoachViewHolder) holder;

            viewHolder.setText(R.id.coach_subject_title, "跟名师");

            if (item.subjectBean != null && item.subjectBean.positionLessonVOList != null) {
                // The list is capped at three entries. For five coaches, subList(0, 3) passes
                // items 0, 1 and 2 as a view of the source list, not a copy.
                if (item.subjectBean.positionLessonVOList.size() > 3) {
                    viewHolder.adapter.setNewData(item.subjectBean.positionLessonVOList.subList(0, 3));
                } else {
                    viewHolder.adapter.setNewData(item.subjectBean.positionLessonVOList);
                }
            }

            // The "more" text opens the full coach list without passing a subject type, so it is
            // the same for any coach section.
            viewHolder.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoachesListActivity.start(BaseActivity.getCurrentInstance());
                }
            });
        }
    }

    /**
     * Type 2 shows a large top picture plus up to three bottom pictures. Each opens, through
     * UrlRouter.handleLink, the jumpUrl of the lesson at its index: 0 for the top, then 1, 2 and 3
     * for left, mid and right.
     */
    private void bindSubject2(BaseViewHolder holder, final SubjectMultiItemEntity item){
        holder.setText(R.id.subject_title_tx,item.subjectBean.name);
        // Pictures and slot visibility come from bindTopicPics before the listeners are attached.
        // The title is read from subjectBean without a null check.
        bindTopicPics(holder,item.subjectBean.positionLessonVOList);

        // Each listener reads positionLessonVOList when tapped, not when bound, so it uses
        // whatever list the entity holds at that moment.
        holder.getView(R.id.subject_top_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SubjectItemBean> list = item.subjectBean.positionLessonVOList;
                // Only the top picture's handler guards against a null or empty list before
                // reading index 0.
                if (list == null || list.isEmpty()) return;
                SubjectItemBean bean  = list.get(0);
                if (bean == null) return;

                UrlRouter.handleLink(BaseActivity.getCurrentInstance(),null,bean.jumpUrl,null);
            }
        });

        holder.getView(R.id.topic_bottom_left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices 1 to 3 are read without a size check. bindTopicPics hides the bottom row
                // or the extra slots when the list is shorter, so each of these layouts can only
                // be tapped while it is visible.
                SubjectItemBean bean  = item.subjectBean.positionLessonVOList.get(1);
                if (bean == null) return;

                UrlRouter.handleLink(BaseActivity.getCurrentInstance(),null,bean.jumpUrl,null);
            }
        });

        holder.getView(R.id.topic_bottom_mid_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectItemBean bean  = item.subjectBean.positionLessonVOList.get(2);
                if (bean == null) return;
                UrlRouter.handleLink(BaseActivity.getCurrentInstance(),null,bean.jumpUrl,null);
            }
        });

        holder.getView(R.id.topic_bottom_right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectItemBean bean  = item.subjectBean.positionLessonVOList.get(3);
                if (bean == null) return;

                UrlRouter.handleLink(BaseActivity.getCurrentInstance(),null,bean.jumpUrl,null);
            }
        });
    }

    /**
     * Loads up to four pictures from the list into the top and bottom slots and sets which bottom
     * slots show. For example, a list of three shows the top, left and mid pictures, and the right
     * slot is GONE.
     */
    private void bindTopicPics(BaseViewHolder helper, List<SubjectItemBean> positionLessonVOList) {
        // On a null or empty list the bottom row is hidden and the top picture is not reloaded, so
        // a recycled row keeps its earlier image there.
        if (positionLessonVOList == null || positionLessonVOList.size() == 0){
            helper.setGone(R.id.bottom_topic_layout,false);
            return;
        }

        ImageLoader.getInstance().loadUrlOverrideTransform(mContext,positionLessonVOList.get(0).picImg,
                helper.<ImageView>getView(R.id.subject_top_pic),7,R.drawable.top_default_pic);

        // The bottom row shows only from two lessons up. With a single lesson just the top picture
        // appears, and the child slot visibilities are left untouched under the hidden row.
        helper.setGone(R.id.bottom_topic_layout,positionLessonVOList.size() > 1);
        if (positionLessonVOList.size() == 2){
            ImageLoader.getInstance().loadUrlOverrideTransform(mContext,positionLessonVOList.get(1).picImg,
                    helper.<ImageView>getView(R.id.topic_bottom_left_pic),7,R.drawable.bottom_default_pic);
            helper.setGone(R.id.topic_bottom_left_layout,true);
            helper.setGone(R.id.topic_bottom_mid_layout,false);
            helper.setGone(R.id.topic_bottom_right_layout,false);
        }else if(positionLessonVOList.size() == 3){
            ImageLoader.getInstance().loadUrlOverrideTransform(mContext,positionLessonVOList.get(1).picImg,
                    helper.<ImageView>getView(R.id.topic_bottom_left_pic),7,R.drawable.bottom_default_pic);
            ImageLoader.getInstance().loadUrlOverrideTransform(mContext,positionLessonVOList.get(2).picImg,
                    helper.<ImageView>getView(R.id.topic_bottom_mid_pic),7,R.drawable.bottom_default_pic);
            helper.setGone(R.id.topic_bottom_left_layout,true);
            helper.setGone(R.id.topic_bottom_mid_layout,true);
            helper.setGone(R.id.topic_bottom_right_layout,false);
        }else if(positionLessonVOList.size() >= 4) {
            ImageLoader.getInstance().loadUrlOverrideTransform(mContext,positionLessonVOList.get(1).picImg,
                    helper.<ImageView>getView(R.id.topic_bottom_left_pic),7,R.drawable.bottom_default_pic);
            ImageLoader.getInstance().loadUrlOverrideTransform(mContext,positionLessonVOList.get(2).picImg,
                    helper.<ImageView>getView(R.id.topic_bottom_mid_pic),7,R.drawable.bottom_default_pic);
            ImageLoader.getInstance().loadUrlOverrideTransform(mContext,positionLessonVOList.get(3).picImg,
                    helper.<ImageView>getView(R.id.topic_bottom_right_pic),7,R.drawable.bottom_default_pic);
            helper.setGone(R.id.topic_bottom_left_layout,true);
            helper.setGone(R.id.topic_bottom_mid_layout,true);
            helper.setGone(R.id.topic_bottom_right_layout,true);
        }

    }

    /**
     * Type 9 shows a title and list, and its "more" link opens WellChooseMoreActivity with the
     * subject type. moreHidden does not affect it.
     */
    private void bindHotRecommend(BaseViewHolder holder, SubjectMultiItemEntity item) {
        if (holder instanceof HotRecommendViewHolder) {
            HotRecommendViewHolder viewHolder = (HotRecommendViewHolder) holder;
            viewHolder.setText(R.id.tvHotRecommendType, item.subjectBean.name);
            viewHolder.adapter.setNewData(item.subjectBean.positionLessonVOList);

            viewHolder.getView(R.id.tvHotRecommendMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) return;
                    SubjectTypeBean type = item.getSubjectType();
                    if (type == null) return;
                    WellChooseMoreActivity.start(BaseActivity.getCurrentInstance(),type);
                }
            });
        }
    }

    /**
     * Type 10 shows a background image, title and lesson list, and its "more" link opens
     * PlanListActivity with the subject type. Its list alone can later be refreshed with payload
     * 520 through updatePayloads.
     */
    private void bindIntroSerial(BaseViewHolder holder, SubjectMultiItemEntity item) {
        if (holder instanceof IntroSerialViewHolder) {
            IntroSerialViewHolder viewHolder = (IntroSerialViewHolder) holder;
            // This return runs after the holder check, so a missing subject leaves the recycled
            // row's background, title and list unchanged.
            if (item == null || item.subjectBean == null) return;
            SubjectBean subject = item.subjectBean;
            ImageLoader.getInstance().loadUrlResourceCache(mContext, subject.bgImg1, viewHolder.<ImageView>getView(R.id.ivIntroSerialBg));
            viewHolder.setText(R.id.tvIntroSerialType, subject.name);
            viewHolder.adapter.setNewData(subject.positionLessonVOList);

            viewHolder.getView(R.id.tvIntroSerialMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) return;
                    SubjectTypeBean type = item.getSubjectType();
                    if (type == null) return;
                    PlanListActivity.start(BaseActivity.getCurrentInstance(),type);
                }
            });
        }
    }

    /**
     * Only changes the flag; call a notify method afterwards for rows already shown to pick up the
     * new link visibility.
     */
    public void setMoreHidden(boolean moreHidden) {
        this.moreHidden = moreHidden;
    }

    /**
     * With false the empty view is taken away, so an empty list shows no row at all.
     */
    public void setShowEmpty(boolean showEmpty) {
        View emptyView = getEmptyView();
        // Only false has an effect, and only when the empty view is a ViewGroup. true leaves the
        // empty view as it is. notifyDataSetChanged rebinds so the emptied container is drawn.
        if (!showEmpty && emptyView instanceof ViewGroup) {
            ((ViewGroup) emptyView).removeAllViews();
            notifyDataSetChanged();
        }
    }
}
