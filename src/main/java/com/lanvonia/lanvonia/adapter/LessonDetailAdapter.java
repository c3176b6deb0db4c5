/*
 * Feeds a lesson detail RecyclerView with one kind of content at a time, chosen by contentType:
 * text actions (1), video actions (2), a single description row (3) or comments (4). An optional
 * header view can sit at position 0. The content type doubles as the view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder all dispatch on it, and each bind
 * method subtracts one from the position when a header is present. Only one video row can be open
 * at a time. A click toggles expandedPosition, rebinds the row, scrolls it into view and reports
 * the offset to an ExpandListener. Comment rows forward delete/report and tap events to a
 * CommentListener.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAcResource;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.Ratio169ImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情列表
 */
public class LessonDetailAdapter extends RecyclerView.Adapter<LessonDetailAdapter.BaseViewHolder> {

    /**
     * Source of the description fields and of the action and comment lists.
     */
    private AppLesson lesson;
    /**
     * Both lists stay null until setLesson sees a non-empty action list. textActions is a subList
     * view over lesson.lessonAcs, so it shares that list's storage.
     */
    private List<AppLessonAction> videoActions;
    private List<AppLessonAction> textActions;
    /**
     * Selects which list is shown, and is also returned as the view type of every non-header row.
     * Values outside 1 to 4 give zero content rows.
     */
    private int contentType = 1;
    private CommentListener commentListener;
    /**
     * Never null after setLesson, which falls back to an empty list.
     */
    public List<AppLessonComment> comments;

    /**
     * lesson must be non-null, because setLesson reads lesson.lessonAcs straight away.
     */
    public LessonDetailAdapter(AppLesson lesson) {
        setLesson(lesson);
    }

    public List<AppLessonAction> getVideoActions() {
        return videoActions;
    }

    /**
     * Does not notify the adapter. When the action list is null or empty, textActions and
     * videoActions keep the values they already had.
     */
    public void setLesson(AppLesson lesson) {
        this.lesson = lesson;
        List<AppLessonAction> actions = lesson.lessonAcs;
        if (actions != null && !actions.isEmpty()) {
            // Text rows skip the first action: for actions [A, B, C], textActions is [B, C].
            textActions = actions.subList(1, actions.size());
            videoActions = lesson.getVideoActions();
        }
        if (this.lesson.lesson_comments != null && this.lesson.lesson_comments.list != null) {
            comments = this.lesson.lesson_comments.list;
        } else {
            comments = new ArrayList<>();
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Adding or removing the header shifts every row by one, hence the full refresh.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    private View headerView;
    /**
     * View type constants. Types 1 to 4 equal the contentType values, which getItemViewType
     * returns unchanged for non-header rows.
     */
    protected static final int ITEM_HEADER = 0;
    protected static final int ITEM_TEXT_ACTION = 1;
    protected static final int ITEM_VIDEO_ACTION = 2;
    protected static final int ITEM_DESCRIPTION = 3;
    protected static final int ITEM_COMMENT = 4;


    /**
     * A header can only occupy position 0, and only while a header view is set.
     */
    public boolean isHeaderPosition(int position) {
        return position == 0 && getHeaderView() != null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_HEADER:
                // The header view is reused as given rather than inflated.
                holder = new BaseViewHolder(getHeaderView());
                break;

            case ITEM_TEXT_ACTION:
                View lessonDetailChildText = inflater.inflate(R.layout.item_lesson_detail_child_text, parent, false);
                holder = new TextViewHolder(lessonDetailChildText);
                break;

            case ITEM_VIDEO_ACTION:
                View lessonDetailChildVideo = inflater.inflate(R.layout.item_lesson_detail_child_video, parent, false);
                VideoViewHolder videoViewHolder = new VideoViewHolder(lessonDetailChildVideo);
                holder = videoViewHolder;
                // All video rows share one click listener. The holder is stored as the item view's
                // tag so that listener can recover it and its adapter position.
                videoViewHolder.itemView.setOnClickListener(videoClickListener);
                videoViewHolder.itemView.setTag(holder);
                break;
            case ITEM_DESCRIPTION:
                View lessonDescription = inflater.inflate(R.layout.view_lesson_detail_description, parent, false);
                holder = new DescViewHolder(lessonDescription);
                break;

            case ITEM_COMMENT:
                View commentItem = inflater.inflate(R.layout.item_lesson_comment, parent, false);
                holder = new LessonDetailAdapter.CommentViewHolder(commentItem);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header rows need no binding because their view arrives ready-made.
        switch (viewType) {
            case ITEM_TEXT_ACTION:
                bindTextViewHolder((TextViewHolder) holder, position);
                break;

            case ITEM_VIDEO_ACTION:
                bindVideoViewHolder((VideoViewHolder) holder, position);
                break;

            case ITEM_DESCRIPTION:
                bindDescViewHolder((DescViewHolder) holder, position);
                break;

            case ITEM_COMMENT:
                bindCommentViewHolder((LessonDetailAdapter.CommentViewHolder) holder, position);
                break;
        }

    }

    private void bindTextViewHolder(TextViewHolder holder, int position) {
        // Converts the adapter position to an index into textActions. With a header, position 1
        // maps to index 0.
        int p = position;
        if (getHeaderView() != null) {
            p -= 1;
        }

        final AppLessonAction action = textActions.get(p);
        // The icon is loaded only when a URL is present.
        if (!TextUtils.isEmpty(action.lessonac_icon_url)) {
            BaseApplication.imageLoader.load(action.lessonac_icon_url).into(holder.actionImg);
        }
        holder.actionName.setText(action.lessonac_name);

        // Sums every resource's duration, then truncates to int. For example, 12.5 + 30.7 gives
        // 43.2, which is passed to DateUtils.formatDuration as 43.
        double durationTime = 0;
        List<AppLessonAcResource> resources = action.resources;
        if (resources != null && !resources.isEmpty()) {
            for (int i = 0; i < resources.size(); i++) {
                durationTime += resources.get(i).lessonac_resource_duration;
            }
        }
        holder.actionTimes.setText(DateUtils.formatDuration((int) durationTime));
        holder.actionGongxiao.setText(action.lessonac_effect);
        holder.actionZhuyi.setText(action.lessonac_notice);
        // 恢复文字文章的视图
        if (action.viewTypeTextExpand) {
            holder.openHint.setVisibility(View.VISIBLE);
            holder.imageArrow.setImageResource(R.mipmap.upper);
            holder.layoutItemBottom.setVisibility(View.VISIBLE);
        } else {
            holder.imageArrow.setImageResource(R.mipmap.lower);
            holder.openHint.setVisibility(View.GONE);
            holder.layoutItemBottom.setVisibility(View.GONE);
        }
        holder.layoutItemTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the views directly instead of rebinding, then flips the flag so the next
                // bind restores the same state.
                if (action.viewTypeTextExpand) {
                    holder.imageArrow.setImageResource(R.mipmap.lower);
                    holder.openHint.setVisibility(View.GONE);
                    holder.layoutItemBottom.setVisibility(View.GONE);
                } else {
                    holder.openHint.setVisibility(View.VISIBLE);
                    holder.layoutItemBottom.setVisibility(View.VISIBLE);
                    holder.imageArrow.setImageResource(R.mipmap.upper);
                }
                action.viewTypeTextExpand = !action.viewTypeTextExpand;
            }
        });
    }

    private void bindVideoViewHolder(VideoViewHolder holder, int position) {
        // Same header offset as for text rows, applied to videoActions.
        int p = getHeaderView() == null ? position : position - 1;

        final AppLessonAction action = videoActions.get(p);

        if (!TextUtils.isEmpty(action.lessonac_icon_url)) {
            BaseApplication.imageLoader.load(action.lessonac_icon_url).into(holder.actionImg);
        }
        holder.actionName.setText(action.lessonac_name);
        double durationTime = 0;
        List<AppLessonAcResource> resources = action.resources;
        if (resources != null && !resources.isEmpty()) {
            for (int i = 0; i < resources.size(); i++) {
                durationTime += resources.get(i).lessonac_resource_duration;
            }
        }
        holder.actionTimes.setText(DateUtils.formatDuration((int) durationTime));

        // expandedPosition holds an adapter position with the header counted. It is compared with
        // position, not p, and at most one row matches.
        if (expandedPosition == position) {
            holder.openHint.setVisibility(View.VISIBLE);
            holder.imageArrow.setImageResource(R.mipmap.upper);
            holder.layoutItemBottom.setVisibility(View.VISIBLE);
        } else {
            holder.imageArrow.setImageResource(R.mipmap.lower);
            holder.openHint.setVisibility(View.GONE);
            holder.layoutItemBottom.setVisibility(View.GONE);
        }

    }

    private void bindDescViewHolder(DescViewHolder holder, int position) {
        // Each field is set only when non-empty. An empty value leaves whatever text the view
        // already had.
        if (!TextUtils.isEmpty(lesson.lesson_description)) {
            holder.tvLessonAbs.setText(lesson.lesson_description);
        }
        if (!TextUtils.isEmpty(lesson.lesson_notice)) {
            holder.tvLessonWatch.setText(lesson.lesson_notice);
        }
        if (!TextUtils.isEmpty(lesson.lesson_practice_cycle)) {
            holder.tvLessonZhouqi.setText(lesson.lesson_practice_cycle);
        }
        if (!TextUtils.isEmpty(lesson.lesson_target_user)) {
            holder.tvLessonMember.setText(lesson.lesson_target_user);
        }
    }

    private void bindCommentViewHolder(LessonDetailAdapter.CommentViewHolder holder, int position) {
        // Header-adjusted index into comments: with a header, position 3 reads comments.get(2).
        int p = getHeaderView() == null ? position : position - 1;
        AppLessonComment comment = comments.get(p);
        final Context context = holder.itemView.getContext();
        // The coach badge is shown only when the comment reports isV().
        holder.isCoach.setVisibility(comment.isV() ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(comment.u_icon_url)) {
            // The default head image is used both while loading and when loading fails. It is also
            // set directly when there is no URL.
            BaseApplication.imageLoader.load(comment.u_icon_url).placeholder(R.mipmap.user_head).error(R.mipmap.user_head).into(holder.cuserHead);
        } else {
            holder.cuserHead.setImageResource(R.mipmap.user_head);
        }
        // Tapping the avatar opens that commenter's profile by user_id and records an analytics
        // event.
        holder.cuserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(holder.itemView.getContext(), comment.user_id);
                MobclickAgent.onEvent(context, "trendcommenthead");
            }
        });
        holder.userName.setText(comment.nickname);
        // Comments from today show only a time, older ones show the date. Both come from the same
        // timestamp, compared as formatted date strings.
        if (DateUtils.formatDate(comment.lesson_comment_create_at).equals(DateUtils.getToday())) {
            holder.updateTimes.setText(DateUtils.formatTime(comment.lesson_comment_create_at));
        } else {
            holder.updateTimes.setText(DateUtils.formatDate(comment.lesson_comment_create_at));
        }
        // Click handlers are attached only when a CommentListener has been set. Both the row tap
        // and the delete/report icon pass the same comment object.
        if (commentListener != null) {
            holder.deleteOrJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentListener.onDeleteOrReport(comment);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentListener.onCommentClick(comment);
                }
            });
        }
        // A non-zero userb_id marks a reply, whose text becomes 回复, the target name, ：, then the
        // content. Each part gets its own colour span. For the name "Ann", the spans cover [0,2)
        // for the prefix, [2,6) for "Ann：" and from 6 to the end for the content.
        if (comment.userb_id != 0) {
            ForegroundColorSpan darkGarySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_register_gray));
            ForegroundColorSpan grayBlackSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_text_4b));
            final String replyTo = "回复";
            String replyToName = comment.userb_nickname + "：";
            String replyContent = comment.lesson_comment_content;
            holder.userSay.setText(replyTo + replyToName + replyContent);
            // The builder starts from the plain string just set, so the span offsets computed from
            // the three parts line up with its characters.
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.userSay.getText().toString());
            builder.setSpan(grayBlackSpan, 0, replyTo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(darkGarySpan, replyTo.length(), replyTo.length() + replyToName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_text_4b)), replyTo.length() + replyToName.length(),
                    replyTo.length() + replyToName.length() + replyContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.userSay.setText(builder);
        } else {
            holder.userSay.setText(comment.lesson_comment_content);
        }
        // Only the last row of the list shows the bottom spacer. For example, with a header and
        // three comments, only position 3 shows it.
        if (position == getItemCount() - 1) {
            holder.spaceBottom.setVisibility(View.VISIBLE);
        } else {
            holder.spaceBottom.setVisibility(View.GONE);
        }
        holder.vipStatusView.setStatus(comment.getSVipStatus());
    }

    /**
     * Common holder type so one adapter can return every row kind. It is used directly for the
     * header.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind through
     * LessonDetailAdapter$TextViewHolder_ViewBinding.
     */
    static class TextViewHolder extends BaseViewHolder {
        @BindView(R.id.action_img)
        ImageView actionImg;
        @BindView(R.id.action_name)
        TextView actionName;
        @BindView(R.id.open_hint)
        ImageView openHint;
        @BindView(R.id.action_times)
        TextView actionTimes;
        @BindView(R.id.image_arrow)
        ImageView imageArrow;
        @BindView(R.id.layout_item_top)
        View layoutItemTop;
        @BindView(R.id.layout_item_bottom)
        View layoutItemBottom;
        @BindView(R.id.action_gongxiao)
        TextView actionGongxiao;
        @BindView(R.id.action_zhuyi)
        TextView actionZhuyi;

        public TextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Uses the same section ids as TextViewHolder plus a 16:9 image. Its open state comes from
     * expandedPosition, not from the action.
     */
    static class VideoViewHolder extends BaseViewHolder {
        @BindView(R.id.action_img)
        ImageView actionImg;
        @BindView(R.id.action_name)
        TextView actionName;
        @BindView(R.id.open_hint)
        ImageView openHint;
        @BindView(R.id.action_times)
        TextView actionTimes;
        @BindView(R.id.image_arrow)
        ImageView imageArrow;
        @BindView(R.id.layout_item_top)
        View layoutItemTop;
        @BindView(R.id.layout_item_bottom)
        View layoutItemBottom;
        @BindView(R.id.image_video)
        Ratio169ImageView ImageVideo;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One holder for the single description row, with its four texts bound by ButterKnife.
     */
    static class DescViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_lesson_abs)
        TextView tvLessonAbs;
        @BindView(R.id.tv_lesson_zhouqi)
        TextView tvLessonZhouqi;
        @BindView(R.id.tv_lesson_member)
        TextView tvLessonMember;
        @BindView(R.id.tv_lesson_watch)
        TextView tvLessonWatch;

        public DescViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Public so code outside the adapter can refer to comment rows. Its views are bound by
     * ButterKnife in the constructor.
     */
    public static class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.isCoach)
        ImageView isCoach;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.update_times)
        TextView updateTimes;
        @BindView(R.id.delete_or_jubao)
        ImageView deleteOrJubao;
        @BindView(R.id.user_say)
        TextView userSay;
        @BindView(R.id.space_bottom)
        Space spaceBottom;
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;

        public CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;

        // Total is header plus the rows of the current type. With a header, contentType 4 and
        // three comments, the count is 4.
        int headerCount = getHeaderView() == null ? 0 : 1;
        // Without a lesson, only the header row (if any) is counted.
        if (lesson != null) {
            switch (contentType) {
                case 1:
                    int textActionCount = 0;
                    if (textActions != null) {
                        textActionCount = textActions.size();
                    }
                    itemCount = textActionCount;
                    break;
                case 2:
                    int videoActionCount = 0;
                    if (videoActions != null) {
                        videoActionCount = videoActions.size();
                    }
                    itemCount = videoActionCount;
                    break;
                case 3:
                    // Description mode always has exactly one content row.
                    itemCount = 1;//描述
                    break;
                case 4:
                    int commentCount = 0;
                    if (comments != null) {
                        commentCount = comments.size();
                    }
                    itemCount = commentCount;
                    break;
            }
        }
        return headerCount + itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        //表示可以添加 header item
        if (isHeaderPosition(position)) {
            return ITEM_HEADER;
        } else {
            // Every non-header row gets the same type, so the list never mixes row kinds.
            return contentType;
        }
    }

    /**
     * Switching type replaces every row, hence the full refresh.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
        notifyDataSetChanged();
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * Callbacks for comment rows. Both receive the comment bound to the clicked row.
     */
    public interface CommentListener {
        void onDeleteOrReport(AppLessonComment comment);

        void onCommentClick(AppLessonComment comment);
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Set in onAttachedToRecyclerView. findVideoViewHolder and scrollToShowItem read it, so
     * expanding only works once the adapter is attached.
     */
    private RecyclerView recyclerView;
    /**
     * -1 means no video row is open. Any other value is the adapter position of the single open
     * row.
     */
    public int expandedPosition = -1;
    private ExpandListener expandListener;

    public interface ExpandListener {
        /**
         * transY is the row's resulting top offset inside the list. videoHeight receives the top
         * section's measured height, and position is the row's adapter position.
         */
        void onExpanded(int transY, int videoHeight, int position);

        void onCollapsed();
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }


    public boolean isItemExpanded() {
        return expandedPosition != -1;
    }

    /**
     * Any click while a row is open closes it, even a click on a different row. When nothing is
     * open, the clicked row opens.
     */
    private View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VideoViewHolder vh = (VideoViewHolder) v.getTag();

            if (isItemExpanded()) {
                collapseItem();
            } else {
                expandItem(vh.getAdapterPosition());
            }

        }
    };

    private VideoViewHolder findVideoViewHolder(int pos) {
        // Assumes a LinearLayoutManager. Only rows on screen can be found, because the child index
        // is the position minus the first visible position: position 7 with first visible 5 is
        // child 2. Off-screen rows and rows of another type give null.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        VideoViewHolder vh = null;
        if (pos >= firstVisiblePosition && pos <= lastVisiblePosition) {
            View targetView = recyclerView.getChildAt(pos - firstVisiblePosition);
            RecyclerView.ViewHolder itemHolder = recyclerView.getChildViewHolder(targetView);
            if (itemHolder instanceof VideoViewHolder) {
                vh = (VideoViewHolder) itemHolder;
            }
        }

        return vh;
    }

    private void scrollToShowItem(VideoViewHolder holder) {
        int transY = 0;

        // The bottom section is measured directly, bounded by the row's width and with
        // unconstrained height. Its full height is known whether or not it is currently visible.
        int width = holder.itemView.getMeasuredWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.layoutItemBottom.measure(widthSpec, heightSpec);
        int topHeight = holder.layoutItemTop.getMeasuredHeight();
        int totalHeight = topHeight + holder.layoutItemBottom.getMeasuredHeight();
        int top = holder.itemView.getTop();

        // If the row's top is at the list's top edge, nothing scrolls. If the row is partly above,
        // the list scrolls so the row's top meets its top, and transY stays 0. If the row is lower
        // and its opened height would run past the bottom, the list scrolls by the overflow. For
        // example, top 600, total height 800 and list height 1200 give an overflow of 200, so the
        // list scrolls 200 and transY is 400.
        if (top == 0) {
            transY = top;
        } else if (top < 0) {
            recyclerView.scrollBy(0, top);
        } else {
            int overflow = top + totalHeight - recyclerView.getHeight();
            if (overflow > 0) {
                recyclerView.scrollBy(0, overflow);
                transY = top - overflow;
            } else {
                transY = top;
            }
        }

        if (expandListener != null) {
            // Reports the final offset and the top section's height so the listener can place
            // content over the row.
            expandListener.onExpanded(transY, topHeight, holder.getAdapterPosition());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * While a row is open this call only closes it, and a second call is needed to open pos.
     */
    public void expandItem(int pos) {
        if (isItemExpanded()) {
            collapseItem();
        } else {
            expandedPosition = pos;
            // Rebinds the row so bindVideoViewHolder shows it open. The scroll runs only if the
            // row is currently on screen.
            notifyItemChanged(expandedPosition);

            VideoViewHolder vh = findVideoViewHolder(expandedPosition);
            if (vh != null) {
                scrollToShowItem(vh);
            }
        }
    }

    public void collapseItem() {
        if (isItemExpanded()) {
            // The change is posted before expandedPosition is cleared so the previously open row
            // is refreshed. When it rebinds, expandedPosition is already -1 and the row shows
            // closed.
            notifyItemChanged(expandedPosition);
            expandedPosition = -1;

            if (expandListener != null) {
                // The listener hears of the collapse only when a row was actually open.
                expandListener.onCollapsed();
            }
        }
    }

}
