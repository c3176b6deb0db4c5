/*
 * Hosts a screen for watching a live class (type 1) or its playback (type 2). It reads a
 * serialized live bean, a Param and the type from the launching Intent, puts a video fragment
 * above chat, document, award and question fragments, and a radio group switches which of those
 * frames is visible. For type 1 it also builds a WatchLivePresenter over those fragments, and
 * WatchView callbacks let the presenter set through setPresenter open sign-in, survey, lottery and
 * input dialogs. A floating InputView attached to the window collects chat text. It closes on
 * outside touches, configuration changes and leaving the app. EventBus purchase events make
 * onRestart enter the live again once, and a CloseWatchEvent posted in onStart finishes every
 * other instance whose start time differs.
 */
package com.pelvador.uilibs.watch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvador.business.MessageServer;
import com.pelvador.business.WatchLive;
import com.pelvador.business.data.Survey;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.chat.ChatContract;
import com.pelvador.uilibs.chat.ChatFragment;
import com.pelvador.uilibs.util.ActivityUtils;
import com.pelvador.uilibs.util.ShowLotteryDialog;
import com.pelvador.uilibs.util.SignInDialog;
import com.pelvador.uilibs.util.SurveyPopu;
import com.pelvador.uilibs.util.emoji.InputUser;
import com.pelvador.uilibs.util.emoji.InputView;
import com.pelvador.uilibs.util.emoji.KeyBoardManager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.events.LiveEvent;
import com.lanvonia.lanvonia.events.MarkerEventTwenty;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RespAppLiveBean;
import com.lanvonia.lanvonia.wake.liveyoga.event.CloseWatchEvent;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveLessonDetailFragment;

import de.greenrobot.event.EventBus;

public class WatchActivity extends FragmentActivity implements WatchContract.WatchView {

  public static final String TAG = "WatchActivity";


  public CommonLiveLessonDetailFragment commonLiveLessonDetailFragment; //问答 互动/留言板
  public WatchLiveFragment liveFragment;  //直播
  public WatchPlaybackFragment playbackFragment;  //回看
  public ChatFragment chatFragment; //聊天
  public AwardFragment awardFragment;  //获奖名单
  public DocumentFragment PPTFragment; //ppt

  /**
   * Tab frames whose visibility the radio group switches so that one content area shows at a time;
   * contentVideo is only looked up in extraSettings.
   */
  private FrameLayout contentPPT,contentAward,contentChat,contentHomework,contentVideo;
  private View commentLayout;
  private EditText editText;
  private TextView textSend;
  InputView inputView;
  private Param param;
  /**
   * Set by changeOrientation and by changeSmallOrientation/changeFullOrientation; true while the
   * detail panel is hidden for landscape.
   */
  public boolean isFullscreen;

  private RespAppLiveBean appLiveBean;
  private AppLive appLive;
  private WatchContract.WatchPresenter mPresenter;
  private SignInDialog signInDialog;
  private SurveyPopu popu;
  private ShowLotteryDialog lotteryDialog;
  /**
   * 1 while the chat tab is selected and 2 after the question tab; the InputView send callback
   * forwards text only when this is 1.
   */
  public int chatEvent = 1;

  /**
   * Packs type, detail bean and Param as extras; Android requires FLAG_ACTIVITY_NEW_TASK when the
   * starting context is not an Activity, such as a service or application context.
   */
  public static void start(Context context, int type, Param param, RespAppLiveBean detailBean){
    Intent starter = new Intent(context, WatchActivity.class);
    starter.putExtra("type", type);
    starter.putExtra("detail",detailBean);
    starter.putExtra("param",param);
    if(!(context instanceof Activity)){
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(starter);
  }

  /**
   * Window flags must be applied before setContentView, and parseIntent must run before initView
   * because initView branches on type and reads appLiveBean.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    beforeSetContentView();
    setContentView(R.layout.watch_activity);
    parseIntent();
    initView();
    EventBus.getDefault().register(this);
  }



  private void parseIntent() {
    Intent intent = getIntent();
    // The detail extra must be present, because its live field is read on the next line.
    appLiveBean = (RespAppLiveBean) intent.getSerializableExtra("detail");
    appLive = appLiveBean.live;
    param = (Param) intent.getSerializableExtra("param");
    // A missing type extra falls back to 1, the live mode.
    type = intent.getIntExtra("type", 1);
  }

  /**
   * Finds the child live whose id matches getLiveId(); returns null when there is no child list or
   * no child matches.
   */
  private AppLive getCurrentChild(){
    if(appLiveBean.clives == null){
      return null;
    }
    long id = getLiveId();
    for(AppLive appLive:appLiveBean.clives){
      if(appLive.id == id){
        return appLive;
      }
    }
    return null;
  }

  /**
   * Returns 0 if the bean, its live or its child list is null. A parent id of 0 picks the first
   * child's id, otherwise the live's own id; for example pid 0 with children [7, 9] gives 7, and
   * pid 3 gives live.id. With pid 0 the child list must be non-empty.
   */
  private long getLiveId() {
    if (null == appLiveBean || null == appLiveBean.live || null == appLiveBean.clives) {
      return 0;
    }

    long pid = appLiveBean.live.live2_parent_id;
    return (0 == pid) ? appLiveBean.clives.get(0).id : appLiveBean.live.id;
  }


  /**
   * Translucent, fullscreen, keep-screen-on window; the soft keyboard starts hidden and pans the
   * layout instead of resizing it.
   */
  private void beforeSetContentView() {
    this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    this.getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  /**
   * True when the touch falls outside the input view's on-screen rectangle, false when v is GONE.
   * Bounds are strict, so a touch exactly on an edge counts as outside. Example: content at left
   * 0, top 1500, 1080 wide and 300 tall; a touch at y 1200 is above top, so the result is true.
   */
  public boolean isShouldHideInput(View v,MotionEvent event) {
    if(v.getVisibility() == View.GONE){ return false; }
    int[] l = { 0, 0 };
    inputView.getContentView().getLocationInWindow(l);
    int left = l[0], top = l[1],
        bottom = top + inputView.getContentView().getHeight(),
        right = left + inputView.getContentView().getWidth();
    boolean isInEt = event.getX() > left && event.getX() < right
        && event.getY() > top && event.getY() < bottom;
    return !isInEt;
  }

  private RadioGroup radio_tabs;
  private RadioButton radioBtn_chat,radioBtn_homework,radioBtn_doc;
  /**
   * Computed in onWindowFocusChanged as the screen y where the video frame ends.
   */
  public int topHeight;
  /**
   * 1 builds WatchLiveFragment and the presenter, 2 builds WatchPlaybackFragment; other values
   * build neither video fragment.
   */
  private int type;

  private void initView() {
    // 加载聊天fragment
    chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.contentChat);
    PPTFragment = (DocumentFragment) getSupportFragmentManager().findFragmentById(R.id.contentDoc);
    awardFragment = (AwardFragment) getSupportFragmentManager().findFragmentById(R.id.contentDetail);
    commonLiveLessonDetailFragment = (CommonLiveLessonDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentQuestion);

    // Starts with keyboard heights saved for portrait and landscape; the height listener below
    // stores newly measured values back per orientation.
    inputView = new InputView(this, KeyBoardManager.getKeyboardHeight(this),
            KeyBoardManager.getKeyboardHeightLandspace(this));
    inputView.add2Window(this);
    inputView.setClickCallback(new InputView.ClickCallback() {
      @Override public void onEmojiClick() {
      }
    });
    inputView.setOnSendClickListener(new InputView.SendMsgClickListener() {
      @Override public void onSendClick(String msg, InputUser extraUser) {
        if(chatFragment != null && chatEvent == 1){
          chatFragment.performSend(msg, chatEvent);
        }
      }
    });
    inputView.setOnHeightReceivedListener(new InputView.KeyboardHeightListener() {
      @Override public void onHeightReceived(int orientation, int height) {
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
          KeyBoardManager.setKeyboardHeight(WatchActivity.this,height);
        }else{
          KeyBoardManager.setKeyboardHeightLandspace(WatchActivity.this,height);
        }
      }
    });


    ll_detail = (LinearLayout) findViewById(R.id.ll_detail);

    contentPPT = (FrameLayout) findViewById(R.id.contentDoc);
    contentAward = (FrameLayout) findViewById(R.id.contentDetail);
    contentChat = (FrameLayout) findViewById(R.id.contentChat);
    contentHomework = (FrameLayout) findViewById(R.id.contentQuestion);
    radioBtn_homework = (RadioButton) findViewById(R.id.rb_question);
    radioBtn_chat = (RadioButton) findViewById(R.id.rb_chat);

    // Chat label and visible frame differ by mode; the playback settings made here are overridden
    // later by setVisibleByLiveType.
    if (type == 1) {
      radioBtn_homework.setVisibility(View.VISIBLE);
      //默认加载聊天页面
      contentChat.setVisibility(View.VISIBLE);
      radioBtn_chat.setText("直播聊天");
    }

    if (type == 2) {
      radioBtn_chat.setText("评论");
      contentChat.setVisibility(View.VISIBLE);
    }

    radio_tabs = (RadioGroup) findViewById(R.id.radio_tabs);
    radioBtn_doc = (RadioButton) findViewById(R.id.rb_doc);
    // Each branch shows exactly one frame and hides the other three. The doc and award tabs leave
    // chatEvent untouched, so it keeps its last chat or question value. The keyboard is hidden
    // after every switch.
    radio_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_chat) {
          chatEvent = 1;

          contentChat.setVisibility(View.VISIBLE);
          contentPPT.setVisibility(View.GONE);
          contentAward.setVisibility(View.GONE);
          contentHomework.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_doc) {
          contentPPT.setVisibility(View.VISIBLE);
          contentChat.setVisibility(View.GONE);
          contentAward.setVisibility(View.GONE);
          contentHomework.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_question) {
          //问答切换为留言模式
          chatEvent = 2;

          contentPPT.setVisibility(View.GONE);
          contentAward.setVisibility(View.GONE);
          contentHomework.setVisibility(View.VISIBLE);
          contentChat.setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_detail) {
          contentPPT.setVisibility(View.GONE);
          contentChat.setVisibility(View.GONE);
          contentHomework.setVisibility(View.GONE);
          contentAward.setVisibility(View.VISIBLE);
        }
        KeyboardUtils.hideKeyboard(WatchActivity.this);
      }
    });



    if (chatFragment == null) {
      chatFragment = ChatFragment.newInstance(type,false);
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), chatFragment,
          R.id.contentChat);
    }

    if (PPTFragment == null) {
      PPTFragment = DocumentFragment.newInstance();
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), PPTFragment,
          R.id.contentDoc);
    }

        // In live mode the question fragment is created only when none was restored; playback
        // creates its own in the branch further down.
        if(commonLiveLessonDetailFragment == null) {
            if(type == 1){
              commonLiveLessonDetailFragment = CommonLiveLessonDetailFragment.newInstance(appLiveBean,type);
              ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),commonLiveLessonDetailFragment,R.id.contentQuestion);
            }
        }

        if (awardFragment == null) {
          // A parent live uses its first child's id, otherwise the live's own id, so the child
          // list must be non-empty for a parent live.
          long id = appLiveBean.live.isPLive() ? appLiveBean.clives.get(0).id : appLiveBean.live.id;
            awardFragment = AwardFragment.newInstance(id);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    awardFragment, R.id.contentDetail);
        }

        // The presenter exists only in live mode, so in playback presenter stays null and
        // changeOrientation skips the scale-type changes.
        if(liveFragment == null && type == 1){
            liveFragment = WatchLiveFragment.newInstance(appLive,appLiveBean.distributionMarketingLink);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), liveFragment,
                    R.id.contentVideo);
            presenter = new WatchLivePresenter(liveFragment,PPTFragment,chatFragment,commonLiveLessonDetailFragment,this,param,appLive);
        }

    if (playbackFragment == null && type == 2) {

      AppLive currentChild = getCurrentChild();
      playbackFragment = WatchPlaybackFragment.newInstance(appLive, appLiveBean.distributionMarketingLink,currentChild);
      // Gives the playback fragment a back-reference to this view for its callbacks.
      playbackFragment.watchView = this;
      commonLiveLessonDetailFragment = CommonLiveLessonDetailFragment.newInstance(appLiveBean,type);
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),commonLiveLessonDetailFragment,R.id.contentQuestion);
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
          playbackFragment, R.id.contentVideo);
    }

    //按直播类型 可见设置
    setVisibleByLiveType();
    //额外设置
    extraSettings();
  }

  /** 按直播类型 可见设置 */
  private void setVisibleByLiveType() {
    // Playback hides the whole tab bar and leaves only the question frame visible.
    if(type == 2){
      radio_tabs.setVisibility(View.GONE);
      contentHomework.setVisibility(View.VISIBLE);
      contentChat.setVisibility(View.GONE);
    }

    // Layout 1 hides the doc tab, 2 and 3 show it, and any other value leaves it as set in XML.
    switch (appLive.live2_layout) {
      case 1:
        radioBtn_doc.setVisibility(View.GONE);
        contentPPT.setVisibility(View.GONE);
        break;
      case 2:
      case 3:
        radioBtn_doc.setVisibility(View.VISIBLE);
        contentPPT.setVisibility(View.VISIBLE);
        break;
    }
    // Whichever case ran, the document frame ends hidden; only the doc tab's visibility depends on
    // the layout, and the frame appears when that tab is chosen.
    contentPPT.setVisibility(View.GONE);
  }

  private LinearLayout ll_detail;
  WatchLivePresenter presenter;
  /**
   * Wires the separate comment bar used by showCommentLayout/hideCommentLayout and looks up
   * contentVideo for the topHeight measurement.
   */
  private void extraSettings() {
    commentLayout = findViewById(R.id.layout_comment);
    editText = (EditText) findViewById(R.id.edit_comment);
    textSend = (TextView) findViewById(R.id.text_send);
    contentVideo =  (FrameLayout) findViewById(R.id.contentVideo);

    // Tapping the comment overlay itself closes it along with the keyboard.
    commentLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        KeyboardUtils.hideKeyboard(WatchActivity.this);
        commentLayout.setVisibility(View.GONE);
      }
    });

    // Closes the bar first, ignores empty input, sends only when the current presenter also
    // implements ChatContract.ChatPresenter, then clears the field.
    textSend.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        KeyboardUtils.hideKeyboard(WatchActivity.this);
        commentLayout.setVisibility(View.GONE);
        String comment = editText.getText().toString();
        if (TextUtils.isEmpty(comment)) {
          return;
        }
        if(mPresenter instanceof ChatContract.ChatPresenter){
          ((ChatContract.ChatPresenter) mPresenter).sendChat(comment);
        }
        editText.setText("");
      }
    });
  }

  /**
   * A positive inputType sets a new limit on the input view; zero or less keeps the previous
   * limit.
   */
  @Override public void showChatView(boolean isShow,InputUser inputUser,int inputType) {
    if(inputType>0){
        inputView.setLimitNo(inputType);
    }
    inputView.show(isShow,inputUser);
  }

  /**
   * The dialog is created once and reused; each call resets its id and countdown and replaces the
   * click listener before showing.
   */
  @Override public void showSignIn(String signInId,final int countDownTime) {
    if(signInDialog == null){
      signInDialog = new SignInDialog(this);
    }
    signInDialog.setSignInId(signInId);
    signInDialog.setCountDownTime(countDownTime);
    signInDialog.setOnSignInClickListener(new SignInDialog.OnSignInClickListener() {
      @Override public void signIn(String id) {
        mPresenter.signIn(id);
      }
    });
    signInDialog.show();
  }

  @Override public void dismissSignIn() {
    if(signInDialog != null) signInDialog.dismiss();
  }


  /**
   * The popup and its submit listener are created once; later calls only swap the survey and show
   * it again at the top-left of the content view.
   */
  @Override public void showSurvey(Survey survey) {
    if(popu == null){
      popu = new SurveyPopu(this);
      popu.setOnSubmitClickListener(new SurveyPopu.OnSubmitClickListener() {
        @Override public void onSubmitClick(Survey survey, String answer) {
          mPresenter.submitSurvey(survey,answer);
        }
      });
    }
    popu.setSurvey(survey);
    popu.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
  }

  @Override public void dismissSurvey() {
    if(popu != null) popu.dismiss();
  }

  /**
   * Toggles on the requested orientation, not the sensor one. Portrait goes to landscape
   * fullscreen with FIT_DEFAULT scaling and the detail panel hidden. Any other value, including
   * unspecified, goes to portrait with FIT_XY and the panel shown. Returns the orientation just
   * requested.
   */
  @Override
  public int changeOrientation() {
    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) { //竖屏
      isFullscreen = true;
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.getWindow().getDecorView().invalidate();
      if(liveFragment != null) {
        liveFragment.showCommentControlLayout();
        liveFragment.showTipsShareAppLive();
        if(presenter != null){
          liveFragment.setScaleButtonText(WatchLive.FIT_DEFAULT);
          presenter.getWatchLive().setScaleType(WatchLive.FIT_DEFAULT);
        }
      }

      //隐藏
      ll_detail.setVisibility(View.GONE);

    } else { //横
      isFullscreen = false;
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      WindowManager.LayoutParams params = this.getWindow().getAttributes();
      this.getWindow().setAttributes(params);
      this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      if(liveFragment != null) {
        liveFragment.hideCommentControlLayout();
        liveFragment.showTipsShareAppLive();
        if(presenter != null){
          liveFragment.setScaleButtonText(WatchLive.FIT_XY);
          presenter.getWatchLive().setScaleType(WatchLive.FIT_XY);
        }
      }

      //显示
      ll_detail.setVisibility(View.VISIBLE);
    }
    return getRequestedOrientation();
  }

  @Override public void setPresenter(WatchContract.WatchPresenter watchPresenter) {
    mPresenter = watchPresenter;
  }

  @Override public void showToast(String s) {
    Toast.makeText(this,s,Toast.LENGTH_SHORT).show();
  }

  @Override public void showToast(int resId) {
    Toast.makeText(this,resId,Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showNotice(String notice) {
  }

  @Override
  public void dismissNotice() {
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  /**
   * The dialog is reused across messages. Clearing the two focus flags lets its window take
   * keyboard focus, and ADJUST_RESIZE shrinks it when the keyboard opens.
   */
  @Override public void showLottery(MessageServer.MsgInfo msg) {
    if (null == lotteryDialog) {
      lotteryDialog = new ShowLotteryDialog(this);
    }
    lotteryDialog.setMessageInfo(msg);
    lotteryDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    lotteryDialog.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    lotteryDialog.show();
  }

  @Override
  public void showCommentLayout() {
    commentLayout.setVisibility(View.VISIBLE);
    KeyboardUtils.showKeyboard(editText);
  }

  @Override
  public void hideCommentLayout() {
    commentLayout.setVisibility(View.GONE);
    KeyboardUtils.hideKeyboard(WatchActivity.this);
  }

  /**
   * Changes only the detail panel and flag; the requested orientation is left alone, unlike
   * changeOrientation.
   */
  public void changeSmallOrientation() {
    ll_detail.setVisibility(View.VISIBLE);
    isFullscreen = false;
  }
  public void changeFullOrientation() {
    ll_detail.setVisibility(View.GONE);
    isFullscreen = true;
  }

  /**
   * In landscape, playback hands the back press to its fragment and live mode rotates back to
   * portrait; the activity closes only from other orientations.
   */
  @Override public void onBackPressed() {
    if(playbackFragment != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && type == 2){
      playbackFragment.backClick();
      return;
    }

    if(liveFragment != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && type == 1){
      changeOrientation();
      return;
    }

    super.onBackPressed();
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The floating input panel is closed on every configuration change, such as rotation.
    inputView.dismiss();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Matches the register in onCreate; pending HTTP requests tagged "WatchActivity" are cancelled
    // with the screen.
    EventBus.getDefault().unregister(this);
    HttpClient.getInstance().cancelByTag("WatchActivity");
  }

  /**
   * Timestamp of the latest onStart; CloseWatchEvent compares against it to tell this instance
   * from others.
   */
  private long enterTime;
  private boolean buyLiveVIPSuccess = false;

  @Override protected void onStart() {
    super.onStart();
    enterTime = System.currentTimeMillis();
    // Every other registered WatchActivity has a different enterTime and finishes; this instance
    // receives its own event with an equal time and stays.
    EventBus.getDefault().post(new CloseWatchEvent(enterTime));
  }

  /**
   * After a purchase event the live is entered again, once: the flag is reset here.
   */
  @Override protected void onRestart() {
    super.onRestart();

    if (buyLiveVIPSuccess) {
      buyLiveVIPSuccess = false;
      LiveApiHelper.enterLive(appLive, this, TAG);
    }
  }

  /**
   * Closes the floating input when the user leaves the app, for example by pressing Home.
   */
  @Override protected void onUserLeaveHint() {
    if (null != inputView) {
      inputView.dismiss();
    }
    super.onUserLeaveHint();
  }

  /**
   * Playback refreshes its player view mode on focus changes. topHeight adds the visible frame's
   * top, the content view's top and the video height; for example 60 + 0 + 608 gives 668.
   */
  @Override public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);

    if (null != playbackFragment && type == 2) {
      playbackFragment.updatePlayerViewMode();
    }
    Rect rect= new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    int top = rect.top;
    int top2 = getWindow().findViewById(android.R.id.content).getTop();
    if(contentVideo != null) {
      topHeight = top + top2 + contentVideo.getHeight();
    }
  }

  /**
   * Only a purchase for the live shown here marks the flag, so onRestart re-enters this live.
   */
  public void onEventMainThread(LiveEvent liveEvent) {
    if (liveEvent.live.id == appLive.id) {
      buyLiveVIPSuccess = true;
    }
  }

  /**
   * Any MarkerEventTwenty marks the flag, whatever live it concerns.
   */
  public void onEventMainThread(MarkerEventTwenty liveEvent) {
    buyLiveVIPSuccess = true;
  }

  /**
   * A press outside the visible input panel closes it and returns false without dispatching, so
   * the touch does not reach the views underneath; all other touches pass through normally.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    //点击非输入框区域时 隐藏输入框
    if (event.getAction() == MotionEvent.ACTION_DOWN && inputView.getContentView().getVisibility() == View.VISIBLE) {
        if (isShouldHideInput(inputView.getContentView(), event)) {
          inputView.dismiss();
          return false;
        }else{
          return super.dispatchTouchEvent(event);
        }
    }else {
      return super.dispatchTouchEvent(event);
    }
  }

  /**
   * Finishes when another instance started after this one, since its time then differs from
   * enterTime.
   */
  public void onEventMainThread(CloseWatchEvent closeWatchEvent) {
    if (closeWatchEvent.time != enterTime) {
      finish();
    }
  }
}
