/*
 * First of four onboarding screens. It shows the signed-in user's avatar, records that the
 * new-user dialog has been shown, and either moves on to step two or closes. start slides it in
 * from the bottom, and finishWithAnimation from the base class slides it out downward. The toolbar
 * back button also posts the plain string "UserGuidance1" on the default EventBus before closing,
 * while the hardware back key only closes.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;

import de.greenrobot.event.EventBus;

/*
 * 新用户引导Act（个性化方案）
 * */
public class UserGuidance1Act extends UserGuidanceBaseAct {

    @BindView(R.id.cuser_head)
    CircleImageView cuserHead;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * The enter animation is slide-in-up, and 0 gives the launching screen no exit animation.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, UserGuidance1Act.class);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.slide_in_up, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guidance1);
        ButterKnife.bind(this);
        setStatusBarPadding(topLayout);
        initView();
    }

    /**
     * Sets the "1/4" step label and the avatar, then writes the "isshownewuserdialog" preference
     * as true each time this screen opens.
     */
    private void initView() {
        tvTitle.setText("1/4");
        // ua is dereferenced without a null check, so the session must already hold an account.
        UserAccount ua = UserSession.getInstance().getUserAccount();
        // An empty or null big-icon URL skips the network load and shows the bundled user_head
        // image directly.
        if (!TextUtils.isEmpty(ua.u_icon_url_big)) {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, ua.u_icon_url_big, cuserHead, R.mipmap.user_head);
        } else {
            ImageLoader.getInstance().loadResourceIntoActivity(this, R.mipmap.user_head, cuserHead);
        }
        // 设置新用户引导dialog flag
        PrefsHelper.getInstance().put("isshownewuserdialog", true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down (repeat count 0) starts the animated finish, so holding the key
        // does not call it again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithAnimation();
        }
        // super still runs, so the default back-key handling happens in addition to
        // finishWithAnimation.
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.ibBack, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                // String subscribers on the default bus receive this before the screen finishes.
                EventBus.getDefault().post("UserGuidance1");
                finishWithAnimation();
                break;
            case R.id.btnNext:
                UserGuidance2Act.start(this);
                break;
        }
    }
}
