/*
 * A FrameLayout that inflates the share layout into itself and turns a tap on one of five platform
 * buttons into a single ShareListener.onShare call carrying the matching SHARE_MEDIA value. The
 * click wiring comes from ButterKnife.bind in initView, which reaches onClick through
 * ShareView_ViewBinding.
 */
package com.lanvonia.lanvonia.wake.order.result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;

/**
 * 功能：分享样式
 */

public class ShareView extends FrameLayout {

    public ShareView(@NonNull Context context) {
        super(context);
        // Each constructor inflates and binds right after super, so the buttons are wired however
        // the view is created.
        initView();
    }

    public ShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private ShareListener shareListener;

    /**
     * Returns this for chaining. Passing null silences the buttons, because onClick then returns
     * early.
     */
    public ShareView setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    private void initView() {
        inflate(getContext(), R.layout.view_share, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.weibo_check, R.id.weixin_check, R.id.pengyouquan_check, R.id.qq_check, R.id.qzone_check})
    public void onClick(View view) {
        if (shareListener == null) {
            return;
        }
        // For example, a tap on qq_check sends SHARE_MEDIA.QQ. An ID outside the five cases
        // matches nothing and sends nothing.
        switch (view.getId()) {
            case R.id.weibo_check:
                shareListener.onShare(SHARE_MEDIA.SINA);
                break;
            case R.id.weixin_check:
                shareListener.onShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.pengyouquan_check:
                shareListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq_check:
                shareListener.onShare(SHARE_MEDIA.QQ);
                break;
            case R.id.qzone_check:
                shareListener.onShare(SHARE_MEDIA.QZONE);
                break;
        }
    }

    interface ShareListener{
        void onShare(SHARE_MEDIA socialMedia);
    }
}
