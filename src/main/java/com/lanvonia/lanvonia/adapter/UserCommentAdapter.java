/*
 * Feeds a ListView that shows one post's detail page: an author header, the post's photos, a
 * footer with the punch-card line, likes and comment count, then the comments. Each item carries a
 * type from 0 to 3, and getView routes it to one of four builders. Each builder inflates or
 * recycles a row, keeps its holder in the view tag, and fills it from the item's publishBean,
 * photoItem or comment. Follow, like, delete-post, comment and share taps go to the
 * CommentActionListener set through setListener. Deleting or reporting a comment is posted on the
 * EventBus with the row position.
 */
package com.lanvonia.lanvonia.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.find.DiscoverDetailsBean;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.PublishComment;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.events.CommentActionEvent;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.DynamicHeightNetworkImageView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.views.WrapLayout;
import com.lanvonia.lanvonia.wake.discover.CLikeListActivity;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.BasicLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 动态详情
 */
public class UserCommentAdapter extends BaseListAdapter<DiscoverDetailsBean> {

    /**
     * Used to inflate the author header, footer and photo rows.
     */
    private LayoutInflater inflater;
    /**
     * Receives the row actions and may be null. With no listener, follow and like taps only change
     * the box, and the comment and share rows get no click handler.
     */
    private CommentActionListener listener;
    /**
     * Compared with the post author's id to choose between showing the delete icon and the follow
     * box.
     */
    private long currentUserId;

    /**
     * Returns the adapter so the call can be chained after the constructor. Call it before the
     * rows first bind, because the comment and share handlers are attached only when a listener is
     * present at bind time.
     */
    public UserCommentAdapter setListener(CommentActionListener listener) {
        this.listener = listener;
        return this;
    }

    public UserCommentAdapter(Context context, List<DiscoverDetailsBean> list, long currentUserId) {
        super(context, list);
        this.currentUserId = currentUserId;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reads the row kind straight from the item. The value must lie in 0 to 3, the range
     * getViewTypeCount reports, so the list recycles each kind only into rows of the same kind.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Dispatches on the item type: 0 author header, 1 photo, 2 post footer, 3 comment. The list
     * hands each builder a convertView only of the same type, so the tag cast inside each builder
     * matches its holder class.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View resultView = null;

        int type = getItemViewType(position);
        switch (type) {
            case 0:
                resultView = getHeaderTopView(position, view, viewGroup);
                break;
            case 1:
                resultView = getPicView(position, view, viewGroup);
                break;
            case 2:
                resultView = getHeaderBottomView(position, view, viewGroup);
                break;
            case 3:
                resultView = getCommentView(position, view, viewGroup);
                break;
        }

        return resultView;
    }

    /**
     * Builds the author row: avatar, coach and VIP badges, name, signature, post text, and either
     * the delete icon or the follow box.
     */
    private View getHeaderTopView(int position, View view, ViewGroup viewGroup) {
        // Inflates a new row only when there is nothing to recycle, and keeps the holder in the
        // tag so later binds skip the id lookups.
        HeaderTopViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_discover_detail_header_top, viewGroup, false);
            holder = new HeaderTopViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HeaderTopViewHolder) view.getTag();
        }

        /**
         *发表人信息
         */
        final PublishBean publish = dataList.get(position).publishBean;

        // The author sees a delete icon on their own post; everyone else sees the follow box
        // instead.
        if (publish.getUser_id() == currentUserId) {
            holder.deleteSelf.setVisibility(View.VISIBLE);
            holder.guanzhuCb.setVisibility(View.GONE);
        } else {
            holder.guanzhuCb.setVisibility(View.VISIBLE);
            holder.deleteSelf.setVisibility(View.GONE);
        }

        // Clearing any checked-change listener before setChecked keeps a listener left from an
        // earlier bind from firing on this programmatic change.
        holder.guanzhuCb.setOnCheckedChangeListener(null);
        // getFans_type values 0 and 1 both count as already following; any other value shows the
        // add-follow state.
        if (publish.getFans_type() == 0 || publish.getFans_type() == 1) {
            holder.guanzhuCb.setText("已关注");
            holder.guanzhuCb.setChecked(true);
            holder.guanzhuCb.setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            holder.guanzhuCb.setText("+ 关注");
            holder.guanzhuCb.setChecked(false);
            holder.guanzhuCb.setBackgroundResource(R.drawable.add_guanzhu_background);
        }

        holder.guanzhuCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // already the new state. The text, the background and the callback all follow that
                // new state.
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    cb.setText("已关注");
                    cb.setChecked(true);
                    cb.setBackgroundResource(R.drawable.guanzhu_background);
                } else {
                    cb.setText("+ 关注");
                    cb.setChecked(false);
                    cb.setBackgroundResource(R.drawable.add_guanzhu_background);
                }
                if (listener != null) {
                    listener.onFollowChanged(cb.isChecked());
                }
            }
        });
        holder.deleteSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDeleteSelf();
            }
        });
        holder.vipStatusView.setStatus(publish.getSVipStatus());
        holder.isCoach.setVisibility(publish.getCoach_v_status() == 1 ? View.VISIBLE : View.GONE);
        // An empty or null icon URL loads the default head instead, so a recycled row does not
        // keep the previous author's picture.
        if (!TextUtils.isEmpty(publish.getU_icon_url())) {
            BaseApplication.imageLoader.load(publish.getU_icon_url()).placeholder(R.mipmap.user_head).error(R.mipmap.user_head).into(holder.cuserHead);
        } else {
            BaseApplication.imageLoader.load(R.mipmap.user_head).placeholder(R.mipmap.user_head).error(R.mipmap.user_head).into(holder.cuserHead);
        }
        holder.cuserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailsActivity.start(context, publish.getUser_id());
            }
        });

        holder.userName.setText(publish.getNickname());
        if (publish.getU_signature() != null)
            holder.userSingle.setText(publish.getU_signature());

        // Empty or null post text hides the text view rather than leaving a blank gap.
        if (!TextUtils.isEmpty(publish.getPublish_content())) {
            holder.userSay.setVisibility(View.VISIBLE);
            holder.userSay.setText(publish.getPublish_content());
        } else {
            holder.userSay.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Builds the footer: punch-card line, time, like box and count, up to six liker avatars, the
     * comment count, and the comment and share rows.
     */
    private View getHeaderBottomView(int position, View view, ViewGroup viewGroup) {
        HeaderBottomViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_discover_details_header_bottom, viewGroup, false);
            holder = new HeaderBottomViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HeaderBottomViewHolder) view.getTag();
        }

        final PublishBean publish = dataList.get(position).publishBean;
        // Only posts with getIs_punchclock equal to 1 show the punch message; all others hide it.
        if (publish.getIs_punchclock() == 1) {
            holder.punchCardMessage.setVisibility(View.VISIBLE);

            ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.appgreen));
            ForegroundColorSpan graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_73));
            // The message has three pieces, a gray prefix, a green lesson name and a gray tail,
            // and the span offsets are their running lengths. With 5 days accumulated, the prefix
            // 打卡第5天，完成 has 8 characters, so a 4-character lesson name is green over 8 to 12 and
            // the tail starts at 12.
            String pre_00 = "打卡第" + publish.getPublish_snapshoot_punchclock_accumulated() + "天，完成";
            String middle_01 = publish.getLesson_name();
            String after_02 = "第" + publish.getPublish_snapshoot_lesson_completed_amount() + "次，练习" + DateUtils.toMinutes((int) publish.getPublish_snapshoot_practiced_amount()) + "分钟";
            holder.punchCardMessage.setText(pre_00 + middle_01 + after_02);
            // The text is set first and then copied back into a builder, so the spans cover
            // exactly the string shown.
            SpannableStringBuilder sb = new SpannableStringBuilder(holder.punchCardMessage.getText().toString());
            sb.setSpan(graySpan, 0, pre_00.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(greenSpan, pre_00.length(), pre_00.length() + middle_01.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_73)), pre_00.length() + middle_01.length(), pre_00.length() + middle_01.length() + after_02.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.punchCardMessage.setText(sb);
            holder.punchCardMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen that matches lesson_category 0, 2, 3 or 4; any other
                    // value leaves the tap without effect.
                    switch (publish.lesson_category) {
                        case 0:
                            //基础班
                            BasicLessonDetailActivity.start(context, publish.getLesson_id() + "");
                            break;
                        case 2:
                            //冥想
                            MeditationDetailActivity.start(context, publish.lesson_id);

                            break;
                        case 3:
                            //精华班
                            ComprehensiveBLessonDetailActivity.start(context, publish.lesson_id);

                            break;
                        case 4:
                            //计划训练
                            PlanDetailRouterActivity.launch((Context) context, publish.lesson_id);

                            break;
                    }
                }
            });
        } else {
            holder.punchCardMessage.setVisibility(View.GONE);
        }

        // Shows only the time for posts created today and the date otherwise, by comparing the
        // formatted date with DateUtils.getToday().
        holder.updateTimes.setText(DateUtils.formatDate(publish.getPublish_create_at()).equals(DateUtils.getToday()) ? DateUtils.formatTime(publish.getPublish_create_at())
                : DateUtils.formatDate(publish.getPublish_create_at()));
        holder.textFavCount.setText(publish.getPublish_favours_amount() + "");

        // Cleared for the same reason as the follow box: setChecked from the data must not notify
        // a stale listener.
        holder.cbFav.setOnCheckedChangeListener(null);
        // Any nonzero getFavour_flag counts as liked.
        holder.cbFav.setChecked(publish.getFavour_flag() != 0);
        // The box has already toggled when this runs, so the listener gets the new liked state.
        // The count text is not changed here.
        holder.cbFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }
                if (listener != null) {
                    listener.onFavourChanged(cb.isChecked());
                }
            }
        });
        //更多头像
        if (publish.publish_favours_amount > 6) {
            // The more arrow depends on the total like count, not on the partFavours list, so it
            // shows for 7 or more likes even when fewer avatars arrived.
            holder.moreImg.setVisibility(View.VISIBLE);
            holder.moreImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到点赞列表
                    CLikeListActivity.start(context, publish.getId() + "");
                }
            });
        } else {
            holder.moreImg.setVisibility(View.GONE);
        }
        // sizeHead is the number of avatar slots to fill: the partFavours size capped at 6, or 0
        // when the list is null. For example, 9 favours fill all 6 slots and 2 favours fill slots
        // 0 and 1.
        int sizeHead = 0;
        if (publish.partFavours != null) {
            if (publish.partFavours.size() > 6) {
                sizeHead = 6;
            } else {
                sizeHead = publish.partFavours.size();
            }
        }
        // All six slots are hidden and stripped of click handlers first, so a recycled row never
        // shows a previous post's avatars. INVISIBLE keeps their space in the layout.
        for (int i1 = 0; i1 < 6; i1++) {
            holder.heads.get(i1).setVisibility(View.INVISIBLE);
            holder.heads.get(i1).setOnClickListener(null);
            holder.isCoachs.get(i1).setVisibility(View.INVISIBLE);
        }
        //头像
        for (int ti = 0; ti < sizeHead; ti++) {
            // favour is final, so each slot's click handler opens that particular user's profile.
            final PublishBean.PartFavour favour = publish.partFavours.get(ti);
            holder.heads.get(ti).setVisibility(View.VISIBLE);
            holder.isCoachs.get(ti).setVisibility(favour.coach_v_status == 1 ? View.VISIBLE : View.INVISIBLE);
            holder.heads.get(ti).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDetailsActivity.start(context, favour.getUser_id());
                }
            });
            // Avatars are scaled to fit and center-cropped; an empty URL falls back to the default
            // head.
            if (!TextUtils.isEmpty(favour.getU_icon_url())) {
                BaseApplication.imageLoader.load(favour.getU_icon_url()).error(R.mipmap.user_head).fit().centerCrop().into(holder.heads.get(ti));
            } else {
                BaseApplication.imageLoader.
                        load(R.mipmap.user_head).
                        error(R.mipmap.user_head).
                        fit().
                        centerCrop().
                        into(holder.heads.get(ti));
            }

        }
        // A zero comment count hides the label; 12 comments show 全部评论(12).
        if (publish.getPublish_comments_amount() == 0) {
            holder.pinglunNumber.setVisibility(View.GONE);
        } else {
            holder.pinglunNumber.setVisibility(View.VISIBLE);
            holder.pinglunNumber.setText("全部评论(" + publish.getPublish_comments_amount() + ")");
        }


        //这里给评论设置监听
        if (listener != null) {
            // Attached only when a listener exists at bind time; the handler reads the listener
            // field when tapped.
            holder.pinglunLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCommentClicked();
                }
            });
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShareClicked();
                }
            });
        }

        return view;
    }

    private View getPicView(int position, View view, ViewGroup viewGroup) {
        PicViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_discover_details_pic, viewGroup, false);
            holder = new PicViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PicViewHolder) view.getTag();
        }

        // Unlike the other rows, the photo goes through Picasso.with(context) rather than
        // BaseApplication.imageLoader. The view's aspect ratio is set from the photo item first.
        PhotoItem photoItem = dataList.get(position).photoItem;
        holder.imageDiscoverDetailPic.setAspectRatio(photoItem.ratio);
        Picasso.with(context).load(photoItem.url).fit().centerCrop().into(holder.imageDiscoverDetailPic);

        return view;
    }

    /**
     * Builds a comment row: badge, avatar, name, time, the delete-or-report icon, and the text,
     * which is coloured when the comment is a reply.
     */
    private View getCommentView(int position, View view, ViewGroup viewGroup) {
        CommentViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment_layout, viewGroup, false);
            holder = new CommentViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        // Comment rows read the item's comment field. isCoachV drives the badge, and isMe picks
        // the delete or report action.
        final PublishComment comment = dataList.get(position).comment;
        if (comment.isCoachV()) {
            holder.isCoach.setVisibility(View.VISIBLE);
        } else {
            holder.isCoach.setVisibility(View.GONE);
        }
        // With a null or empty URL, the default head is loaded through the same loader.
        if (!TextUtils.isEmpty(comment.getU_icon_url())) {
            BaseApplication.imageLoader.load(comment.getU_icon_url()).placeholder(R.mipmap.user_head).error(R.mipmap.user_head).into(holder.cuserHead);
        } else {
            BaseApplication.imageLoader.load(R.mipmap.user_head).placeholder(R.mipmap.user_head).error(R.mipmap.user_head).into(holder.cuserHead);
        }

        // Opens the commenter's profile and records the trendcommenthead analytics event.
        holder.cuserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long id = comment.user_id;
                UserDetailsActivity.start(context, id);
                MobclickAgent.onEvent(context, "trendcommenthead");
            }
        });
        holder.userName.setText(comment.getNickname());
        // Applies the same today-versus-date rule as the post footer to the comment's create time.
        holder.updateTimes.setText(DateUtils.formatDate(comment.getPublish_comment_create_at()).equals(DateUtils.getToday()) ? DateUtils.formatTime(comment.getPublish_comment_create_at())
                : DateUtils.formatDate(comment.getPublish_comment_create_at()));

        // isMe picks which dialog the one icon opens: delete for the viewer's own comment, report
        // for all others.
        if (comment.isMe()) {
            holder.deleteOrJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    AlertDialog dialog;
                    // Confirming builds a CommentActionEvent with 0 and the bind-time position.
                    // The report branch uses 1. Cancel has no listener and only closes the dialog.
                    dialog = new AlertDialog.Builder(context)
                            .setMessage("是否删除评论？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //发送消息
                                    EventBus.getDefault().post(new CommentActionEvent(0, position));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();
                    dialog.show();
                }
            });

        } else {
            holder.deleteOrJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //举报
                    AlertDialog dialog;
                    dialog = new AlertDialog.Builder(context)
                            .setMessage("是否举报评论？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //发送消息
                                    EventBus.getDefault().post(new CommentActionEvent(1, position));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create();
                    dialog.show();
                }
            });
        }
        holder.userSay.setText(comment.getPublish_comment_content());
        // A nonzero userb_id marks a reply. The text then becomes 回复, the target nickname, ： and
        // the content, with three colour spans.
        if (comment.userb_id != 0) {
            //回复内容不一样的颜色
            ForegroundColorSpan colorSpan00 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_register_gray));

            ForegroundColorSpan colorSpan01 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_4b));
            // Span offsets are running lengths. 回复 is 2 characters, so a 3-character nickname plus
            // the colon covers 2 to 6, and the content starts at 6.
            String name = comment.getUserb_nickname() + "：";
            String publish_comment_content = comment.getPublish_comment_content();
            holder.userSay.setText("回复" + name + publish_comment_content);
            SpannableStringBuilder sb = new SpannableStringBuilder(holder.userSay.getText().toString());
            sb.setSpan(colorSpan01, 0, "回复".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(colorSpan00, "回复".length(), "回复".length() + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_4b)), "回复".length() + name.length(), "回复".length() + name.length() + publish_comment_content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.userSay.setText(sb);


            // Setting any click listener makes the text clickable, so taps on a reply's text are
            // taken here and do nothing.
            holder.userSay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.userSay.setText(comment.getPublish_comment_content());
        }
        // The VIP status is set on every bind, so a recycled row always refreshes it.
        holder.vipStatusView.setStatus(comment.getSVipStatus());
        return view;
    }


    /**
     * Holds the author header views. ButterKnife.bind fills the annotated fields by id, and every
     * id must exist in the header layout.
     */
    static class HeaderTopViewHolder {
        @BindView(R.id.cuser_head)
        CircleImageView cuserHead;
        @BindView(R.id.isCoach)
        ImageView isCoach;
        @BindView(R.id.cuser_head_layout)
        RelativeLayout cuserHeadLayout;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_single)
        TextView userSingle;
        @BindView(R.id.delete_self)
        ImageView deleteSelf;
        @BindView(R.id.guanzhu_cb)
        CheckBox guanzhuCb;
        @BindView(R.id.action_container)
        FrameLayout actionContainer;
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;
        @BindView(R.id.user_say)
        TextView userSay;

        HeaderTopViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer views. heads and isCoachs are parallel lists of six in id order, indexed 0
     * to 5 by getHeaderBottomView.
     */
    static class HeaderBottomViewHolder {

        @BindView(R.id.punch_card_message)
        TextView punchCardMessage;

        @BindView(R.id.update_times)
        TextView updateTimes;

        @BindView(R.id.all_tags)
        WrapLayout allTags;

        @BindView(R.id.cbFav)
        CheckBox cbFav;

        @BindView(R.id.pinglun_layout)
        RelativeLayout pinglunLayout;

        @BindView(R.id.share_layout)
        RelativeLayout shareLayout;

        @BindView(R.id.textFavCount)
        TextView textFavCount;

        @BindView(R.id.more_img)
        ImageView moreImg;
        @BindView(R.id.pinglun_number)
        TextView pinglunNumber;

        @BindViews({R.id.head_1, R.id.head_2, R.id.head_3, R.id.head_4, R.id.head_5, R.id.head_6})
        List<CircleImageView> heads;

        @BindViews({R.id.isCoach1, R.id.isCoach2, R.id.isCoach3, R.id.isCoach4, R.id.isCoach5, R.id.isCoach6})
        List<ImageView> isCoachs;

        HeaderBottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the one photo view of a photo row.
     */
    static class PicViewHolder {
        @BindView(R.id.image_discover_detail_pic)
        DynamicHeightNetworkImageView imageDiscoverDetailPic;

        PicViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the comment row views. deleteOrJubao is the single icon that opens either the delete
     * dialog or the report dialog.
     */
    static class CommentViewHolder {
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
        @BindView(R.id.vip_status_view)
        VipStatusView vipStatusView;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks for the post-level actions. The two boolean callbacks receive the checkbox state
     * after the tap has toggled it. onDeleteSelf comes from the delete icon, which is shown only
     * on the viewer's own post. onCommentClicked and onShareClicked come from the footer rows.
     */
    public interface CommentActionListener {
        void onFollowChanged(boolean isFollow);

        void onFavourChanged(boolean isLike);

        void onDeleteSelf();

        void onCommentClicked();

        void onShareClicked();
    }
}
