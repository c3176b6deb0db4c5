/*
 * Binds a mixed feed of user publishes, choosing a row layout from each entity's item type: type 1
 * is an image post, type 2 a punch-card record, and types 3 and 4 are video posts that share one
 * layout and binder. Every binder reads the UserPublishVOSBean held in the entity's subjectBean.
 * It fills the shared header (avatar, nickname, time, coach badge, VIP status, follow-or-delete
 * label) and registers child clicks that the host screen handles. The punch-card message is
 * clicked through this adapter's own onClick, which reads the bean back from the view tag set
 * during bind and opens the matching lesson or plan screen.
 */
package com.lanvonia.lanvonia.wake.discover.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.find.UserPublishImgVOSBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSEntity;
import com.lanvonia.lanvonia.bean.publish.PublishImgListBean;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ExpandTextView;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import java.util.ArrayList;
import java.util.List;

public class FindListAdapter extends BaseMultiItemQuickAdapter<UserPublishVOSEntity,BaseViewHolder> implements View.OnClickListener{

    /**
     * Held apart from the base adapter's context; every binder and onClick use this one for image
     * loading, resources and starting screens.
     */
    private Context context;
    /**
     * Read once when the adapter is built. Each bind compares a publish's user id with it to
     * choose between the delete and follow labels, so an existing adapter does not see a later
     * change of account.
     */
    private long currentUserId = UserSession.getInstance().getUserAccount().id;

    public FindListAdapter(List<UserPublishVOSEntity> data, Context context) {
        super(data);
        this.context=context;
        // addItemType maps each entity's item type to a layout; only the types 1 to 4 have a
        // layout registered here.
        addItemType(1, R.layout.layout_find_detail_list_item);
        addItemType(2, R.layout.layout_find_detail_card_list_item);
        addItemType(3, R.layout.layout_find_detail_video_list_item);
        addItemType(4, R.layout.layout_find_detail_video_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserPublishVOSEntity userPublishVOSEntity) {
        convertByType(baseViewHolder,userPublishVOSEntity);
    }

    protected void convertByType(BaseViewHolder helper, UserPublishVOSEntity item){
        // Switches on the holder's view type, which is the entity's item type; any other type
        // leaves the row unbound.
        switch (helper.getItemViewType()){
            case 1:
                bindImagePublish(helper,item.subjectBean);
                break;
            case 2:
                bindPunchCardPublish(helper,item.subjectBean);
                break;
            case 3:
                bindVideoPublish(helper,item.subjectBean);
                break;
            case 4:
                bindVideoPublish(helper,item.subjectBean);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定图片发布
     * @param helper
     * @param publish
     */
    private  void bindImagePublish(BaseViewHolder helper, UserPublishVOSBean publish) {
        // With no bean nothing is set, so the row keeps the values from its previous bind.
        if(publish==null){
            return;
        }
        //头像
        ImageLoader.getInstance().loadHeadUrlContext(context,publish.getUIconUrl(), (ImageView) helper.getView(R.id.img_user_head));
        // The avatar in the comment-entry row is the signed-in user's icon, not the poster's.
        ImageLoader.getInstance().loadHeadUrlContext(context,UserSession.getInstance().getUserAccount().u_icon_url, (ImageView) helper.getView(R.id.img_comment_user_head));
        //昵称
        String nickName=publish.getNickname();
        helper.setText(R.id.te_user_name,nickName);
        //日期
        helper.setText(R.id.te_date, DateUtils.formatPublishTime(publish.getCreateTime()));
        //教练认证
        if(publish.getIsCoachV()==1){
            helper.setGone(R.id.is_coache,true);
        }else {
            helper.setGone(R.id.is_coache,false);
        }
        //会员
        VipStatusView vipStatusView=helper.getView(R.id.vip_status_view);
        vipStatusView.setStatus(publish.getSVipStatus());
        //内容
        String content=publish.getContent();
        if(content!=null&&!content.equals("")){
            helper.setGone(R.id.te_detail,true);
            ((ExpandTextView) helper.getView(R.id.te_detail)).setMaxLines(3);
            ((ExpandTextView) helper.getView(R.id.te_detail)).setCloseText(publish.getContent());
            // The width given to ExpandTextView is the screen width less 24dp; on a 1080px screen
            // where 24dp converts to 72px, that is 1008px.
            int screenWith= DisplayUtil.getScreenWidth(context)-DisplayUtil.dp2px(context,24);
            ((ExpandTextView) helper.getView(R.id.te_detail)).initWidth(screenWith);
            ((ExpandTextView) helper.getView(R.id.te_detail)).setCloseText(publish.getContent());
        }else {
            helper.setGone(R.id.te_detail,false);
        }

        //如果是自己
        if(currentUserId==publish.getUserId()){
            helper.setGone(R.id.te_guanzhuOrDelete,true);
            helper.setText(R.id.te_guanzhuOrDelete,"删除");
            TextView tvAuditStatus=helper.getView(R.id.tvAuditStatus);
        }else {
            //是否关注
            if(publish.getFansStatus()==0){
                helper.setGone(R.id.te_guanzhuOrDelete,true);
                helper.setText(R.id.te_guanzhuOrDelete,"+ 关注");
            }else {
                helper.setGone(R.id.te_guanzhuOrDelete,false);
            }
        }
        //是否已点赞
        if(publish.getFavourStatus()==1){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.publish_dianzan_selectd);
            TextView te_thumbs_size=helper.getView(R.id.te_thumbs_size);
            te_thumbs_size.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.publish_dianzan_no);
            TextView te_thumbs_size=helper.getView(R.id.te_thumbs_size);
            te_thumbs_size.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        //分享数量
        helper.setText(R.id.te_share_size, String.valueOf(publish.getShareNum()));
        //评论数量
        helper.setText(R.id.te_comment_size, String.valueOf(publish.getCommentNum()));
        //点赞数量
        helper.setText(R.id.te_thumbs_size, String.valueOf(publish.getFavourNum()));

        //评论
        if(!StringUtils.isEmpty(publish.getCommentNickname())&&!StringUtils.isEmpty(publish.getCommentContent())){
            helper.setGone(R.id.rl_comment,true);
            helper.setText(R.id.te_comment_user_name,publish.getCommentNickname()+"：");
            helper.setText(R.id.te_comment_detail,publish.getCommentContent());
        }else {
            helper.setGone(R.id.rl_comment,false);
        }
        //添加事件
        helper.addOnClickListener(R.id.img_user_head);
        helper.addOnClickListener(R.id.te_guanzhuOrDelete);
        helper.addOnClickListener(R.id.te_share_size);
        helper.addOnClickListener(R.id.te_thumbs_size);
        helper.addOnClickListener(R.id.te_see_all_comment);
        helper.addOnClickListener(R.id.line_send_comment);
        helper.addOnClickListener(R.id.te_comment_size);

        // Only publishes whose type is 1 carry an image strip; any other type ends the bind here
        // and leaves re_img_list as it was last bound.
        if(publish.getType()!=1){
            return;
        }
        List<UserPublishImgVOSBean> publishImgList = publish.getUserPublishImgVOS();
        // With no images the nested list is given an empty list, clearing any images from a
        // previous bind.
        if (publishImgList == null) publishImgList = new ArrayList<>();
        // Each image bean is wrapped in a PublishImgListBean, the element type that
        // PublishImgAdapter takes.
        List<PublishImgListBean> listBean=new ArrayList<>();
        for(UserPublishImgVOSBean userPublishImgVOSBean:publishImgList){
            listBean.add(new PublishImgListBean(userPublishImgVOSBean));
        }
        RecyclerView recyclerView=helper.getView(R.id.re_img_list);

        // The nested list is set up once per view holder. The first bind attaches the snap helper,
        // a horizontal layout manager and a new PublishImgAdapter. Later binds of the same
        // recycled holder only swap the data.
        if (recyclerView.getAdapter() == null) {
            // PagerSnapHelper.attachToRecyclerView throws an IllegalStateException if the
            // RecyclerView already has a fling listener, so any existing one is removed first.
            recyclerView.setOnFlingListener(null);

            //在用pagerSnapHelper前要设置为null
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
            // Horizontal orientation together with the pager snap makes a fling settle on one
            // image at a time.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new PublishImgAdapter(listBean));
        } else {
            PublishImgAdapter adapter = (PublishImgAdapter) recyclerView.getAdapter();
            if (adapter == null) return;
            // setNewData replaces the list and refreshes it, so images from the post this holder
            // showed before are dropped.
            adapter.setNewData(listBean);
        }
    }

    /**
     * 绑定视频发布
     * @param helper
     * @param publish
     */
    private  void bindVideoPublish(BaseViewHolder helper, UserPublishVOSBean publish) {
        // Binds the same header, content, counters and comment row as the image post, with no
        // image strip; the video cover goes into img_video_bac instead.
        if(publish==null){
            return;
        }
        //头像
        ImageLoader.getInstance().loadHeadUrlContext(context,publish.getUIconUrl(), (ImageView) helper.getView(R.id.img_user_head));
        ImageLoader.getInstance().loadHeadUrlContext(context,UserSession.getInstance().getUserAccount().u_icon_url, (ImageView) helper.getView(R.id.img_comment_user_head));
        //昵称
        String nickName=publish.getNickname();
        helper.setText(R.id.te_user_name,nickName);
        //日期
        helper.setText(R.id.te_date, DateUtils.formatPublishTime(publish.getCreateTime()));
        //教练认证
        if(publish.getIsCoachV()==1){
            helper.setGone(R.id.is_coache,true);
        }else {
            helper.setGone(R.id.is_coache,false);
        }
        //会员
        VipStatusView vipStatusView=helper.getView(R.id.vip_status_view);
        vipStatusView.setStatus(publish.getSVipStatus());
        //内容
        String content=publish.getContent();
        if(content!=null&&!content.equals("")){
            helper.setGone(R.id.te_detail,true);
            // Unlike the image binder, no line limit is set on te_detail here before the width and
            // text are given.
            int screenWith= DisplayUtil.getScreenWidth(context)-DisplayUtil.dp2px(context,24);
            ((ExpandTextView) helper.getView(R.id.te_detail)).initWidth(screenWith);
            ((ExpandTextView) helper.getView(R.id.te_detail)).setCloseText(publish.getContent());
        }else {
            helper.setGone(R.id.te_detail,false);
        }
        //如果是自己
        if(currentUserId==publish.getUserId()){
            helper.setGone(R.id.te_guanzhuOrDelete,true);
            helper.setText(R.id.te_guanzhuOrDelete,"删除");
        }else {
            //是否关注
            if(publish.getFansStatus()==0){
                helper.setGone(R.id.te_guanzhuOrDelete,true);
                helper.setText(R.id.te_guanzhuOrDelete,"+ 关注");
            }else {
                helper.setGone(R.id.te_guanzhuOrDelete,false);
            }
        }
        //是否已点赞
        if(publish.getFavourStatus()==1){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.publish_dianzan_selectd);
            TextView te_thumbs_size=helper.getView(R.id.te_thumbs_size);
            te_thumbs_size.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.publish_dianzan_no);
            TextView te_thumbs_size=helper.getView(R.id.te_thumbs_size);
            te_thumbs_size.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        //分享数量
        helper.setText(R.id.te_share_size, String.valueOf(publish.getShareNum()));
        //评论数量
        helper.setText(R.id.te_comment_size, String.valueOf(publish.getCommentNum()));
        //点赞数量
        helper.setText(R.id.te_thumbs_size, String.valueOf(publish.getFavourNum()));

        //评论
        if(!StringUtils.isEmpty(publish.getCommentNickname())&&!StringUtils.isEmpty(publish.getCommentContent())){
            helper.setGone(R.id.rl_comment,true);
            helper.setText(R.id.te_comment_user_name,publish.getCommentNickname()+"：");
            helper.setText(R.id.te_comment_detail,publish.getCommentContent());
        }else {
            helper.setGone(R.id.rl_comment,false);
        }

        // The cover is loaded with ic_default_food_list passed as its default drawable.
        ImageLoader.getInstance().loadUrlOverrideTransform(context,publish.getCoverImgUrl(),helper.getView(R.id.img_video_bac),  7,  R.drawable.ic_default_food_list);
        //添加事件
        helper.addOnClickListener(R.id.img_user_head);
        helper.addOnClickListener(R.id.te_guanzhuOrDelete);
        helper.addOnClickListener(R.id.te_share_size);
        helper.addOnClickListener(R.id.te_thumbs_size);
        helper.addOnClickListener(R.id.te_see_all_comment);
        helper.addOnClickListener(R.id.line_send_comment);
        // The cover is a child click, so the host listener decides what a tap on the video does.
        helper.addOnClickListener(R.id.img_video_bac);
        helper.addOnClickListener(R.id.te_comment_size);
    }

    /**
     * 打卡
     * @param helper
     * @param publish
     */
    private void bindPunchCardPublish(BaseViewHolder helper, UserPublishVOSBean publish){
        // The punch-card row has no content text, counters, comment row or image strip; it shows a
        // colored summary line instead.
        if(publish==null){
            return;
        }
        //头像
        ImageLoader.getInstance().loadHeadUrlContext(context,publish.getUIconUrl(), (ImageView) helper.getView(R.id.img_user_head));
        //昵称
        String nickName=publish.getNickname();
        helper.setText(R.id.te_user_name,nickName);
        //日期
        helper.setText(R.id.te_date, DateUtils.formatPublishTime(publish.getCreateTime()));
        //教练认证
        if(publish.getIsCoachV()==1){
            helper.setGone(R.id.is_coache,true);
        }else {
            helper.setGone(R.id.is_coache,false);
        }
        //会员
        VipStatusView vipStatusView=helper.getView(R.id.vip_status_view);
        vipStatusView.setStatus(publish.getSVipStatus());

        //如果是自己
        if(currentUserId==publish.getUserId()){
            helper.setGone(R.id.te_guanzhuOrDelete,true);
            helper.setText(R.id.te_guanzhuOrDelete,"删除");
        }else {
            //是否关注
            if(publish.getFansStatus()==0){
                helper.setGone(R.id.te_guanzhuOrDelete,true);
                helper.setText(R.id.te_guanzhuOrDelete,"+ 关注");
            }else {
                helper.setGone(R.id.te_guanzhuOrDelete,false);
            }
        }
        // app_04cecc colors the lesson name, and app_text_99 colors the text on either side of it.
        ForegroundColorSpan colorSpanKey = new ForegroundColorSpan(context.getResources().getColor(R.color.app_04cecc));
        ForegroundColorSpan colorSpanText = new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_99));
        // The summary is built as three pieces so that their lengths give the span boundaries:
        // start holds the clock-in day count, key the lesson name, and end the completion count
        // and the practice minutes from DateUtils.toMinutes.
        String start="打卡第"+publish.getClockDays()+"天，完成 ";
        String key=publish.getLessonName();
        String end= " 第"+publish.getLessonCompletedAmount()+"次，习练"+ DateUtils.toMinutes(publish.getPlayLength())+"分钟";
        // A null lesson name becomes empty, so the text never contains the word null and
        // key.length() cannot throw; the name span is then empty, such as [9, 9).
        if(key==null){
            key="";
        }
        helper.setText(R.id.punch_card_message,start+key+end);
        // With 5 clock days, start is 9 characters, so a 4-character lesson name is colored over
        // [9, 13), and an end piece for 2 completions and 10 minutes (11 characters) over [13,
        // 24).
        SpannableStringBuilder spannableString = new SpannableStringBuilder(((TextView)helper.getView(R.id.punch_card_message)).getText().toString());
        // One span object per range. Reusing colorSpanText would move it from [0, start) to the
        // later range, so the end range gets its own span.
        spannableString.setSpan(colorSpanText,0,start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpanKey,start.length(),start.length()+key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_99)),start.length()+key.length(),start.length()+key.length()+ end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spanned text replaces the plain text set above, which was only used to read the
        // string back.
        helper.setText(R.id.punch_card_message,spannableString);
        // The adapter itself handles this click, and the bean is stored as the view's tag for
        // onClick to read. Both are reset on every bind, so a recycled row points at its current
        // publish.
        helper.getView(R.id.punch_card_message).setOnClickListener(this);
        helper.getView(R.id.punch_card_message).setTag(publish);

        //添加事件
        helper.addOnClickListener(R.id.img_user_head);
        helper.addOnClickListener(R.id.te_guanzhuOrDelete);
    }

    @Override
    public void onClick(View view) {
        // Picks the target by lesson category. 0 opens the basic lesson by lessonId; 3 the
        // comprehensive lesson, 2 meditation and 4 the plan, each by lessonParentId. Any other
        // category does nothing.
        UserPublishVOSBean userPublishVOSBean=(UserPublishVOSBean)view.getTag();
        switch (userPublishVOSBean.getLessonCategory()){
            case 0:
                // The lesson id is turned into a string by concatenating it with an empty string,
                // so 42 becomes "42".
                BasicBDetailActivity.start(context,""+userPublishVOSBean.getLessonId());
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(context,userPublishVOSBean.getLessonParentId());
                break;
            case 2:
                MeditationDetailActivity.start(context,userPublishVOSBean.getLessonParentId());
                break;
            case 4:
                PlanDetailRouterActivity.launch(context,userPublishVOSBean.getLessonParentId());
                break;
            default:
                break;
        }
    }
}
