/*
 * Binds a mixed list of search results into a RecyclerView, choosing a row layout and a bind
 * routine from each item's type number. The constructor registers ten item types against three
 * layouts. For each visible row the library calls convert, which hands off to bindItem, whose
 * switch on the holder's view type selects one private bind method. Each bind method reads only
 * the SearchBean field of SearchMoreBean that belongs to its type. It turns a null or empty title
 * into "" inside that bean, sets the texts, and starts an image load with a fallback drawable.
 */
package com.lanvonia.lanvonia.wake.search.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.search.bean.SearchBean;
import com.lanvonia.lanvonia.wake.search.bean.SearchMoreBean;

import java.util.List;

public class SearchMoreAdapter extends BaseMultiItemQuickAdapter<SearchMoreBean, BaseViewHolder> {
    /**
     * Types 1–6, 8 and 9 share the lesson row layout, so they differ only in which fields their
     * bind methods fill. Type 7 uses the user row and type 10 the coach row.
     */
    public SearchMoreAdapter(List<SearchMoreBean> data) {
        super(data);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_1, R.layout.item_search_more_lesson);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_2, R.layout.item_search_more_lesson);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_3, R.layout.item_search_more_lesson);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_4, R.layout.item_search_more_lesson);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_5, R.layout.item_search_more_lesson);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_6, R.layout.item_search_more_lesson);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_7, R.layout.item_search_more_user);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_8, R.layout.item_search_more_lesson);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_9, R.layout.item_search_more_lesson);
        addItemType(SearchMoreBean.SEARCH_DATA_TYPE_10, R.layout.item_search_more_coach);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchMoreBean searchBeans) {
        bindItem(holder, searchBeans);
    }

    /**
     * The view type equals the item's item_type as returned by getItemType. The switch has no
     * default, so an item whose type is outside 1–10 gets no text or image bound. The SearchBean
     * field that matches the type must be non-null, because every bind method reads it without a
     * check.
     */
    protected void bindItem(BaseViewHolder h, SearchMoreBean data) {
        switch (h.getItemViewType()) {
            case SearchMoreBean.SEARCH_DATA_TYPE_1:
                bindLessonTime(h, data);
                break;
            case SearchMoreBean.SEARCH_DATA_TYPE_2:
                bindLessonClassCount(h, data);
                break;
            case SearchMoreBean.SEARCH_DATA_TYPE_3:
                bindLessonEpisodes(h, data);
                break;
            case SearchMoreBean.SEARCH_DATA_TYPE_4:
                bindLessonDays(h, data);
                break;
            case SearchMoreBean.SEARCH_DATA_TYPE_5:
                bindLifeItem(h, data);
                break;
            case SearchMoreBean.SEARCH_DATA_TYPE_6:
                bindLifeItemCompact(h, data);
                break;
            case SearchMoreBean.SEARCH_DATA_TYPE_7:
                bindUserItem(h, data);
                break;
            case SearchMoreBean.SEARCH_DATA_TYPE_8:
                bindLive2Item(h, data);
                break;
            case SearchMoreBean.SEARCH_DATA_TYPE_9:
                bindAsanaItem(h, data);
                break;
            case SearchMoreBean.SEARCH_DATA_TYPE_10:
                bindCoachItem(h, data);
                break;
        }
    }

    /**
     * Shows the duration in whole minutes: lesson_time_amount is divided by 60 and truncated by
     * the int cast. For example, 150 gives 2.5, then 2, so the text is "2分钟"; any value below 60
     * shows "0分钟".
     */
    private void bindLessonTime(BaseViewHolder h, SearchMoreBean data) {
        SearchBean lb = data.lesson;
        // A null or empty name is replaced with "" in the bean itself, so Html.fromHtml never
        // receives null. The bean keeps the replaced value afterwards.
        if (TextUtils.isEmpty(lb.lesson_name)) {
            lb.lesson_name = "";
        }
        h.setText(R.id.search_lesson_title, Html.fromHtml(lb.lesson_name));
        h.setText(R.id.lesson_intro, String.valueOf((int) (lb.lesson_time_amount / 60.0) + "分钟"));
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, lb.lesson_big_url, (ImageView) h.getView(R.id.search_lesson_img), R.drawable.ic_place_hold_practice
        );
    }

    /**
     * Same as the duration row, but the intro shows lesson_cls_amount as a count; for example, 5
     * gives "共5个冥想".
     */
    private void bindLessonClassCount(BaseViewHolder h, SearchMoreBean data) {
        SearchBean lb = data.lesson;
        if (TextUtils.isEmpty(lb.lesson_name)) {
            lb.lesson_name = "";
        }
        h.setText(R.id.search_lesson_title, Html.fromHtml(lb.lesson_name));
        h.setText(R.id.lesson_intro, "共" + lb.lesson_cls_amount + "个冥想");
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, lb.lesson_big_url, (ImageView) h.getView(R.id.search_lesson_img), R.drawable.ic_place_hold_practice
        );
    }

    private void bindLessonEpisodes(BaseViewHolder h, SearchMoreBean data) {
        SearchBean lb = data.lesson;
        if (TextUtils.isEmpty(lb.lesson_name)) {
            lb.lesson_name = "";
        }
        h.setText(R.id.search_lesson_title, Html.fromHtml(lb.lesson_name));
        // Holders are recycled only among rows of the same view type, so both branches must set
        // the visibility. Without the else branch, a holder reused from a row that had a coach
        // would keep showing the old name.
        if (!TextUtils.isEmpty(lb.coach_fullname)) {
            h.setText(R.id.coach_name, Html.fromHtml(lb.coach_fullname));
            h.setGone(R.id.coach_name, true);
        } else {
            h.setGone(R.id.coach_name, false);
        }
        // Uses lesson_cls_amount_planon rather than lesson_cls_amount; for example, 12 gives
        // "共12集".
        h.setText(R.id.lesson_intro, "共" + lb.lesson_cls_amount_planon + "集");
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, lb.lesson_big_url, (ImageView) h.getView(R.id.search_lesson_img), R.drawable.ic_place_hold_practice
        );
    }

    /**
     * Day-plan row: like the episodes row, but the intro shows lesson_cls_amount; for example, 7
     * gives "7天计划".
     */
    private void bindLessonDays(BaseViewHolder h, SearchMoreBean data) {
        SearchBean lb = data.lesson;
        if (TextUtils.isEmpty(lb.lesson_name)) {
            lb.lesson_name = "";
        }
        h.setText(R.id.search_lesson_title, Html.fromHtml(lb.lesson_name));
        if (!TextUtils.isEmpty(lb.coach_fullname)) {
            h.setText(R.id.coach_name, Html.fromHtml(lb.coach_fullname));
            h.setGone(R.id.coach_name, true);
        } else {
            h.setGone(R.id.coach_name, false);
        }
        h.setText(R.id.lesson_intro, lb.lesson_cls_amount + "天计划");
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, lb.lesson_big_url, (ImageView) h.getView(R.id.search_lesson_img), R.drawable.ic_place_hold_practice
        );
    }

    /**
     * Life rows take their title, topic and image from data.life. The topic text is passed as it
     * is, without the empty check that the title gets.
     */
    private void bindLifeItem(BaseViewHolder h, SearchMoreBean data) {
        SearchBean sb = data.life;
        if (TextUtils.isEmpty(sb.life_title)) {
            sb.life_title = "";
        }
        h.setText(R.id.search_lesson_title, Html.fromHtml(sb.life_title));
        h.setText(R.id.lesson_intro, sb.life_topic_title);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, sb.life_image_url, (ImageView) h.getView(R.id.search_lesson_img), R.drawable.ic_place_hold_practice
        );
    }

    /**
     * Binds exactly the same fields as bindLifeItem, so types 5 and 6 look identical in this
     * adapter.
     */
    private void bindLifeItemCompact(BaseViewHolder h, SearchMoreBean data) {
        SearchBean sb = data.life;
        if (TextUtils.isEmpty(sb.life_title)) {
            sb.life_title = "";
        }
        h.setText(R.id.search_lesson_title, Html.fromHtml(sb.life_title));
        h.setText(R.id.lesson_intro, sb.life_topic_title);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, sb.life_image_url, (ImageView) h.getView(R.id.search_lesson_img), R.drawable.ic_place_hold_practice
        );
    }

    private void bindLive2Item(BaseViewHolder h, SearchMoreBean data) {
        SearchBean lb = data.live2;
        if (TextUtils.isEmpty(lb.live2_title)) {
            lb.live2_title = "";
        }
        h.setText(R.id.search_lesson_title, Html.fromHtml(lb.live2_title));
        // The intro area is hidden for every type 8 row, and no other type touches it. Because
        // holders are pooled per view type, rows of the other lesson-layout types keep the
        // layout's own visibility.
        h.setGone(R.id.search_lesson_intro_layout, false);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, lb.live2_detail_top_pic_url, (ImageView) h.getView(R.id.search_lesson_img), R.drawable.ic_place_hold_practice
        );
    }

    /**
     * Asana row: the name is the title, the level-2 category names are the intro, and the detail
     * picture is the image.
     */
    private void bindAsanaItem(BaseViewHolder h, SearchMoreBean data) {
        SearchBean sb = data.asanas;
        if (TextUtils.isEmpty(sb.asanas_name)) {
            sb.asanas_name = "";
        }
        h.setText(R.id.search_lesson_title, Html.fromHtml(sb.asanas_name));
        h.setText(R.id.lesson_intro, sb.asanas_level2_category_names);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, sb.asanas_detail_pic_url, (ImageView) h.getView(R.id.search_lesson_img), R.drawable.ic_place_hold_practice
        );
    }

    /**
     * User row: nickname and signature are both normalized to "" and parsed as HTML. The avatar
     * falls back to the user_head mipmap instead of the practice placeholder.
     */
    private void bindUserItem(BaseViewHolder h, SearchMoreBean data) {
        SearchBean sb = data.user;
        if (TextUtils.isEmpty(sb.nickname)) {
            sb.nickname = "";
        }
        h.setText(R.id.user_name, Html.fromHtml(sb.nickname));
        if (TextUtils.isEmpty(sb.u_signature)) {
            sb.u_signature = "";
        }
        h.setText(R.id.user_sign, Html.fromHtml(sb.u_signature));
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, sb.u_icon_url, (ImageView) h.getView(R.id.user_head_pic), R.mipmap.user_head
        );
    }

    /**
     * Coach row mirrors the user row using data.coach: full name, description and icon, also with
     * the user_head fallback.
     */
    private void bindCoachItem(BaseViewHolder h, SearchMoreBean data) {
        SearchBean sb = data.coach;
        if (TextUtils.isEmpty(sb.coach_fullname)) {
            sb.coach_fullname = "";
        }
        h.setText(R.id.coach_name, Html.fromHtml(sb.coach_fullname));
        if (TextUtils.isEmpty(sb.coach_description)) {
            sb.coach_description = "";
        }
        h.setText(R.id.coach_intro, Html.fromHtml(sb.coach_description));
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext, sb.coach_icon_url, (ImageView) h.getView(R.id.coach_head_pic), R.mipmap.user_head
        );
    }
}
