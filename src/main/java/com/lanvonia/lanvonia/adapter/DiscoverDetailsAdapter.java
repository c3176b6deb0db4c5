/*
 * Renders a post detail screen as a list with several row types: a top header with the author, the
 * follow or delete control and the post text; picture rows; a bottom header with the punch-card
 * summary, time, like avatars and comment count; and one row per comment. The base adapter picks a
 * layout from each item's type, and convert routes each row to one bind method for that type.
 * Follow, delete, back and comment actions go out through the OnDiscoverActionListener given to
 * setListener. Profile, like-list and lesson screens are started directly from
 * BaseActivity.getCurrentInstance(). The header checkbox and the avatar views last bound are kept
 * in fields, so later calls act on those views.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.DiscoverDetailsBean;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.PublishComment;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.DynamicHeightNetworkImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.discover.activity.CLikeListActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each DiscoverDetailsBean carries the field its type reads: publishBean for types 0 and 2,
 * photoItem for type 1 and comment for type 3.
 */
public class DiscoverDetailsAdapter extends BaseMultiItemQuickAdapter<DiscoverDetailsBean, BaseViewHolder> {

    /**
     * Used for image loading, while colors are read through the base adapter's mContext.
     */
    private Context context;
    /**
     * May be null; every call site checks it before forwarding an action.
     */
    private OnDiscoverActionListener listener;
    /**
     * Assigned each time the top header is bound and null before that, which makes
     * updateFollowState do nothing.
     */
    private CheckBox guanzhuCheckBox;

    /**
     * Actions the adapter hands to the hosting screen; onFollowChanged receives the checkbox state
     * after the click has been applied.
     */
    public interface OnDiscoverActionListener {

        void onCommentClick();

        void onFollowChanged(boolean isFollowed);

        void onDeleteClick();

        void onBackClick();
    }

    /**
     * Registers four view types: 0 is the top header, 1 a picture, 2 the bottom header and 3 a
     * comment.
     */
    public DiscoverDetailsAdapter(Context context, List<DiscoverDetailsBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_discover_detail_header_top);
        addItemType(2, R.layout.item_discover_details_header_bottom);
        addItemType(1, R.layout.item_discover_details_pic);
        addItemType(3, R.layout.item_comment_layout);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DiscoverDetailsAdapter setListener(OnDiscoverActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoverDetailsBean item) {
        bindItem(helper, item);
    }

    /**
     * Dispatches on the holder's view type; the default branch binds nothing.
     */
    protected void bindItem(BaseViewHolder holder, DiscoverDetailsBean item) {
        switch (holder.getItemViewType()) {
            case 1:
                bindPic(holder, item);
                break;
            case 2:
                bindHeaderBottom(holder, item);
                break;
            case 0:
                bindHeaderTop(holder, item);
                break;
            case 3:
                bindComment(holder, item);
                break;
            default:
                break;
        }
    }

    private void bindHeaderTop(final BaseViewHolder holder, DiscoverDetailsBean item) {
        final PublishBean publish = item.publishBean;

        guanzhuCheckBox = holder.getView(R.id.guanzhu_cb);

        // Compares the author's id with the logged-in account id: on the user's own post the
        // delete button shows and the follow box hides, and on any other post it is the reverse.
        if (publish.getUser_id() == UserSession.getInstance().getUserAccount().id) {
            holder.setGone(R.id.delete_self, true);
            holder.setGone(R.id.guanzhu_cb, false);
        } else {
            holder.setGone(R.id.guanzhu_cb, true);
            holder.setGone(R.id.delete_self, false);
        }
        ((CheckBox) holder.getView(R.id.guanzhu_cb)).setOnCheckedChangeListener(null);

        // Fans types 0 and 1 both show the checked style; any other value shows the unchecked text
        // and background. The checked-change listener is cleared just above, so setting the state
        // here fires no callback.
        if (publish.getFans_type() == 0 || publish.getFans_type() == 1) {
            holder.setText(R.id.guanzhu_cb, "已关注");
            ((CheckBox) holder.getView(R.id.guanzhu_cb)).setChecked(true);
            ((CheckBox) holder.getView(R.id.guanzhu_cb)).setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            holder.setText(R.id.guanzhu_cb, "+ 关注");
            ((CheckBox) holder.getView(R.id.guanzhu_cb)).setChecked(false);
            ((CheckBox) holder.getView(R.id.guanzhu_cb)).setBackgroundResource(R.drawable.add_guanzhu_background);
        }

        // A CheckBox has already toggled its state when onClick runs, so the handler only restyles
        // it to match and reports the new state. If the login check fails, the box is forced
        // unchecked and the listener is not called.
        holder.getView(R.id.guanzhu_cb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                BaseActivity activity = BaseActivity.getCurrentInstance();
                if (!activity.checkLogin()) {
                    checkBox.setChecked(false);
                    return;
                }
                if (checkBox.isChecked()) {
                    checkBox.setText("已关注");
                    checkBox.setChecked(true);
                    checkBox.setBackgroundResource(R.drawable.guanzhu_background);
                } else {
                    checkBox.setText("+ 关注");
                    checkBox.setChecked(false);
                    checkBox.setBackgroundResource(R.drawable.add_guanzhu_background);
                }
                if (listener != null)
                    listener.onFollowChanged(checkBox.isChecked());
            }
        });


        // Only gates the delete on login; the deletion itself is left to the listener.
        holder.getView(R.id.delete_self).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseActivity activity = BaseActivity.getTopInstance();
                if (!activity.checkLogin()) return;
                if (listener != null)
                    listener.onDeleteClick();
            }
        });

        holder.getView(R.id.left_button_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onBackClick();
            }
        });

        //VIP状态
        ((VipStatusView) holder.getView(R.id.vip_status_view)).setStatus(publish.getSVipStatus());

        // The coach badge shows only when coach_v_status is 1.
        holder.getView(R.id.isCoach).setVisibility(publish.getCoach_v_status() == 1 ? View.VISIBLE : View.GONE);

        //动态显示用户头像
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, publish.getU_icon_url(), (ImageView) holder.getView(R.id.cuser_head), R.mipmap.user_head);
        // Tapping the avatar opens the author's profile, but only after the login check passes.
        holder.getView(R.id.cuser_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = BaseActivity.getCurrentInstance();
                if (!activity.checkLogin()) return;
                long userId = publish.getUser_id();
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), userId);
            }
        });


        //用户昵称
        holder.setText(R.id.user_name, publish.getNickname());

        if (publish.getU_signature() != null) {
            //用户签名
            holder.setText(R.id.user_single, publish.getU_signature());
        }

        //发布的内容
        if (!TextUtils.isEmpty(publish.getPublish_content())) {
            // Null or empty content hides the text view instead of leaving a blank line.
            holder.setGone(R.id.user_say, true);
            holder.setText(R.id.user_say, publish.getPublish_content());

        } else {
            holder.setGone(R.id.user_say, false);


        }


    }

    private void bindHeaderBottom(final BaseViewHolder holder, DiscoverDetailsBean item) {

        final PublishBean publish = item.publishBean;

        // Must run before the avatar loops below, which index the six entries that this call puts
        // into headViews and coachViews.
        collectHeadViews(holder);

        // Only posts with is_punchclock equal to 1 show the summary line. It is built from three
        // strings whose lengths give the span bounds.
        if (publish.getIs_punchclock() == 1) {
            holder.setGone(R.id.punch_card_message, true);
            //绿色
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.appgreen));
            //灰色
            ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_text_73));


            // Example: with 5 accumulated days, text1 is 8 characters long, so the gray span
            // covers [0, 8). A 4-character lesson name is then green over [8, 12), and text3 is
            // gray from 12 to the end.
            String text1 = "打卡第" + publish.getPublish_snapshoot_punchclock_accumulated() + "天，完成";
            String text2 = publish.getLesson_name();
            String text3 = "第" + publish.getPublish_snapshoot_lesson_completed_amount() + "次，" + "习练" + DateUtils.toMinutes((int) publish.getPublish_snapshoot_practiced_amount()) + "分钟";


            holder.setText(R.id.punch_card_message, text1 + text2 + text3);
            // The builder is made from the plain String just set, so the span offsets index
            // exactly text1 + text2 + text3.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(((TextView) holder.getView(R.id.punch_card_message)).getText().toString());
            spannableStringBuilder.setSpan(grayColorSpan, 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(greenSpan, text1.length(), text1.length() + text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_text_73)), text1.length() + text2.length(), text1.length() + text2.length() + text3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.punch_card_message, spannableStringBuilder);
            // Tapping the summary opens a lesson screen chosen by lesson_category. Categories 0,
            // 2, 3 and 4 each map to one screen, and any other value does nothing.
            holder.getView(R.id.punch_card_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long lessonId = publish.getLesson_id();
                    switch (publish.lesson_category) {
                        case 0:
                            // This screen takes the lesson id as a String, so it is converted by
                            // concatenation.
                            BasicBDetailActivity.start(BaseActivity.getCurrentInstance(), "" + lessonId);
                            break;
                        case 2:
                            MeditationDetailActivity.start(BaseActivity.getCurrentInstance(), lessonId);
                            break;
                        case 3:
                            ComprehensiveBLessonDetailActivity.start(BaseActivity.getCurrentInstance(), lessonId);
                            break;
                        case 4:
                            PlanDetailRouterActivity.launch(BaseActivity.getCurrentInstance(), lessonId);
                            break;
                    }
                }
            });


        } else {
            holder.setGone(R.id.punch_card_message, false);
        }

        //更新的时间
        if (DateUtils.formatDate(publish.getPublish_create_at()).equals(DateUtils.getTodayDate())) {
            holder.setText(R.id.update_times, DateUtils.formatTime(publish.getPublish_create_at()));
        } else {
            holder.setText(R.id.update_times, DateUtils.formatDate(publish.getPublish_create_at()));
        }


        // The comment button only forwards to the listener.
        holder.getView(R.id.comment_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCommentClick();
            }
        });

        // The label and the like count are split across two lines.
        holder.setText(R.id.textFavCount, "赞\n" + publish.getPublish_favours_amount());

        // The arrow that opens the like list appears only when at least one like exists.
        if (publish.publish_favours_amount > 0) {
            holder.setGone(R.id.more_img, true);
            //打开赞的列表
            holder.getView(R.id.more_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = BaseActivity.getCurrentInstance();
                    if (!activity.checkLogin()) return;
                    CLikeListActivity.start(BaseActivity.getCurrentInstance(), "" + publish.getId());
                }
            });
        } else {
            holder.setGone(R.id.more_img, false);
        }


        // Caps the avatars at the six slots. For example, 9 likers give 6, 4 likers give 4 and a
        // null list gives 0.
        int avatarCount = publish.partFavours != null ? (publish.partFavours.size() > 6 ? 6 : publish.partFavours.size()) : 0;

        // Resets all six slots first, so a recycled row does not keep avatars, badges or click
        // handlers from a post with more likers.
        for (int i = 0; i < 6; i++) {
            headViews.get(i).setVisibility(View.INVISIBLE);
            headViews.get(i).setOnClickListener(null);
            coachViews.get(i).setVisibility(View.INVISIBLE);
        }

        //赞的列表
        for (int i = 0; i < avatarCount; i++) {

            final PublishBean.PartFavour partFavour = publish.partFavours.get(i);
            headViews.get(i).setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each slot's space, so the avatars stay aligned.
            coachViews.get(i).setVisibility(partFavour.coach_v_status == 1 ? View.VISIBLE : View.INVISIBLE);
            headViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity activity = BaseActivity.getCurrentInstance();
                    if (!activity.checkLogin()) return;
                    UserDetailsActivity.start(BaseActivity.getCurrentInstance(), partFavour.getUser_id());
                }
            });

            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, partFavour.getU_icon_url(), headViews.get(i), R.mipmap.user_head);

        }

        // Both branches show the count line; a count of zero is written as a literal 0.
        if (publish.getPublish_comments_amount() == 0) {
            holder.setGone(R.id.pinglun_number, true);
            holder.setText(R.id.pinglun_number, "全部评论(" + 0 + ")");
        } else {
            holder.setGone(R.id.pinglun_number, true);
            holder.setText(R.id.pinglun_number, "全部评论(" + publish.getPublish_comments_amount() + ")");
        }
    }

    /**
     * The view's aspect ratio is set from the photo's ratio before the center-cropped image is
     * loaded into it.
     */
    private void bindPic(BaseViewHolder holder, DiscoverDetailsBean item) {

        PhotoItem picBean = item.photoItem;
        ((DynamicHeightNetworkImageView) holder.getView(R.id.image_discover_detail_pic)).setAspectRatio(picBean.ratio);
        ImageLoader.getInstance().loadUrlCenterCropped(context, picBean.url, (ImageView) holder.getView(R.id.image_discover_detail_pic));

    }

    private void bindComment(final BaseViewHolder holder, DiscoverDetailsBean item) {
        final PublishComment comment = item.comment;

        // The coach badge follows isCoachV, and GONE removes its space.
        if (comment.isCoachV()) {
            holder.setGone(R.id.isCoach, true);
        } else {
            holder.setGone(R.id.isCoach, false);
        }

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, comment.getU_icon_url(), (ImageView) holder.getView(R.id.cuser_head), R.mipmap.user_head);

        // Tapping the avatar opens the commenter's profile after the login check.
        holder.getView(R.id.cuser_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = BaseActivity.getCurrentInstance();
                if (!activity.checkLogin()) return;
                long userId = comment.user_id;
                UserDetailsActivity.start(BaseActivity.getCurrentInstance(), userId);
            }
        });

        holder.setText(R.id.user_name, comment.getNickname());


        //更新的时间
        if (DateUtils.formatDate(comment.getPublish_comment_create_at()).equals(DateUtils.getTodayDate())) {
            holder.setText(R.id.update_times, DateUtils.formatTime(comment.getPublish_comment_create_at()));
        } else {
            holder.setText(R.id.update_times, DateUtils.formatDate(comment.getPublish_comment_create_at()));
        }

        // delete_or_jubao and user_say are registered as child clicks, so the base adapter's child
        // click listener receives them and the host decides what to do.
        holder.addOnClickListener(R.id.delete_or_jubao);

        // The plain content is set first; the reply branch below overwrites it.
        holder.setText(R.id.user_say, comment.getPublish_comment_content());

        // A non-zero userb_id marks the comment as a reply. Its text becomes a fixed prefix, then
        // the replied-to nickname with a full-width colon, then the content.
        if (comment.userb_id != 0) {
            ForegroundColorSpan user_name_span_color = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_text_5a7183));
            ForegroundColorSpan text_span_color = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_text_313538));

            // Example: the prefix is 2 characters and a nickname N adds len(N) + 1. So [0, 2) gets
            // the text color, [2, 3 + len(N)) gets the name color and is clickable, and the rest
            // gets the text color.
            String strTextB = "回复";
            String strUserB = comment.getUserb_nickname() + "：";
            String strCommentContent = comment.getPublish_comment_content();
            holder.setText(R.id.user_say, strTextB + strUserB + strCommentContent);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(((TextView) holder.getView(R.id.user_say)).getText().toString());
            spannableStringBuilder.setSpan(text_span_color, 0, strTextB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(user_name_span_color, strTextB.length(), strTextB.length() + strUserB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span covers the same range as the name color, so the colored nickname
            // is the tap target. The tap opens the replied-to user's profile after the login
            // check.
            spannableStringBuilder.setSpan(new ClickableSpanWrapper(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = BaseActivity.getCurrentInstance();
                    if (!activity.checkLogin()) return;
                    UserDetailsActivity.start(BaseActivity.getCurrentInstance(), comment.userb_id);
                }
            }), strTextB.length(), strTextB.length() + strUserB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_text_313538)), strTextB.length() + strUserB.length(), strTextB.length() + strUserB.length() + strCommentContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for ClickableSpan taps to reach onClick, and the
            // transparent highlight color removes the press background.
            holder.setText(R.id.user_say, spannableStringBuilder);
            ((TextView) holder.getView(R.id.user_say)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) holder.getView(R.id.user_say)).setHighlightColor(mContext.getResources().getColor(R.color.transparent));

        } else {
            holder.setText(R.id.user_say, comment.getPublish_comment_content());
        }

        holder.addOnClickListener(R.id.user_say);

        //VIP状态
        ((VipStatusView) holder.getView(R.id.vip_status_view)).setStatus(comment.getSVipStatus());
    }

    /**
     * Shared across binds: collectHeadViews refills them from the holder being bound, so they
     * always refer to the last bottom header bound.
     */
    List<CircleImageView> headViews = new ArrayList<>();
    List<ImageView> coachViews = new ArrayList<>();

    /**
     * Order matters: index i in both lists is the i-th avatar slot and its coach badge, which the
     * loops in bindHeaderBottom rely on.
     */
    private void collectHeadViews(BaseViewHolder holder) {
        // Only the current holder's views are kept
        headViews.clear();
        coachViews.clear();

        headViews.add((CircleImageView) holder.getView(R.id.head_1));
        headViews.add((CircleImageView) holder.getView(R.id.head_2));
        headViews.add((CircleImageView) holder.getView(R.id.head_3));
        headViews.add((CircleImageView) holder.getView(R.id.head_4));
        headViews.add((CircleImageView) holder.getView(R.id.head_5));
        headViews.add((CircleImageView) holder.getView(R.id.head_6));

        coachViews.add((ImageView) holder.getView(R.id.isCoach1));
        coachViews.add((ImageView) holder.getView(R.id.isCoach2));
        coachViews.add((ImageView) holder.getView(R.id.isCoach3));
        coachViews.add((ImageView) holder.getView(R.id.isCoach4));
        coachViews.add((ImageView) holder.getView(R.id.isCoach5));
        coachViews.add((ImageView) holder.getView(R.id.isCoach6));
    }

    /**
     * Lets the host restyle the stored header checkbox without rebinding, using the same two
     * styles as bindHeaderTop.
     */
    public void updateFollowState(boolean isFollow) {
        if (guanzhuCheckBox == null)
            return;
        if (isFollow) {
            guanzhuCheckBox.setText("已关注");
            guanzhuCheckBox.setChecked(true);
            guanzhuCheckBox.setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            guanzhuCheckBox.setText("+ 关注");
            guanzhuCheckBox.setChecked(false);
            guanzhuCheckBox.setBackgroundResource(R.drawable.add_guanzhu_background);
        }
    }

    /**
     * Lets a plain View.OnClickListener act as a ClickableSpan. updateDrawState does not call
     * super, so neither the underline nor the default link color is applied, and the name keeps
     * the color from its ForegroundColorSpan.
     */
    class ClickableSpanWrapper extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener delegate;

        public ClickableSpanWrapper(View.OnClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View widget) {
            delegate.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
