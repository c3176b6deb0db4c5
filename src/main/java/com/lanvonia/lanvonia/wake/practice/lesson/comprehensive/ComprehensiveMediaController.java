/*
 * A playback control overlay for the Pili player's IMediaController interface. It runs either
 * inline, when built from XML, by toggling its main layout, or inside a PopupWindow placed at the
 * bottom of an anchor view, when built in code. setAnchorView and onFinishInflate bind the child
 * views, and setMediaPlayer attaches the player that show, hide and the listeners drive. A weakly
 * referencing Handler carries two messages: 2 refreshes the seek bar and time texts about once a
 * second while shown and not dragging, and 1 hides the overlay after the timeout. Touches on the
 * root go through a GestureDetector, and clicks on close, toggle, restart and buy-vip are
 * forwarded to a WakeViewListener.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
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
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Pili视频播放控件
 */

public class ComprehensiveMediaController extends FrameLayout implements IMediaController {
    /**
     * Default auto-hide delay in ms, used by show() and after clicks. It is static, so it is
     * shared by every instance, and setAnchorView(null) sets it to 0, after which show() schedules
     * no hide.
     */
    private static int timeout = 3000;

    /**
     * init stores the application context rather than the one passed in; inflation, system
     * services and the popup all use this one.
     */
    private Context context;
    /**
     * Set by setMediaPlayer. pauseVideo, startVideo, the seek bar listener and the key and gesture
     * paths call it without a null check, so it must be set before the user can interact.
     */
    private IMediaController.MediaPlayerControl player;
    /**
     * Inline mode points this at the controller itself. Popup mode sets it to the result of
     * inflateLayout in setAnchorView, and it then receives the touch listener and becomes the
     * popup content.
     */
    private View rootView;
    /**
     * Created only by the code-path constructor. Inline mode leaves it null, and show and hide
     * branch on inline so they never touch it then.
     */
    private PopupWindow popupWindow;

    private ImageView playPauseButton;
    private SeekBar seekBar;
    private TextView totalTimeText;
    private TextView currentTimeText;

    // 控制视图
    private View mainLayout;
    private View loadingLayout;
    private View completeLayout;

    private ImageView mainCloseButton;
    private ImageView mainToggleButton;
    private ImageView completeCloseButton;
    private ImageView completeToggleButton;
    private ProgressBar centerLoadingBar;
    private TextView restartText;
    private TextView buyVipText;
    private TextView actionText;
    private RadioGroup videoTypeGroup;
    private ImageView buyVipImage;

    // 音量控制
    private ProgressBar volumeBar;
    private ImageView volumeUpButton;
    private ImageView volumeDownButton;

    /**
     * Duration in ms cached by updateProgress. The seek bar listener uses it to turn a 0..1000
     * progress into a target time.
     */
    private long duration;
    /**
     * Guards show and hide so that the shown and hidden listeners fire once per transition. It
     * also keeps the refresh loop (message 2) alive only while the overlay is up.
     */
    private boolean showing;
    /**
     * When true, the position is sought during the drag (debounced, with music muted). Otherwise
     * it is sought once on release.
     */
    private boolean instantSeeking = false;
    private Runnable seekRunnable;
    /**
     * True while the thumb is held. updateProgress then returns 0 without touching the bar, so the
     * user's drag is not overwritten.
     */
    private boolean seeking;

    private AudioManager audioManager;
    private int maxVolume;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new MessageHandler(this);
    /**
     * Selects between toggling mainLayout and showing the PopupWindow, in show and hide.
     */
    private boolean inline = false;
    private int animationStyle;
    /**
     * Set by the three-argument constructor. bindViews and setEnabled keep the seek bar disabled
     * while it is true.
     */
    private boolean seekDisabled = false;
    private View anchorView;

    /**
     * actionText is assigned in bindViews, so this needs the views to be bound first.
     */
    public void setCurrentActionText(String action) {
        actionText.setText(action);
    }

    /**
     * inline is still false here, so this path always runs init and builds the popup. No layout is
     * inflated until setAnchorView.
     */
    public ComprehensiveMediaController(Context context) {
        super(context);
        if (!inline && init(context)) {
            initPopup();
        }
    }

    /**
     * XML path: the controller is its own root and inflates the layout into itself. bindViews then
     * runs from onFinishInflate, because rootView is already set.
     */
    public ComprehensiveMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        inline = true;
        init(context);
        inflateLayout();
    }

    /**
     * The boolean is stored in seekDisabled. Since this(context) binds no views, the flag is
     * applied when setAnchorView later calls bindViews.
     */
    public ComprehensiveMediaController(Context context, boolean instantSeeking) {
        this(context);
        this.seekDisabled = instantSeeking;
    }

    /**
     * Reads the music stream's maximum for clamping, builds the gesture detector and caches the
     * touch slop. It returns true in every case.
     */
    private boolean init(Context context) {
        this.context = context.getApplicationContext();

        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //gesture
        gestureDetector = new GestureDetector(this.context, new GestureListener());

        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        return true;
    }

    @Override
    public void onFinishInflate() {
        // Only the XML constructor has set rootView by the time inflation finishes, so the
        // code-built popup binds later in setAnchorView.
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }

    /**
     * The popup takes no focus, has no background drawable and accepts outside touches. Its
     * animation starts as the platform default until setAnimationStyle changes it.
     */
    private void initPopup() {
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    protected View inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a root and attach defaulting to true, inflate adds the layout's children to this
        // FrameLayout and returns this itself, not the layout's top view.
        return inflater.inflate(R.layout.view_comprehensive_media_controller, this);
    }

    /**
     * Looks up every control by id. Only the play/pause button and the seek bar are null-checked;
     * the other views are dereferenced directly, so the layout must contain them.
     */
    private void bindViews(View v) {
        playPauseButton = (ImageView) v.findViewById(R.id.image_pause_play);
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(playPauseClickListener);
        }

        seekBar = (SeekBar) v.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            seekBar.setThumbOffset(1);
            // The bar works in per-mille of the duration. For example, progress 250 on a 600000 ms
            // video means 150000 ms.
            seekBar.setMax(1000);
            seekBar.setEnabled(!seekDisabled);
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        totalTimeText = (TextView) v.findViewById(R.id.text_total_time);
        currentTimeText = (TextView) v.findViewById(R.id.text_current_time);
        mainLayout = v.findViewById(R.id.layout_main);
        loadingLayout = v.findViewById(R.id.layout_loading);
        completeLayout = v.findViewById(R.id.layout_complete);
        mainCloseButton = (ImageView) v.findViewById(R.id.image_main_close);
        mainToggleButton = (ImageView) v.findViewById(R.id.image_main_toggle);
        completeCloseButton = (ImageView) v.findViewById(R.id.image_complete_close);
        completeToggleButton = (ImageView) v.findViewById(R.id.image_complete_toggle);
        restartText = (TextView) v.findViewById(R.id.text_restart);
        buyVipText = (TextView) v.findViewById(R.id.text_buy_vip);
        actionText = (TextView) v.findViewById(R.id.text_current_action);


        volumeBar = (ProgressBar) v.findViewById(R.id.progressbar_volume);
        volumeBar.setMax(maxVolume);
        // The volume bar starts at the current music stream volume, on a 0..maxVolume scale.
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeUpButton = (ImageView) v.findViewById(R.id.image_volume_up);
        volumeDownButton = (ImageView) v.findViewById(R.id.image_volume_down);

        fastForwardText = (TextView) findViewById(R.id.video_fast_forward_or_backward_text);
        // Hidden until a horizontal swipe shows the seek preview, and hidden again in endGesture.
        fastForwardText.setVisibility(GONE);

        buyVipImage = (ImageView) v.findViewById(R.id.image_buy_vip);
        buyVipImage.setOnClickListener(controlClickListener);

        mainCloseButton.setOnClickListener(controlClickListener);
        mainToggleButton.setOnClickListener(controlClickListener);
        completeCloseButton.setOnClickListener(controlClickListener);
        completeToggleButton.setOnClickListener(controlClickListener);
        restartText.setOnClickListener(controlClickListener);
        buyVipText.setOnClickListener(controlClickListener);
        volumeDownButton.setOnClickListener(controlClickListener);
        volumeUpButton.setOnClickListener(controlClickListener);

        centerLoadingBar = (ProgressBar) v.findViewById(R.id.progress_center_loading);
        // Returns true for every event, so the root consumes all touches. An ACTION_UP or
        // ACTION_CANCEL the detector did not consume ends the gesture and commits any pending
        // swipe seek.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                if (gestureDetector.onTouchEvent(ev)) {
                } else {
                    switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            endGesture();
                            break;
                        case MotionEvent.ACTION_DOWN:
                        default:
                            break;
                    }
                }
                return true;
            }
        });
        // The radio listener is attached only if it was set before this bind. A listener set later
        // is not attached until bindViews runs again.
        videoTypeGroup = (RadioGroup) v.findViewById(R.id.radio_group_video_type);
        if (videoTypeListener != null) {
            videoTypeGroup.setOnCheckedChangeListener(videoTypeListener);
        }
    }

    private RadioGroup.OnCheckedChangeListener videoTypeListener;

    public void setOnVideoTypeChangedListener(RadioGroup.OnCheckedChangeListener videoTypeListener) {
        this.videoTypeListener = videoTypeListener;
    }

    public void showVideoTypeSelector() {
        videoTypeGroup.setVisibility(VISIBLE);
    }

    public void hideVideoTypeSelector() {
        videoTypeGroup.setVisibility(GONE);
    }

    /**
     * The loading and complete overlays both hide the play/pause button, and their hide methods
     * restore it.
     */
    public void showCompleteState() {
        loadingLayout.setVisibility(GONE);
        completeLayout.setVisibility(VISIBLE);
        playPauseButton.setVisibility(GONE);
    }

    public void hideCompleteState() {
        completeLayout.setVisibility(GONE);
        playPauseButton.setVisibility(VISIBLE);
    }

    public void showLoadingState() {
        loadingLayout.setVisibility(VISIBLE);
        playPauseButton.setVisibility(GONE);
    }

    public void hideLoadingState() {
        loadingLayout.setVisibility(GONE);
        playPauseButton.setVisibility(VISIBLE);
    }

    public void hideToggleButtons() {
        mainToggleButton.setVisibility(GONE);
        completeToggleButton.setVisibility(GONE);
    }

    public void showBuyVip() {
        buyVipImage.setVisibility(VISIBLE);
    }

    public void hideBuyVip() {
        buyVipImage.setVisibility(GONE);
    }

    /**
     * Moves only the bar. The system volume is not changed.
     */
    public void setVolume(int volume) {
        if (volumeBar != null) {
            volumeBar.setProgress(volume);
        }
    }

    /**
     * Reads the live stream volume, adds the increment and clamps to 0..maxVolume, then writes it
     * with no flags and mirrors it on the bar. For example, with max 15 and current 15, +1 stays
     * at 15.
     */
    public void adjustVolume(int increment) {
        int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + increment;
        newVolume = Math.min(newVolume, maxVolume);
        newVolume = Math.max(newVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        volumeBar.setProgress(newVolume);
    }

    /**
     * Toggling also restarts the auto-hide countdown through show(timeout).
     */
    private OnClickListener playPauseClickListener = new OnClickListener() {
        public void onClick(View v) {
            togglePlayPause();
            show(timeout);
        }
    };

    public void setInstantSeeking(boolean seekWhenDragging) {
        this.instantSeeking = seekWhenDragging;
    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // show with an hour-long timeout keeps the overlay up during the drag, and removing
        // message 2 stops the refresh loop from moving the thumb.
        public void onStartTrackingTouch(SeekBar bar) {
            seeking = true;
            show(3600000);
            messageHandler.removeMessages(2);
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser) {
                // 忽略程序设定进度
                return;
            }

            // The product is computed in long because duration is long. For example, 600000 * 250
            // / 1000 gives 150000 ms.
            final int targetTime = (int) (duration * progress / 1000);
            String time = formatTime(targetTime);
            // Each change cancels the pending seek and schedules a new one 200 ms later, so only
            // the last position of a quick drag is sent.
            if (instantSeeking) {
                messageHandler.removeCallbacks(seekRunnable);
                seekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        player.seekTo(targetTime);
                    }
                };
                messageHandler.postDelayed(seekRunnable, 200);
            }
            if (currentTimeText != null) {
                currentTimeText.setText(time);
            }
        }

        // A non-instant seek happens here, on release. The music stream is always unmuted, and the
        // refresh loop resumes after 1000 ms.
        public void onStopTrackingTouch(SeekBar bar) {
            if (!instantSeeking) {
                int progress = bar.getProgress();
                player.seekTo((int) (duration * progress / 1000));
            }
            show(timeout);
            messageHandler.removeMessages(2);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            seeking = false;
            messageHandler.sendEmptyMessageDelayed(2, 1000);
        }
    };

    // 后退5秒
    private OnClickListener rewindClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps back 5000 ms from the live position and refreshes the bar at once instead of
            // waiting for the next tick.
            int position = (int) player.getCurrentPosition() - 5000;
            player.seekTo(position);
            updateProgress();
            show(timeout);
        }
    };

    // 快进15秒
    private OnClickListener fastForwardClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Jumps 15000 ms ahead of the live position and refreshes the bar at once.
            int position = (int) player.getCurrentPosition() + 15000;
            player.seekTo(position);
            updateProgress();
            show(timeout);
        }
    };

    /**
     * Only ever disables the button when the player reports it cannot pause; nothing here enables
     * it again.
     */
    private void updatePauseButton() {
        try {
            if ((playPauseButton != null) && !player.canPause()) {
                playPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // An older player interface may lack canPause(); the button then stays enabled.
        }
    }

    private OnClickListener controlClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns before the switch when no WakeViewListener is set, so until one is set the
            // volume buttons do nothing either.
            if (wakeViewListener == null) return;
            switch (v.getId()) {
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    wakeViewListener.onCloseClick(v);
                    break;
                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    wakeViewListener.onToggleClick(v);
                    break;
                case R.id.text_restart:
                    wakeViewListener.onRestartClick(v);
                    break;
                case R.id.text_buy_vip:
                    wakeViewListener.onBuyVipClick(v);
                    break;
                case R.id.image_volume_up:
                    adjustVolume(1);
                    break;
                case R.id.image_volume_down:
                    adjustVolume(-1);
                    break;
                case R.id.image_buy_vip:
                    wakeViewListener.onBuyVipClick(v);
                    break;
            }
        }
    };
    private WakeViewListener wakeViewListener;

    public void setOnWakeViewClickListener(WakeViewListener listener) {
        this.wakeViewListener = listener;
    }

    /**
     * The four click callbacks come from controlClickListener, while onPause and onPlay are fired
     * by pauseVideo and startVideo.
     */
    public interface WakeViewListener {
        void onCloseClick(View v);

        void onToggleClick(View v);

        void onRestartClick(View v);

        void onBuyVipClick(View v);

        void onPause();

        void onPlay();
    }

    /**
     * The style is applied to the popup the next time show places it.
     */
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(ShownListener l) {
        shownListener = l;
    }

    public void setOnHiddenListener(HiddenListener l) {
        hiddenListener = l;
    }

    public interface ShownListener {
        void onShown();
    }

    public interface HiddenListener {
        void onHidden();
    }

    /**
     * Holds the controller weakly, so a pending message does not keep it alive. It drops the
     * message if the controller has been collected.
     */
    private static class MessageHandler extends Handler {
        WeakReference<ComprehensiveMediaController> controllerRef;

        public MessageHandler(ComprehensiveMediaController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            ComprehensiveMediaController controller = controllerRef.get();
            if (controller == null) return;
            long pos;
            switch (msg.what) {
                // Refreshes the display, then reschedules itself to land on the next whole second
                // of playback. For example, pos 3250 gives a delay of 750 ms. The loop ends once
                // seeking is true or the overlay is hidden.
                case 2:
                    pos = controller.updateProgress();
                    if (!controller.seeking && controller.showing) {
                        msg = obtainMessage(2);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        controller.updatePlayPauseImage();
                    }
                    break;
                case 1:
                    controller.hide();
                    break;
            }
        }
    }

    /**
     * Returns the position used for the display: 0 without a player or during a drag, and the
     * position capped at the duration when the current-time text exists.
     */
    private long updateProgress() {
        if (player == null || seeking) {
            return 0;
        }

        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000 * position / duration;
                seekBar.setProgress((int) pos);
            }
        }
        // The duration is cached even when it is 0; in that case the bar is left unchanged.
        this.duration = duration;
        if (totalTimeText != null) {
            totalTimeText.setText(formatTime(this.duration));
        }
        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(position > duration ? duration : position));
            return position > duration ? duration : position;
        }

        return position;
    }

    /**
     * Hours are not wrapped. For example, 3725000 ms is 3725 s, shown as "01:02:05", and 125000 ms
     * is shown as "02:05".
     */
    private static String formatTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ?
                String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Shows the overlay but returns false, so the trackball event is not consumed.
        show(timeout);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        int keyCode = event.getKeyCode();
        // Play/pause keys toggle only on ACTION_DOWN, while both the down and the up event call
        // show. STOP only pauses, BACK and MENU hide and are consumed, and every other key shows
        // the overlay and goes to super.
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayPause();
            show(timeout);
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (player.isPlaying()) {
                player.pause();
                updatePlayPauseImage();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
        } else {
            show(timeout);
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * Does nothing until views are bound. Otherwise it reads isPlaying, so the player must be set.
     */
    private void updatePlayPauseImage() {
        if (rootView == null || playPauseButton == null) {
            return;
        }
        if (player.isPlaying()) {
            playPauseButton.setImageResource(R.mipmap.btn_pause);
        } else {
            playPauseButton.setImageResource(R.mipmap.btn_start);
        }
    }

    /**
     * Goes through pauseVideo and startVideo so that the WakeViewListener hears onPause or onPlay,
     * then syncs the icon.
     */
    public void togglePlayPause() {
        if (player != null) {
            if (player.isPlaying()) {
                pauseVideo();
            } else {
                startVideo();
            }
            updatePlayPauseImage();
        }
    }

    public void pauseVideo() {
        player.pause();
        if (wakeViewListener != null) {
            wakeViewListener.onPause();
        }
    }

    public void startVideo() {
        player.start();
        if (wakeViewListener != null) {
            wakeViewListener.onPlay();
        }
    }

    /**
     * In popup mode this discards the current children, re-inflates into this view and makes it
     * the popup content. Both modes then re-bind views and listeners, so in popup mode this must
     * come before show.
     */
    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        if (anchorView == null) {
            timeout = 0;
        }
        if (!inline) {
            removeAllViews();
            rootView = inflateLayout();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bindViews(rootView);
    }

    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        // Syncs the icon at once. Before views are bound, updatePlayPauseImage returns early.
        this.player = player;

        updatePlayPauseImage();
    }

    @Override
    public void show() {
        // Does nothing until a player is set.
        if (player != null) {
            show(timeout);
        }
    }

    /**
     * The parameter shadows the static field. On the first call it shows the layout or the popup
     * and fires onShown. Every call then syncs the icon, kicks the refresh loop and replaces any
     * pending hide, unless timeout is 0.
     */
    @Override
    public void show(int timeout) {
        if (!showing) {
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            updatePauseButton();

            if (inline) {
                mainLayout.setVisibility(VISIBLE);
            } else {
                int[] location = new int[2];

                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);

                    Rect anchorRect =
                            new Rect(location[0], location[1],
                                    location[0] + anchorView.getWidth(), location[1]
                                    + anchorView.getHeight());

                    popupWindow.setAnimationStyle(animationStyle);
                    // The popup spans the width at the bottom of the anchor's window. Its x offset
                    // is the anchor's left edge on screen, and its y offset is 0.
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left,
                            0);
                } else {
                    // Without an anchor, location stays {0, 0}, so the popup is placed on
                    // rootView's window with no offset.
                    Rect anchorRect =
                            new Rect(location[0], location[1],
                                    location[0] + rootView.getWidth(), location[1]
                                    + rootView.getHeight());

                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, anchorRect.left,
                            0);
                }
            }

            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }
        updatePlayPauseImage();

        // Sent even when already shown. A message already queued plus this one can briefly run two
        // refresh chains.
        messageHandler.sendEmptyMessage(2);
        if (timeout != 0) {
            messageHandler.removeMessages(1);
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        // Removes the refresh message before hiding. Dismissing a popup whose window is gone
        // throws IllegalArgumentException, which is only logged, and showing is cleared either
        // way.
        if (showing) {
            try {
                messageHandler.removeMessages(2);

                if (inline) {
                    mainLayout.setVisibility(GONE);
                } else {
                    popupWindow.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                Log.d("MediaController", "MediaController already removed");
            }
            showing = false;
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }
        // While seekDisabled is set, the seek bar ignores setEnabled and stays disabled.
        if (seekBar != null && !seekDisabled) {
            seekBar.setEnabled(enabled);
        }

        updatePauseButton();
        super.setEnabled(enabled);
    }


    private ShownListener shownListener;
    private HiddenListener hiddenListener;

    /**
     * Handles the gestures from the root touch listener. onSingleTapConfirmed fires only after the
     * double-tap window passes, so a double tap toggles playback without also toggling visibility.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            togglePlayPause();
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

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {


            // The mode is chosen once per gesture, on its first scroll. Mostly horizontal movement
            // means seek; otherwise a start in the left third means volume and shows the overlay,
            // and anything else means mode 2. For example, on a 1080 px wide screen the left third
            // is x < 360.
            if (gestureMode == -1) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    gestureMode = 3;
                } else if (e1.getX() < ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 3.0) {
                    show();
                    gestureMode = 1;
                } else {
                    gestureMode = 2;
                }
            }

            return handleScroll(e1, e2, distanceX, distanceY);
        }
    }

    private GestureDetector gestureDetector;
    /**
     * Mode 2 has no named constant; handleChangingScroll routes it to the brightness branch.
     */
    private static final int MODE_IDLE = -1;
    private static final int MODE_VOLUME = 1;
    private static final int MODE_SEEKING = 3;

    private TextView fastForwardText;
    private int touchSlop;
    private int gestureMode = MODE_IDLE;
    /**
     * -1 means no baseline yet. The first volume scroll of a gesture reads the stream volume into
     * it.
     */
    private int startVolume = -1;
    private float startBrightness = -1;

    /**
     * -1 means no pending swipe seek. endGesture seeks only when this holds a real target.
     */
    private int seekTarget = -1;
    /**
     * Sum of the detector's distanceX values over the current horizontal swipe.
     */
    private float seekDelta = 0f;

    private boolean handleScroll(MotionEvent e1, MotionEvent e2,
                                 float distanceX, float distanceY) {
        // Idle reports false, so the detector sees the scroll as unhandled. Volume and mode 2
        // always report true.
        boolean didHandle = true;
        if (gestureMode == MODE_IDLE) {
            didHandle = false;
        } else if (gestureMode == MODE_SEEKING) {
            didHandle = handleSeekScroll(e1, e2, distanceX, distanceY);
        } else {
            handleChangingScroll(e1, e2, distanceX, distanceY);
        }
        return didHandle;
    }

    //对视频进行进度调节
    private boolean handleSeekScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean didHandle = false;
        // Acts only while playing, so a paused video gets no preview and no seek target. Each step
        // applies the whole accumulated delta to the current live position, and the result is
        // clamped to 0..duration.
        if (player != null && player.isPlaying()) {
            // distanceX is previous minus current x, so a rightward drag makes this more negative,
            // and the sign is flipped below. It starts at 0.
            seekDelta += distanceX;
            float percent = (float) seekDelta / getMeasuredWidth();
            int mDuration = (int) player.getDuration();
            int currentPostion = (int) player.getCurrentPosition();
            // The swiped fraction of the view width becomes that fraction of the duration, applied
            // to the live position. For example, with width 1000 and duration 600000, a 250 px
            // drag to the right gives seekDelta -250 and delta +150000 ms.
            int delta = (int) (mDuration * percent * -1);
            int newPosition = currentPostion + delta;
            if (newPosition < 0) {
                newPosition = 0;
            } else if (newPosition > mDuration) {
                newPosition = mDuration;
            }
            seekTarget = newPosition;
            fastForwardText.setVisibility(VISIBLE);
            if (delta > 0) {
                fastForwardText.setText(formatFastForwardText(newPosition, mDuration));
            } else {
                fastForwardText.setText(formatRewindText(newPosition, mDuration));
            }
            didHandle = true;
        }
        return didHandle;
    }

    /**
     * For example, 150000 ms of 600000 ms gives "> > 02:30 / 10:00".
     */
    private String formatFastForwardText(long fastForwardTime, long totalTime) {
        StringBuilder ffText = new StringBuilder();
        String ff = "> >";
        ffText.append(String.format("%s %s / %s", ff, formatTime(fastForwardTime), formatTime(totalTime)));
        return ffText.toString();
    }

    private String formatRewindText(long rewindTime, long totalTime) {
        StringBuilder ffText = new StringBuilder();
        String ff = "< <";
        ffText.append(String.format("%s %s / %s", ff, formatTime(rewindTime), formatTime(totalTime)));
        return ffText.toString();
    }

    /**
     * The fraction is the vertical travel since the gesture's start, over the screen height, so an
     * upward drag is positive. For example, with height 2000 a 500 px upward drag gives 0.25.
     */
    private void handleChangingScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float sliderText = e1.getX();
        float sliderTotal = e1.getRawY();
        int percentY = (int) e2.getRawY();
        DisplayMetrics display = ScreenUtils.getDisplayMetrics(getContext());
        int screenWidth = display.widthPixels;
        int screenHeight = display.heightPixels;
        float percent = (sliderTotal - percentY) / screenHeight;
        if (gestureMode == MODE_VOLUME) {
            adjustVolumeByGesture(percent);
        } else {
            adjustBrightnessByGesture(percent);
        }
    }

    /**
     * Builds on the volume captured at the gesture's start, not the previous step. For example,
     * max 15, start 5 and percent 0.25 give 3 + 5 = 8, clamped to 0..15.
     */
    private void adjustVolumeByGesture(float percent) {
        Logger.log("volume" + percent);
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(
                    AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
        }
        int newVolume = (int) (maxVolume * percent) + startVolume;
        newVolume = Math.min(newVolume, maxVolume);
        newVolume = Math.max(newVolume, 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        volumeBar.setProgress(newVolume);
    }

    // 亮度手势：目前只记录滑动比例
    private void adjustBrightnessByGesture(float percent) {
        Logger.log("onBrightnessSlide : " + percent);
    }

    private void endGesture() {
        // The seek is committed only here, on finger up. The reset values (target -1, delta 0)
        // mark "no gesture in progress" for the next swipe.
        if (gestureMode == MODE_SEEKING && seekTarget != -1) {
            player.seekTo(seekTarget);
            seekTarget = -1;
            seekDelta = 0f;
        }
        // Always reset, so the next swipe chooses its mode again and re-reads the baseline volume.
        gestureMode = MODE_IDLE;
        startVolume = -1;
        startBrightness = -1;
        fastForwardText.setVisibility(GONE);
    }
}
