/*
 * Draws a video controller with play/pause, a per-mille seek bar, time labels, volume controls,
 * share and next-video buttons, and loading and completion panels, all driven through a
 * MediaPlayerControl. It works in one of two modes. Built from XML attributes, it inflates into
 * itself and shows or hides its main layout in place. Built in code, it puts the same layout into
 * a PopupWindow, shown at the bottom of an anchor view once setAnchorView has inflated and bound
 * the views. A weakly held Handler refreshes progress about once per second while showing and
 * posts the delayed auto-hide. Touches go through a GestureDetector that maps taps, double taps
 * and scrolls to visibility, playback, volume and a seek applied when the finger lifts.
 */
package com.lanvonia.lanvonia.wake.chair.video.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.lebo.LeboActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Implements IMediaController so a player can hand over its MediaPlayerControl and call show and
 * hide. User actions such as play, pause, close, share and next are reported through the
 * PlaybackListener, when one is set.
 */
public class VideoControllerView extends FrameLayout implements IMediaController {
    /**
     * Used both as the +1 step that changeVolume adds to the current stream volume and as the
     * gestureMode value for a vertical volume drag.
     */
    public static final int VOLUME_UP = 1;
    public static final int VOLUME_DOWN = -1;
    public static final int SCROLL_BRIGHTNESS = 2;//纵向滑动屏幕右侧三分之二，调节亮度
    public static final int SCROLL_SEEK = 3;//横向滑动屏幕，调节视频进度
    /**
     * Filled with a direction marker, the target position and the total duration, for example "> >
     * 04:10 / 10:00".
     */
    public static final String FORMAT_TIME_HINT = "%s %s / %s";
    private static final String TAG = "MediaController";
    //instant seeking事件减少频率
    private static final int SEEK_DELAY_MS = 200;
    /**
     * Message codes handled by MessageHandler; MSG_HIDE hides the controller and
     * MSG_UPDATE_PROGRESS refreshes progress and reschedules itself.
     */
    private static final int MSG_HIDE = 1;
    private static final int MSG_UPDATE_PROGRESS = 2;
    /**
     * Auto-hide delay in milliseconds. It is not final because setAnchorView sets it to 0, and
     * show skips scheduling a hide when the timeout is 0.
     */
    private int SHOW_TIMEOUT_MS = 3000;
    private Context context;
    /**
     * The application context backs the system services, the popup and the inflater, while context
     * above is the one passed to LeboActivity.start.
     */
    private Context appContext;
    private IMediaController.MediaPlayerControl playerControl;
    private PopupWindow popupWindow;
    private View anchorView;
    private View rootView;
    private ImageView pausePlayImage;
    private View mainLayout;
    private View loadingLayout;
    private View completeLayout;
    private ImageView mainCloseImage;
    private ImageView mainToggleImage;
    private ImageView completeCloseImage;
    private SeekBar seekBar;
    private TextView totalTimeText;
    private TextView currentTimeText;
    private ImageView tvImage;
    private TextView currentActionText;
    private ProgressBar volumeProgressBar;
    private ProgressBar centerLoadingBar;
    private AudioManager audioManager;
    //volume的最大值
    private int maxVolume;
    private ImageView volumeUpImage;
    private ImageView volumeDownImage;
    private TextView finishTitleText;
    private TextView nextVideoTitleText;
    private ImageView playNextImage;
    private ImageView nextVideoImage;
    /**
     * Sent with the playback position when the TV button is tapped; a null or empty value shows a
     * toast and nothing is started.
     */
    private String videoUrl;
    private String actionText;
    private PlaybackListener wakeViewClickListener;
    private int animationStyle;
    private OnShownListener onShownListener;
    private OnHiddenListener onHiddenListener;
    private GestureDetector gestureDetector;
    private int touchSlop;
    private TextView fastForwardText;
    private Runnable seekRunnable;
    /**
     * Cached by updateProgress. The seek listener turns bar progress into milliseconds with this
     * cached value, so until the first refresh it is 0 and every seek works out to position 0.
     */
    private long duration;
    private boolean showing;
    //判断用户是否正在seek,如果是，则暂停 updateProgress
    private boolean userSeeking;
    //是否及时随着改变进度,默认关闭
    private boolean instantSeeking;
    private boolean isLive = false;
    /**
     * True only for the AttributeSet constructor. It chooses in-place visibility over the
     * PopupWindow in show, hide and setAnchorView.
     */
    private boolean fromAttributes = false;
    @SuppressLint("HandlerLeak")
    private Handler handler = new MessageHandler(this);
    private View.OnClickListener playPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            togglePlayback();

            show(SHOW_TIMEOUT_MS);
        }


    };
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            userSeeking = true;
            // Pushes the auto-hide an hour out so the controller stays up while the thumb is
            // dragged.
            show(3600000);//1小时后自动隐藏
            // Stops the periodic refresh so updateProgress does not move the thumb under the
            // user's finger.
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            if (instantSeeking) {
                // Music is muted only in instant mode, where seeks happen during the drag.
                // onStopTrackingTouch unmutes in both modes.
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                return;
            }

            // The bar runs 0 to 1000. For example, a duration of 120000 ms and progress 250 give
            // 30000 ms, shown as "00:30".
            final long newPosition = (duration * progress) / 1000L;
            String time = formatTime(newPosition);

            if (instantSeeking) {
                //延迟 seek，减少频繁调用
                handler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        playerControl.seekTo(newPosition);
                    }
                };
                handler.postDelayed(seekRunnable, SEEK_DELAY_MS);
            }

            if (currentTimeText != null) {
                currentTimeText.setText(time);
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            if (!instantSeeking) {
                // In the default non-instant mode the player seeks once, on release, to the final
                // thumb position.
                playerControl.seekTo((duration * bar.getProgress()) / 1000L);
            }

            show(SHOW_TIMEOUT_MS);

            handler.removeMessages(MSG_UPDATE_PROGRESS);
            // Unmutes whether or not instant seeking muted the stream.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            userSeeking = false;
            // Clears userSeeking first so that the refresh, resumed one second later, is not
            // skipped by updateProgress.
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
        }
    };
    private View.OnClickListener rewindListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps back 5000 ms from the current position, cast to int, then refreshes the labels
            // at once and restarts the auto-hide.
            int pos = (int) playerControl.getCurrentPosition() - 5000; // milliseconds
            playerControl.seekTo(pos);
            updateProgress();
            show(SHOW_TIMEOUT_MS);
        }


    };
    private View.OnClickListener forwardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same as rewind but 15000 ms ahead; the position passed to seekTo is not clamped
            // here.
            int pos = (int) playerControl.getCurrentPosition() + 15000; // 毫秒
            playerControl.seekTo(pos);
            updateProgress();
            show(SHOW_TIMEOUT_MS);
        }
    };
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener every button in this handler does nothing, including the TV and
            // volume buttons, which do not call the listener.
            if (wakeViewClickListener == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    wakeViewClickListener.onClose(v);
                    break;

                case R.id.image_tv:
                    // The position is handed over in whole seconds, for example 65400 ms becomes
                    // 65.
                    int temp = (int) (playerControl.getCurrentPosition() / 1000);
                    if (videoUrl == null || videoUrl.equals("")) {
                        ToastUtils.showToast("地址错误，请重试");
                    } else {

                        // Uses the constructor context rather than the application context to
                        // start the activity.
                        LeboActivity.start(context, null, false, temp, videoUrl, 0, actionText, 0, null, null, null);
                    }
                    break;

                case R.id.image_volume_up:
                    changeVolume(VOLUME_UP);
                    break;
                case R.id.image_volume_down:
                    changeVolume(VOLUME_DOWN);
                    break;

                case R.id.image_next_video:
                case R.id.text_next_video_title:
                case R.id.image_play_next:
                    wakeViewClickListener.onNext();
                    break;

                // Each share row maps to one SHARE_MEDIA target, passed to the listener's onShare.
                case R.id.layout_share_qq://QQ
                    wakeViewClickListener.onShare(SHARE_MEDIA.QQ);
                    break;
                case R.id.layout_share_qzone://qq空间
                    wakeViewClickListener.onShare(SHARE_MEDIA.QZONE);
                    break;
                case R.id.layout_share_weibo://新浪
                    wakeViewClickListener.onShare(SHARE_MEDIA.SINA);
                    break;
                case R.id.layout_share_weixin://微信
                    wakeViewClickListener.onShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.layout_share_weixin_circle://朋友圈
                    wakeViewClickListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;

                default:
                    break;
            }

        }
    };
    //手指滑动手势
    //音量开始位置
    private int volumeStart = -1;
    //亮度开始位置
    private float scrollStartValue = -1;
    /**
     * -1 means no gesture is in progress. The first onScroll of a drag sets SCROLL_SEEK, VOLUME_UP
     * or SCROLL_BRIGHTNESS, and endGesture resets it.
     */
    private int gestureMode = -1;
    /**
     * Target in milliseconds computed during a horizontal drag; endGesture seeks to it and puts it
     * back to -1.
     */
    private int pendingSeekPosition = -1;
    //scroll在x方向累积值，每次onScroll会传distanceX
    private int totalScrollX = -1;

    /**
     * Code-built path: prepares services and the popup only. No views are inflated or bound until
     * setAnchorView is called.
     */
    public VideoControllerView(Context context) {
        super(context);
        if (!fromAttributes) {
            if (initContext(context)) {
                initPopup();
            }
        }
    }

    /**
     * XML path: the view is its own root and inflates the layout into itself. Children are bound
     * later in onFinishInflate.
     */
    public VideoControllerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        rootView = this;
        fromAttributes = true;
        initContext(context);
        inflateLayout();
    }

    /**
     * isLive is set after the chained constructor returns; it reaches the seek bar when bindViews
     * runs from setAnchorView.
     */
    public VideoControllerView(Context context, boolean isLive) {
        this(context);
        this.isLive = isLive;
    }

    //将视频时长毫秒转化为可阅读格式
    private static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / (3600);

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Must run before any view binding, because bindViews reads maxVolume and audioManager. It
     * always returns true.
     */
    private boolean initContext(Context context) {
        appContext = context.getApplicationContext();
        this.context = context;
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Gesture events arrive through the root touch listener installed in bindViews and are
        // handled by the inner GestureListener.
        gestureDetector = new GestureDetector(appContext, new GestureListener());
        touchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();
        return true;
    }

    /**
     * The popup does not take focus, has no background drawable, and is dismissible by outside
     * touches; its animation defaults to the platform Animation style.
     */
    private void initPopup() {
        popupWindow = new PopupWindow(appContext);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    /**
     * Inflating with this view as root attaches the layout to it, so the returned view is this
     * FrameLayout itself, in both modes.
     */
    protected View inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.view_chair_video_media_controller, this);
    }

    /**
     * Only the play button and seek bar are null-checked. Every other id looked up here must exist
     * in the layout, or the calls that follow throw.
     */
    private void bindViews(View layout) {
        pausePlayImage = (ImageView) layout.findViewById(R.id.image_pause_play);
        if (pausePlayImage != null) {
            pausePlayImage.requestFocus();
            pausePlayImage.setOnClickListener(playPauseListener);
        }

        seekBar = (SeekBar) layout.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            seekBar.setThumbOffset(1);
            // A fixed range of 1000 gives per-mille resolution regardless of the video length;
            // updateProgress and the seek listener both scale against it.
            seekBar.setMax(1000);
            seekBar.setEnabled(!isLive);
            // Tints the seek bar thumb white.
            Drawable drawable = seekBar.getThumb();
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        totalTimeText = (TextView) layout.findViewById(R.id.text_total_time);
        currentTimeText = (TextView) layout.findViewById(R.id.text_current_time);
        mainLayout = layout.findViewById(R.id.layout_main);
        loadingLayout = layout.findViewById(R.id.layout_loading);
        completeLayout = layout.findViewById(R.id.layout_complete);
        mainCloseImage = (ImageView) layout.findViewById(R.id.image_main_close);
        mainToggleImage = (ImageView) layout.findViewById(R.id.image_main_toggle);
        completeCloseImage = (ImageView) layout.findViewById(R.id.image_complete_close);
        tvImage = (ImageView) layout.findViewById(R.id.image_tv);
        currentActionText = (TextView) layout.findViewById(R.id.text_current_action);
        volumeProgressBar = (ProgressBar) layout.findViewById(R.id.progressbar_volume);
        // The bar mirrors the music stream: its max is the stream maximum and it starts at the
        // current volume.
        volumeProgressBar.setMax(maxVolume);
        volumeProgressBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeUpImage = (ImageView) layout.findViewById(R.id.image_volume_up);
        volumeDownImage = (ImageView) layout.findViewById(R.id.image_volume_down);
        //手指滑动文字
        fastForwardText = (TextView) findViewById(R.id.video_fast_forward_or_backward_text);
        fastForwardText.setVisibility(GONE);
        mainCloseImage.setOnClickListener(buttonClickListener);
        mainToggleImage.setOnClickListener(buttonClickListener);
        completeCloseImage.setOnClickListener(buttonClickListener);
        tvImage.setOnClickListener(buttonClickListener);
        volumeDownImage.setOnClickListener(buttonClickListener);
        volumeUpImage.setOnClickListener(buttonClickListener);

        centerLoadingBar = (ProgressBar) layout.findViewById(R.id.progress_center_loading);
        finishTitleText = (TextView) layout.findViewById(R.id.text_finish_title);
        nextVideoTitleText = (TextView) layout.findViewById(R.id.text_next_video_title);
        playNextImage = (ImageView) layout.findViewById(R.id.image_play_next);
        nextVideoImage = (ImageView) layout.findViewById(R.id.image_next_video);
        nextVideoTitleText.setOnClickListener(buttonClickListener);
        playNextImage.setOnClickListener(buttonClickListener);
        nextVideoImage.setOnClickListener(buttonClickListener);

        layout.findViewById(R.id.layout_share_qq).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.layout_share_qzone).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.layout_share_weibo).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.layout_share_weixin).setOnClickListener(buttonClickListener);
        layout.findViewById(R.id.layout_share_weixin_circle).setOnClickListener(buttonClickListener);


        // Every touch on the controller is consumed. ACTION_UP or ACTION_CANCEL ends a drag
        // gesture only when the detector did not report the event as handled.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }

                // Masking drops the pointer-index bits, so multi-touch up and cancel codes compare
                // equal to the plain constants.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        endGesture();
                        break;
                    default:
                        break;
                }
                return true;
            }

        });
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Needs bound views. The same text goes to the playing title and the completion title, and is
     * kept for the TV handoff.
     */
    public void setCurrentActionText(String actionText) {
        this.actionText = actionText;
        currentActionText.setText(actionText);
        finishTitleText.setText(actionText);
    }

    public void setOnWakeViewClickListener(PlaybackListener listener) {
        this.wakeViewClickListener = listener;
    }

    /**
     * The completion panel replaces the loading panel and the play button; hideCompleteState
     * restores the button.
     */
    public void showCompleteState() {
        loadingLayout.setVisibility(GONE);
        completeLayout.setVisibility(VISIBLE);
        pausePlayImage.setVisibility(GONE);

    }

    public void hideCompleteState() {
        completeLayout.setVisibility(GONE);
        pausePlayImage.setVisibility(VISIBLE);
    }


    /**
     * The loading panel and play button are mutually exclusive: each show hides the button and
     * each hide restores it.
     */
    public void showLoadingState() {
        loadingLayout.setVisibility(VISIBLE);
        pausePlayImage.setVisibility(GONE);
    }

    public void hideLoadingState() {
        loadingLayout.setVisibility(GONE);
        pausePlayImage.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the close buttons' space in the layout, while the toggle below uses GONE and
     * gives its space up.
     */
    public void hideCloseButtons() {
        mainCloseImage.setVisibility(View.INVISIBLE);
        completeCloseImage.setVisibility(View.INVISIBLE);
    }

    public void hideToggleButton() {
        mainToggleImage.setVisibility(View.GONE);
    }

    /**
     * 显示音量达进度
     */
    public void setVolume(int volume) {
        if (volumeProgressBar != null) {
            volumeProgressBar.setProgress(volume);
        }
    }

    /**
     * Steps the music volume by type and clamps it to 0..maxVolume. For example, with max 15 and
     * current 15, VOLUME_UP stays at 15. Flags 0 means no system volume UI is shown.
     */
    public void changeVolume(int type) {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        current += type;
        int changedVolume = Math.max(Math.min(current, maxVolume), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, changedVolume, 0);
        volumeProgressBar.setProgress(changedVolume);
    }

    public void setInstantSeeking(boolean isInstant) {
        this.instantSeeking = isInstant;
    }

    /**
     * Can only disable the play button when the player reports it cannot pause; it never
     * re-enables it.
     */
    private void updatePauseEnabled() {
        try {
            if (pausePlayImage != null && !playerControl.canPause()) {
                pausePlayImage.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we don't disable
            // the buttons.
        }
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener listener) {
        onShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        onHiddenListener = listener;
    }

    /**
     * Returns the current position in ms, or 0 when there is no player or the user is dragging.
     * For example, position 45000 of 180000 gives progress 250. With duration 0 the bar is left
     * unchanged.
     */
    private long updateProgress() {
        if (playerControl == null || userSeeking)
            return 0;

        long position = playerControl.getCurrentPosition();
        long duration = playerControl.getDuration();

        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
        }

        this.duration = duration;

        if (totalTimeText != null) {
            totalTimeText.setText(formatTime(this.duration));
        }
        if (currentTimeText != null) {
            // Keeps the label from showing more than the total when the player reports a position
            // past the end.
            if (position > duration) position = duration;
            currentTimeText.setText(formatTime(position));
        }

        return position;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayback();
            show(SHOW_TIMEOUT_MS);
            if (pausePlayImage != null) {
                pausePlayImage.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // Pauses the player directly, so the listener's onPaused is not called for the stop
            // key.
            if (playerControl.isPlaying()) {
                playerControl.pause();
                updatePlayPauseIcon();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            show(SHOW_TIMEOUT_MS);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Expects playerControl to be set whenever the views are bound. The icon shows pause while
     * playing and start otherwise.
     */
    private void updatePlayPauseIcon() {

        if (rootView == null || pausePlayImage == null) {
            return;
        }

        if (playerControl.isPlaying()) {
            pausePlayImage.setImageResource(R.mipmap.btn_pause);
        } else {
            pausePlayImage.setImageResource(R.mipmap.btn_start);
        }

    }

    /**
     * Silently does nothing without a player. Otherwise it switches state through the methods
     * below, so the listener hears about it, then refreshes the icon.
     */
    public void togglePlayback() {
        if (playerControl == null) {
            return;
        }

        if (playerControl.isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
        updatePlayPauseIcon();
    }

    /**
     * The listener is told after the player has been asked to pause; startPlayback follows the
     * same order for start.
     */
    public void pausePlayback() {
        playerControl.pause();
        if (wakeViewClickListener != null) {
            wakeViewClickListener.onPaused();
        }
    }

    public void startPlayback() {
        playerControl.start();
        if (wakeViewClickListener != null) {
            wakeViewClickListener.onPlayed();
        }
    }

    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        playerControl = player;
        updatePlayPauseIcon();
    }

    @Override
    public void show() {
        if (playerControl == null) {
            return;
        }
        show(SHOW_TIMEOUT_MS);
    }


    @Override
    public void show(int timeout) {
        if (!showing) {
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // Restores the system bars on the anchor only while it is attached to a
                    // window.
                    anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
            if (pausePlayImage != null) {
                pausePlayImage.requestFocus();
            }
            updatePauseEnabled();

            if (fromAttributes) {
                mainLayout.setVisibility(View.VISIBLE);
            } else {
                // With no anchor the location stays {0, 0}. In both branches the popup sits at the
                // bottom of the window, shifted right by the rectangle's left edge.
                int[] location = new int[2];
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);
                    Rect anchorRect = new Rect(location[0],
                            location[1],
                            location[0] + anchorView.getWidth(),
                            location[1] + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, 0);
                } else {
                    Rect anchorRect = new Rect(location[0],
                            location[1],
                            location[0] + rootView.getWidth(),
                            location[1] + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }
            showing = true;
            if (onShownListener != null)
                onShownListener.onShown();
        }
        updatePlayPauseIcon();
        // Starts the refresh chain; MessageHandler keeps reposting it while showing and not
        // seeking.
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);

        if (timeout != 0) {
            handler.removeMessages(MSG_HIDE);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), timeout);
        }
    }

    @Override
    public void hide() {
        if (!showing) {
            return;
        }
        if (anchorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        }
        try {
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            if (fromAttributes) {
                mainLayout.setVisibility(View.GONE);
            } else {
                popupWindow.dismiss();
            }
        } catch (IllegalArgumentException ex) {
            Log.d(TAG, "MediaController already removed");
        }
        showing = false;
        if (onHiddenListener != null)
            onHiddenListener.onHidden();
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setAnchorView(View view) {
        anchorView = view;

        // A null anchor turns off auto-hide for this controller.
        if (anchorView == null) {
            SHOW_TIMEOUT_MS = 0;
        }

        if (!fromAttributes) {
            removeAllViews();

            rootView = inflateLayout();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bindViews(rootView);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pausePlayImage != null) {
            pausePlayImage.setEnabled(enabled);
        }
        if (seekBar != null && !isLive) {
            seekBar.setEnabled(enabled);
        }
        updatePauseEnabled();
        super.setEnabled(enabled);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(SHOW_TIMEOUT_MS);
        return false;
    }

    @Override
    public void onFinishInflate() {
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    /**
     * Reveals the next-video title, thumbnail and play button together. hideNextVideo hides all
     * three and clears the title.
     */
    public void showNextVideo(String nextVideoTitle) {
        nextVideoTitleText.setText(nextVideoTitle);
        nextVideoTitleText.setVisibility(View.VISIBLE);
        nextVideoImage.setVisibility(View.VISIBLE);
        playNextImage.setVisibility(View.VISIBLE);
    }

    public void hideNextVideo() {
        nextVideoTitleText.setText("");
        nextVideoTitleText.setVisibility(View.GONE);
        nextVideoImage.setVisibility(View.GONE);
        playNextImage.setVisibility(View.GONE);
    }

    /**
     * Receives user actions; close is raised by both close buttons, and next by the title,
     * thumbnail and play-next button.
     */
    public interface PlaybackListener {
        void onPlayed();

        void onPaused();

        //关闭按钮点击回调
        void onClose(View view);

        void onShare(SHARE_MEDIA shareType);

        //下一个视频点击回调
        void onNext();
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }



    //通过GestureDetector处理滑动、双击和单击手势
    //SimpleOnGestureListener提供了所有手势，只需要override自己需要的即可
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (gestureMode == -1) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    gestureMode = SCROLL_SEEK;
                } else {
                    //scroll开始的位置
                    float startX = e1.getX();
                    double widthOneThird = DisplayUtil.getDisplayMetrics2(getContext()).widthPixels / 3.0;

                    if (startX < widthOneThird) {
                        // Only a volume drag brings up the controller, so its volume bar is
                        // visible while it changes.
                        show();
                        gestureMode = VOLUME_UP;
                    } else {
                        gestureMode = SCROLL_BRIGHTNESS;
                    }
                }
            }

            return onScrollGesture(e1, e2, distanceX, distanceY);
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {
            togglePlayback();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (isShowing()) {
                hide();
            } else {
                show();

            }
            return true;
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep the view reachable. Once the
     * view is collected, messages are dropped.
     */
    private static class MessageHandler extends Handler {

        WeakReference<VideoControllerView> viewRef;

        public MessageHandler(VideoControllerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoControllerView view = viewRef.get();
            if (view == null) {
                return;
            }

            long pos;
            switch (msg.what) {
                case MSG_HIDE:
                    view.hide();
                    break;
                case MSG_UPDATE_PROGRESS:
                    pos = view.updateProgress();
                    // Reschedules only while visible and not dragging; hide and
                    // onStartTrackingTouch break the chain by removing pending messages.
                    if (!view.userSeeking && view.showing) {
                        msg = obtainMessage(MSG_UPDATE_PROGRESS);
                        //通过对1000求余来对齐到下一个整秒再刷新
                        sendMessageDelayed(msg, 1000 - pos % 1000);
                        view.updatePlayPauseIcon();
                    }
                    break;
            }
        }
    }

    /**
     * 处理用户的手势，比如上下滑动调节音量，进度
     *
     * @param e1        action_down 的event
     * @param e2        currentEvent
     * @param distanceX 上一个onScroll的event 和当前onScroll的event的x差距，
     * @param distanceY 上一个onScroll的event 和当前onScroll的event的y差距，
     */
    private boolean onScrollGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (gestureMode == -1) {
            return false;
        }
        if (gestureMode == SCROLL_SEEK) {
            return seekByScroll(e1, e2, distanceX, distanceY);
        }

        float startX = e1.getX();
        float startY = e1.getRawY();

        int currentY = (int) e2.getRawY();
        DisplayMetrics dmMetrics = DisplayUtil.getDisplayMetrics2(getContext());
        int maxWidth = dmMetrics.widthPixels;
        int maxHeight = dmMetrics.heightPixels;

        if (gestureMode == VOLUME_UP) {
            float volume = startY - currentY;
            float percent = volume / maxHeight;
            adjustVolume(percent);
        } else {
            float brightness = startY - currentY;
            float percent = brightness / maxHeight;
            adjustBrightness(percent);
        }

        return true;
    }

    /**
     * Works only while playing. distanceX is summed across calls and scaled by the view width. For
     * example, a sum of -270 on a 1080 px view is -0.25; with duration 600000 and position 100000,
     * seekSize is 150000 and the target is 250000.
     */
    private boolean seekByScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (playerControl == null || !playerControl.isPlaying()) {
            return false;
        }

        totalScrollX = (int) (totalScrollX + distanceX);
        //距离比例
        float percent = totalScrollX / (float) getMeasuredWidth();
        //视频总时长
        int duration = (int) playerControl.getDuration();
        //当前视频位置
        int currentPosition = (int) playerControl.getCurrentPosition();
        //拖动长度
        //累积的distanceX < 0为往右滑，进行快进（进度变大），所以乘以-1
        //累积的distanceX > 0为往左滑，进行快退（进度变小），所以乘以-1
        int seekSize = (int) (duration * percent * -1);
        //将要seek到的位置,算上position
        int newPosition = currentPosition + seekSize;

        // Clamps the target to the video, so a long drag cannot go before the start or past the
        // end.
        if (newPosition < 0) {
            newPosition = 0;
        } else if (newPosition > duration) {
            newPosition = duration;
        }

        //手指抬起时再seek
        pendingSeekPosition = newPosition;

        //显示快进快退文本
        fastForwardText.setVisibility(VISIBLE);
        // A positive size shows the forward marker; zero or negative shows the rewind marker.
        if (seekSize > 0) {
            fastForwardText.setText(formatFastForward(newPosition, duration));
        } else {
            fastForwardText.setText(formatRewind(newPosition, duration));
        }
        return true;
    }


    /**
     * The format has no explicit Locale, unlike formatTime's, so only the marker and separators
     * use the default locale.
     */
    private String formatFastForward(long newPosition, long duration) {
        return String.format(FORMAT_TIME_HINT, "> >", formatTime(newPosition), formatTime(duration));
    }

    private String formatRewind(long newPosition, long duration) {
        return String.format(FORMAT_TIME_HINT, "< <", formatTime(newPosition), formatTime(duration));
    }

    /**
     * 调整音量
     *
     * @param percent 滑动距离相对屏幕高度的百分比
     */
    private void adjustVolume(float percent) {
        TaggedLog.debugDefault("volume" + percent);
        //如果是第一次变化音量，则计算开始启位置
        if (volumeStart == -1) {
            volumeStart = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volumeStart < 0) {
                volumeStart = 0;
            }
        }
        int changeVolume = (int) (percent * maxVolume);
        int targetVolume = volumeStart + changeVolume;
        targetVolume = Math.min(targetVolume, maxVolume);
        targetVolume = Math.max(targetVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        volumeProgressBar.setProgress(targetVolume);

    }

    private void adjustBrightness(float percent) {
        TaggedLog.debugDefault("onBrightnessSlide : " + percent);
    }

    /**
     * Called from the root touch listener on up or cancel. The pending seek is applied only for a
     * horizontal drag that produced a target. All gesture state is reset and the hint hidden, so
     * the next drag picks a fresh mode.
     */
    private void endGesture() {

        if (gestureMode == SCROLL_SEEK && pendingSeekPosition != -1) {
            playerControl.seekTo(pendingSeekPosition);
            pendingSeekPosition = -1;
            totalScrollX = -1;
        }

        gestureMode = -1;
        volumeStart = -1;
        scrollStartValue = -1;
        //隐藏文本
        fastForwardText.setVisibility(GONE);
    }

}
