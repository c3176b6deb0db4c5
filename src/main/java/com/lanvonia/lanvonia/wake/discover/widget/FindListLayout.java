/*
 * Hosts a feed of published posts in a RecyclerView, with an optional header that holds a
 * horizontal list of recommended users. Item-child clicks on the feed store the tapped post in
 * currentEntity and currentBean. That shared state is then read by the comment dialog, the comment
 * request, the share listener and reportShare. Follow, delete, like and comment requests go
 * through DiscoverApi or EverydayIdeaApi. On success each one changes the bean in place and
 * refreshes the adapter rather than reloading the feed. Callers fill the feed with setNewData and
 * appendData and show the header with showTuijianHeader.
 */
package com.lanvonia.lanvonia.wake.discover.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.RecommendFansVOListBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSEntity;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.MyRecyclerView;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.activity.AllPinlunListActivity;
import com.lanvonia.lanvonia.wake.discover.activity.LittleVideoPlayActivity;
import com.lanvonia.lanvonia.wake.discover.adapter.FindListAdapter;
import com.lanvonia.lanvonia.wake.discover.adapter.TuijianListAdapter;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindListLayout extends RelativeLayout implements TextWatcher {

    @BindView(R.id.recy_find_list)
    public MyRecyclerView recyFindList;
    //推荐、关注的列表
    private RecyclerView tuijianRecycler;
    private TuijianListAdapter tuijianAdapter;
    private RelativeLayout tuijianTopLayout;
    private TextView tuijianTitle;
    public FindListAdapter adapter;
    private UserPublishVOSEntity currentEntity;
    private UserPublishVOSBean currentBean;
    /**
     * When true, setNewData also scrolls the feed back to the first item. It is set only through
     * setNestScro.
     */
    private boolean nestScroll;

    public FindListLayout(Context context) {
        super(context,null);
        init();
    }

    public FindListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FindListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * ButterKnife.bind must run right after inflating, before recyFindList is used below. The
     * header is inflated without a parent, and showTuijianHeader adds it to the adapter later.
     */
    private void init() {
        View.inflate(getContext(), R.layout.layout_find_list, this);
        ButterKnife.bind(this);

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tuijian_guanzhu_list, null);
        tuijianTitle = (TextView) headerView.findViewById(R.id.te_tuijian);
        tuijianRecycler = (RecyclerView) headerView.findViewById(R.id.recy_tuijian_list);
        tuijianTopLayout = (RelativeLayout) headerView.findViewById(R.id.rel_top);

        tuijianRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyFindList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The feed adapter starts with no data. This layout is passed as its Context.
        adapter = new FindListAdapter(null,getContext());
        tuijianAdapter = new TuijianListAdapter(R.layout.layout_tuijian_coach_list_item);
        tuijianRecycler.setAdapter(tuijianAdapter);
        recyFindList.setAdapter(adapter);
        tuijianRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendFansVOListBean entity = (RecommendFansVOListBean) adapter.getItem(position);
                if (entity == null) return;
                // Every action on a recommended user requires login, checked through the shared
                // BaseActivity instance.
                if (!BaseActivity.getInstance().checkLogin()) return;

                if (view.getId() == R.id.img_head) {
                    // Opens the profile only when WindowUtils reports that UserDetailsActivity is
                    // not already on top.
                    if (!WindowUtils.isActivityTop(getContext(), "com.lanvonia.lanvonia.wake.mine.UserDetailsActivity")){
                        UserDetailsActivity.start(getContext(), entity.getUserId());
                    }
                } else {
                    if (view.getId() == R.id.te_guanZhu) {
                        // Follow is sent only when isFollow is 0. Tapping an already followed user
                        // does nothing.
                        if (entity.getIsFollow() == 0) {
                            follow(1, entity, null, position);
                        }
                    }
                }
            }
        });
        recyFindList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped post becomes the current one before any branch runs, so later async
                // callbacks and the share listener act on it. Items without a subjectBean are
                // ignored.
                currentEntity = (UserPublishVOSEntity) adapter.getItem(position);
                currentBean = currentEntity.subjectBean;
                if (currentBean == null) return;
                switch (view.getId()) {
                    case R.id.img_user_head:
                        if (!BaseActivity.getInstance().checkLogin()) return;
                        com.lanvonia.lanvonia.wake.mine.UserDetailsActivity.start(getContext(), currentBean.getUserId());
                        break;
                    // Opening the video needs no login and is skipped when the publish id is 0.
                    case R.id.img_video_bac:
                        int id = currentBean.getUserPublishId();
                        if (id != 0)
                            LittleVideoPlayActivity.start(getContext(), id);
                        break;
                    case R.id.line_send_comment:
                    case R.id.te_comment_size:
                        if (!BaseActivity.getInstance().checkLogin()) return;
                        showCommentDialog();
                        // The keyboard is also shown again 200 ms after the dialog appears, from
                        // its OnShowListener.
                        KeyboardUtils.showKeyboard(commentEdit);
                        break;
                    case R.id.te_guanzhuOrDelete:
                        if (!BaseActivity.getInstance().checkLogin()) return;
                        // The post's author sees this button as delete, behind a confirmation
                        // dialog. Anyone else can only follow, and only while fansStatus is 0.
                        if (currentUserId == currentBean.getUserId()) {
                            confirmDelete(currentBean.getUserPublishId(),position);
                        } else {
                            if (currentBean.getFansStatus() == 0)
                                follow(2, null, currentBean, position);
                        }
                        break;
                    case R.id.te_share_size:
                        // The cast requires the layout's context to be an Activity. shareListener
                        // reports the outcome for currentBean.
                        new ShareDialog(getContext(), new ShareHelper((Activity) getContext(), currentBean.getShareBean(), shareListener));
                        break;
                    case R.id.te_see_all_comment:
                        Intent intent = new Intent(getContext(), AllPinlunListActivity.class);
                        intent.putExtra("dailyId", currentBean.getUserPublishId());
                        getContext().startActivity(intent);
                        break;

                    case R.id.te_thumbs_size:
                        if (!BaseActivity.getInstance().checkLogin()) return;
                        // A like is sent only while favourStatus is 0 and the tap is not a fast
                        // repeat, so each post gets at most one like per load.
                        if (currentBean.getFavourStatus() == 0 && !ClickUtils.isFastClick()) {
                            praise(currentBean, position);
                        }
                        break;

                }
            }
        });
    }

    /**
     * This is read once when the instance is created; field initializers run before the
     * constructor body calls init. It is not refreshed if the session's account changes later.
     */
    private long currentUserId = UserSession.getInstance().getUserAccount().id;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps the comment at 300 characters. For example, a paste that makes the text 305 long
        // shows a toast, keeps the first 300 and moves the cursor to the end. The setText call
        // fires this method again with length 300, which takes the first branch and writes
        // "300/300".
        if (s.length() <= 300) {
            commentCountView.setText(s.length() + "/300");
        } else {
            ToastUtils.show("最多输入300字");
            commentCountView.setText("300/300");
            CharSequence newMessage = s.subSequence(0, 300);
            commentEdit.setText(newMessage);
            commentEdit.setSelection(newMessage.length());
        }
    }

    public void setNestScro(boolean enable) {
        nestScroll = enable;
        // Also sets whether the feed takes part in nested scrolling with a scrolling parent.
        recyFindList.setNestedScrollingEnabled(enable);
    }

    private View headerView;

    public void showTuijianHeader(boolean yn, int type) {
        if (yn) {
            // The parent check keeps the header from being added twice on repeated calls. Passing
            // false leaves an existing header in place.
            if (headerView.getParent() == null) {
                adapter.addHeaderView(headerView);
            }
            // Only types 1 and 3 set a title. Any other type keeps the previous text.
            if (type == 1) {
                tuijianTitle.setText("推荐");
            } else if (type == 3) {
                tuijianTitle.setText("推荐老师");
            }
        }
    }

    public void setTuijianNewData(List<RecommendFansVOListBean> recommendFansVOList) {
        // An empty or null list hides the header's top area but leaves the old items in
        // tuijianAdapter.
        if (recommendFansVOList == null || recommendFansVOList.isEmpty()) {
            tuijianTopLayout.setVisibility(GONE);
        } else {
            tuijianAdapter.setNewData(recommendFansVOList);
            tuijianTopLayout.setVisibility(VISIBLE);
        }
    }

    public void setNewData(List<UserPublishVOSBean> UserPublishVOSList) {
        // A null or empty list returns without clearing the feed, so the previous posts stay on
        // screen.
        if (UserPublishVOSList == null || UserPublishVOSList.isEmpty()) {
            return;
        } else {
            // Each bean is wrapped in a UserPublishVOSEntity, the item type the adapter and the
            // click handler expect.
            List<UserPublishVOSEntity> list = new ArrayList<>();
            for (UserPublishVOSBean itemBean : UserPublishVOSList) {
                list.add(new UserPublishVOSEntity(itemBean));
            }
            adapter.setNewData(list);
            recyFindList.setEnabled(true);
            if (nestScroll)
                recyFindList.scrollToPosition(0);
        }
    }

    /**
     * recyFindList 追加数据
     */
    public void appendData(List<UserPublishVOSBean> list) {
        // Null or empty pages are ignored. Otherwise the new items go after the existing ones
        // without touching the scroll position.
        if (list == null || list.isEmpty()) return;
        List<UserPublishVOSEntity> list1 = new ArrayList<>();
        for (UserPublishVOSBean itemBean : list) {
            list1.add(new UserPublishVOSEntity(itemBean));
        }
        adapter.addData(list1);
        recyFindList.setEnabled(true);
    }

    /**
     * 删除动态
     */
    private void confirmDelete(final int id, final int position) {
        // Returns without a dialog when the photopicker lifecycle check rejects the current
        // context.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(getContext())) return;
        CommonTipsDialog dialog = CommonTipsDialog.show(getContext());
        dialog.setTip("是否要删除该条动态？");
        dialog.setButtonTexts("取消", "确定");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // The delete request is sent for whichever button value the dialog passes.
                deletePublish(id, position);
            }
        });
    }


    private EditText commentEdit;
    private TextView commentCountView;
    private Dialog commentDialog;

    /**
     * Builds a new bottom dialog on each call and replaces commentEdit and commentCountView. This
     * layout is the edit text's TextWatcher, so onTextChanged updates the counter of the latest
     * dialog.
     */
    private void showCommentDialog() {
        commentDialog = new Dialog(getContext(), R.style.dialog_bottom_full);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setCancelable(true);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = View.inflate(getContext(), R.layout.dialog_everydayidea_pinglun, null);
        commentEdit = ((EditText) view.findViewById(R.id.ed_pinglun));
        commentEdit.addTextChangedListener(this);
        commentCountView = ((TextView) view.findViewById(R.id.te_pinglun_size));
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_call);
        TextView pinglun = (TextView) view.findViewById(R.id.te_pinglun);

        // The checkbox in the shared comment layout is hidden and unused here.
        checkBox.setVisibility(GONE);
        commentEdit.setHint("说点什么吧...");

        pinglun.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap is dropped before any checks, so a double tap cannot send the
                // comment twice.
                if (ClickUtils.isFastClick()) return;
                String content = commentEdit.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.show("请输入评论内容");
                    return;
                }
                // The filtered text is used only if it is not empty. Otherwise the trimmed input
                // is sent as is.
                String content1 = StringUtils3.filterContent(content);
                if (!content1.isEmpty()) {
                    content = content1;
                }
                KeyboardUtils.hideKeyboardForView(getContext(), v);
                commentDialog.dismiss();
                setPinglun(content);
            }
        });
        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
                // The 200 ms delay gives the dialog window time to take focus before the keyboard
                // is requested.
                commentEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentEdit);
                    }
                }, 200);
            }
        });
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard however the dialog closes, including an outside tap or the
                // back key.
                KeyboardUtils.hideKeyboardForView(getContext(), commentEdit);
            }
        });
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        commentDialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 发评论（点评）
     *
     * @param content 评论内容
     */
    private void setPinglun(String content) {
        // The loading dialog is dismissed only in onSuccess and onError.
        LoadingDialog2.show(getContext());
        EverydayIdeaApi.sendCommentWithType(1,
                3, 0, currentBean.getUserPublishId(), 2, content, "comment",
                new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String response) {
                        LoadingDialog2.dismiss(getContext());
                        // On success the post shows the new comment's text and nickname as its
                        // latest comment, and its comment count goes up by one. The whole feed is
                        // then redrawn.
                        AddCommentBean addCommentBack = GsonHolder.GSON.fromJson(response, AddCommentBean.class);
                        ToastUtils.show("发送成功");
                        commentEdit.setText("");
                        UserCommentVO vo = addCommentBack.commentVO;
                        currentBean.setCommentContent(vo.getCommentContent());
                        currentBean.setCommentNickname(vo.getNickname());
                        currentBean.setCommentNum(currentBean.getCommentNum() + 1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        LoadingDialog2.dismiss(getContext());
                    }
                });
    }

    /**
     * 关注
     *
     * @param type       1是关注推荐部分，2是关注发布内容中的user
     */
    private void follow(final int type, final RecommendFansVOListBean fans, final UserPublishVOSBean publishVOS, final int position) {
        // type chooses which bean gives the user id: fans for 1, publishVOS for 2. The other bean
        // may be null and is never read for that type.
        DiscoverApi.addFans(type == 1 ? fans.getUserId() : publishVOS.getUserId(), this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                ToastUtils.show("关注成功");
                if (type == 1) {
                    fans.setIsFollow(1);
                    // A recommended-user follow updates only its row in the header list. A
                    // post-author follow redraws the whole feed, because the same author may
                    // appear on several posts.
                    tuijianAdapter.notifyItemChanged(position);
                } else {
                    publishVOS.setFansStatus(1);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 删除
     */
    private void deletePublish(int userPublishId, final int position) {
        DiscoverApi.delPublish(userPublishId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                ToastUtils.show("删除成功");
                // The feed may have been replaced or shortened while the request ran. For example,
                // a position of 4 after a reload down to 3 items is skipped instead of removed.
                if (position >= adapter.getData().size()) {
                    return;
                }
                adapter.remove(position);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 点赞
     */
    private void praise(final UserPublishVOSBean currentBean, final int position) {
        DiscoverApi.doFavour(currentBean.getUserPublishId(), this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                // The local state changes only when the response's success field is "1". Other
                // responses leave the like button as it was.
                String success = JsonUtils.getStringFromJson(response, "success");
                if (success.equals("1")) {
                    Map<String, Object> statusMap = new HashMap<>();
                    statusMap.put("用户WID", UserSession.getInstance().getUserAccount().wid);
                    statusMap.put("帖子ID", currentBean.getUserPublishId() + "");
                    currentBean.setFavourStatus(1);
                    currentBean.setFavourNum(currentBean.getFavourNum() + 1);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 分享统计
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // The share is counted on the server as soon as sharing starts, before the result is
            // known.
            reportShare();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Map<String, Object> statusMap = new HashMap<>();
            statusMap.put("用户WID", UserSession.getInstance().getUserAccount().wid);
            statusMap.put("帖子ID", currentBean.getUserPublishId() + "");
            statusMap.put("分享类型", platform.getName());
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error whose message contains "2008" shows a toast that names the target
            // platform's app, or a generic name. Every other error shows the plain failure toast.
            if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {
                String app = "";
                switch (platform) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                        app = "微信";
                        break;
                    case QQ:
                    case QZONE:
                        app = "QQ";
                        break;
                    case SINA:
                        app = "微博";
                        break;
                    default:
                        app = "相关应用";
                        break;
                }
                ToastUtils.show("请先安装" + app);
                return;
            }
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("取消分享");
        }
    };

    /**
     * Does nothing when no post has been tapped yet. The response is not used.
     */
    private void reportShare() {
        if (currentBean == null) return;
        DiscoverApi.addPublishShare(currentBean.getUserPublishId(), this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

}
