/*
 * Shared base for the four onboarding screens, each of which registers on EventBus in onCreate and
 * unregisters in onDestroy. A GuidanceFinishEvent, whether from the close button or from step
 * four's success, finishes every registered screen at once. Step one uses the slide-down exit and
 * the others finish plainly.
 */
package com.lanvonia.lanvonia.wake.user.guidance;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.GuidanceFinishEvent;

import de.greenrobot.event.EventBus;

public class UserGuidanceBaseAct extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupStatusBar();
    EventBus.getDefault().register(this);
  }

  @OnClick(R.id.tvClose)
  public void onCloseClicked(View view) {
    EventBus.getDefault().post(new GuidanceFinishEvent());
  }

  public void finishWithAnimation() {
    finish();
    overridePendingTransition(0, R.anim.slide_out_down);
  }

  public void onEventMainThread(GuidanceFinishEvent event) {
    if (this instanceof UserGuidance1Act) {
      finishWithAnimation();
    } else {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
