/*
 * A playback control overlay for a media player. It shows a seek bar, current and total time, the
 * current and next action names, close and play/pause buttons, a volume bar and a loading layout.
 * Built in code, it places its layout in a PopupWindow once setAnchorView is called; inflated from
 * XML, it is its own root and show/hide only switch the main layout's visibility. A weakly
 * referencing Handler refreshes progress each second and auto-hides after a timeout. Touches on
 * the root go to a GestureDetector: a tap toggles visibility, and a vertical drag on the left
 * third sets the music volume relative to the level when the drag began.
 */
package com.lanvonia.lanvonia.wake.practice.asanas;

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
import android.widget.SeekBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pili.pldroid.player.IMediaController;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class ListMediaController extends FrameLayout implements IMediaController {

    public static interface OnShownListener {
        public void onShown();
    }

    public static interface OnHiddenListener {
        public void onHidden();
    }

    private static final int HIDE_MSG = 1;
    private static final int SHOW_PROGRESS = 2;

    /**
     * Static, so setAnchorView(null) on any instance sets it to 0 for every instance. A timeout of
     * 0 turns off auto-hide in show(int).
     */
    private static int timeoutMillis = 3000;

    private Context context;
    private PopupWindow popupWindow;

    private View rootView;

    //主界面
    private View mainLayout;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private TextView nextActionText;
    private TextView currentActionText;
    private ImageView mainCloseButton;
    private ImageView mainToggleButton;

    //加载界面
    private View loadingLayout;
    private ProgressBar centerLoadingBar;

    //完成界面
    private View completeLayout;

    //跟音量有关的控件
    private AudioManager audioManager;
    private int maxVolume;
    private ProgressBar volumeBar;
    private ImageView volumeUpButton;
    private ImageView volumeDownButton;

    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;

    private MediaPlayerControl player;
    private MediaController.WakeClickListener controlListener;

    private GestureDetector gestureDetector;
    private int touchSlop;//判断是滚动还是点击
    /**
     * Last duration in ms seen by updateProgress. The seek bar listener uses it to map progress to
     * time, so it is 0 until the first progress update.
     */
    private long duration;

    private int animationStyle;
    private View anchorView;
    /**
     * True between a real show and hide. MediaHandler reads it to decide whether to keep
     * scheduling progress refreshes.
     */
    private boolean showing;
    /**
     * When true, seeks happen during the drag and the music stream is muted. When false, a single
     * seek happens on release.
     */
    private boolean instantSeeking = true;
    private boolean inflatedFromXml = false;
    private boolean seekDisabled = false;
    /**
     * Set while the user drags the seek bar, so updateProgress does not move the thumb under the
     * finger.
     */
    private boolean seeking;//in seeking progress

    //关闭，执行下一步
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            VdsAgent.onClick(this, view);
            // With no listener set, every button is ignored except the volume buttons, which
            // do not use the listener.
            if (controlListener == null && view.getId() != R.id.image_volume_up
                    && view.getId() != R.id.image_volume_down) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            switch (view.getId()) {
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    controlListener.onCloseClick(view);
                    break;
                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    controlListener.onToggleClick(view);
                    break;
                case R.id.image_volume_up:
                    changeVolume(1);
                    break;
                case R.id.image_volume_down:
                    changeVolume(-1);
                    break;
                case R.id.image_restart:
                    controlListener.onRestartClick(view);
                    break;
                case R.id.image_next:
                    controlListener.onNextClick(view);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new MediaHandler(this);

    private View.OnClickListener playPauseListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            togglePlayPause();
            show(timeoutMillis);
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Keeps the overlay up for an hour during the drag and stops progress refreshes.
            // onStopTrackingTouch restores the normal timeout and restarts them.
            seeking = true;

            show(3600000);
            messageHandler.removeMessages(SHOW_PROGRESS);
            if (instantSeeking)
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // The seek bar runs 0..1000, so progress is in thousandths of the duration. For
            // example, duration 240000 ms and progress 250 give 60000 ms, shown as "01:00".
            final long position = (duration * progress) / 1000L;

            String text = formatTime(position);

            if (instantSeeking) {
                // Each change cancels the seek still pending, so a fast drag seeks only once, 200
                // ms after the thumb stops moving.
                messageHandler.removeCallbacks(pendingSeek);
                pendingSeek = new Runnable() {
                    @Override
                    public void run() {
                        player.seekTo((int) position);

                    }
                };
                messageHandler.postDelayed(pendingSeek, 200);
            }

            if (currentTimeView != null)
                currentTimeView.setText(text);
        }

        @Override
        @Instrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            VdsAgent.onStopTrackingTouch(this, seekBar);
            if (!instantSeeking)
                player.seekTo((int) ((duration * seekBar.getProgress()) / 1000L));
            show(timeoutMillis);
            messageHandler.removeMessages(SHOW_PROGRESS);
            // Unmutes even when instantSeeking is false, when the stream was never muted here.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            seeking = false;
            // Resumes the once-a-second progress loop that onStartTrackingTouch stopped.
            messageHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    private Runnable pendingSeek;

    public ListMediaController(Context ctx) {
        super(ctx);
        // initialize always returns true and inflatedFromXml is still false here, so code-built
        // controllers always get a popup. Their views stay unbound until setAnchorView inflates
        // the layout.
        if (!inflatedFromXml && initialize(ctx))
            setupPopup();
    }

    public ListMediaController(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // In XML mode the controller itself is the root. Its children are bound in
        // onFinishInflate, not in setAnchorView.
        rootView = this;
        inflatedFromXml = true;
        initialize(ctx);
        inflateLayout();
    }

    public ListMediaController(Context ctx, boolean disabled) {
        this(ctx);
        // Set after this(ctx) but before bindViews runs in setAnchorView, so the seek bar starts
        // disabled when this is true.
        seekDisabled = disabled;
    }

    private boolean initialize(Context ctx) {
        // Keeps the application context, so the audio service, gesture detector and inflater are
        // not tied to the activity passed in.
        context = ctx.getApplicationContext();

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(context, new GestureListener());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        return true;
    }

    @Override
    public void onFinishInflate() {
        // rootView is set only by the XML constructor at this point. Code-built instances bind
        // later in setAnchorView.
        if (rootView != null)
            bindViews(rootView);
        super.onFinishInflate();
    }

    private void setupPopup() {
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        animationStyle = android.R.style.Animation;
    }

    protected View inflateLayout() {
        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflate.inflate(R.layout.view_custom_media_controller, this);
    }

    private void bindViews(View root) {
        //可拖动头部
        seekBar = (SeekBar) root.findViewById(R.id.seekbar_video);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
            seekBar.setThumbOffset(1);
            // Fixed at 1000 so progress is in thousandths. updateProgress and the seek listener
            // both rely on this scale.
            seekBar.setMax(1000);
            seekBar.setEnabled(!seekDisabled);
            seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        //总时长
        totalTimeView = (TextView) root.findViewById(R.id.text_total_time);
        //当前时长
        currentTimeView = (TextView) root.findViewById(R.id.text_current_time);
        //主布局
        mainLayout = root.findViewById(R.id.layout_main);
        //加载布局
        loadingLayout = root.findViewById(R.id.layout_loading);
        //完成布局
        completeLayout = root.findViewById(R.id.layout_complete);
        //关闭按钮
        mainCloseButton = (ImageView) root.findViewById(R.id.image_main_close);
        //暂停播放按钮
        mainToggleButton = (ImageView) root.findViewById(R.id.image_main_toggle);
        //即将组织下一个体式
        nextActionText = (TextView) root.findViewById(R.id.text_next_action);
        //当前体式
        currentActionText = (TextView) root.findViewById(R.id.text_current_action);
        //重新设置、同view事件回调
        mainCloseButton.setOnClickListener(buttonClickListener);
        mainToggleButton.setOnClickListener(buttonClickListener);
        //音量大小条
        volumeBar = (ProgressBar) root.findViewById(R.id.progressbar_volume);
        // With max equal to the stream's maximum index, the bar's progress is the raw volume
        // index.
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        //音量增加
        volumeUpButton = (ImageView) root.findViewById(R.id.image_volume_up);
        //音量减小
        volumeDownButton = (ImageView) root.findViewById(R.id.image_volume_down);
        //音量按钮点击
        volumeDownButton.setOnClickListener(buttonClickListener);
        volumeUpButton.setOnClickListener(buttonClickListener);

        //加载布局的动画条
        centerLoadingBar = (ProgressBar) root.findViewById(R.id.progress_center_loading);
        if (centerLoadingBar.getIndeterminateDrawable() != null) {
            centerLoadingBar.getIndeterminateDrawable().setColorFilter(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.appgreen), PorterDuff.Mode.SRC_ATOP);
        }

        // Returns true for every event, so the root consumes all touches. ACTION_UP and
        // ACTION_CANCEL clear the gesture's start volume so the next drag starts from the current
        // level.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event))
                    return true;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        resetGesture();
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Needs views bound first, which happens after setAnchorView in code-built mode or after
     * inflation in XML mode. The other view setters below have the same rule.
     */
    public void setNextActionText(String nextActionName){
        nextActionText.setText(nextActionName);
    }

    public void setCurrentActionText(String currentActionName){
        currentActionText.setText(currentActionName);
    }

    public void setOnWakeViewClickListener(MediaController.WakeClickListener listener) {
        controlListener = listener;
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void hideMainClose(){
        mainCloseButton.setVisibility(INVISIBLE);
    }

    /**
     * Only moves the bar. Unlike changeVolume, it does not change the stream volume.
     */
    public void setVolume(int volume){
        volumeBar.setProgress(volume);
    }

    public void changeVolume(int changeDegree) {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        currentVolume += changeDegree;
        // Clamped to 0..maxVolume. With maxVolume 15 and volume 15, +1 stays at 15.
        currentVolume = Math.max(Math.min(currentVolume, maxVolume), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        volumeBar.setProgress(currentVolume);
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        this.instantSeeking = seekWhenDragging;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener l) {
        shownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        hiddenListener = l;
    }

    /**
     * Returns the playback position in ms, clamped to the duration when the current-time view
     * exists. It returns 0 with no player or while seeking. For example, position 90000 and
     * duration 360000 put the thumb at 250. A duration of 0 or less leaves the thumb where it is.
     */
    private long updateProgress() {
        long position = 0;
        if (player == null || seeking)
            return 0;

        position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
        }
        // Stored even when it is 0 or negative. Seek calculations then map every thumb position to
        // that value times progress / 1000.
        this.duration = duration;

        if (totalTimeView != null)
            totalTimeView.setText(formatTime(this.duration));
        if (currentTimeView != null) {
            position = position > duration ? duration : position;
            currentTimeView.setText(formatTime(position));
        }

        return position;
    }

    /**
     * Worked example: 3725000 ms gives 3725 s, which is 1 h 2 min 5 s, "01:02:05". 65000 ms has no
     * hours, so it gives "01:05".
     */
    private static String formatTime(long timeMs) {
        long totalSeconds = timeMs / 1000;

        int seconds = (int) totalSeconds % 60;
        int minutes = (int) (totalSeconds / 60) % 60;
        int hours = (int) totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours,
                minutes, seconds) : String.format(Locale.US, "%02d:%02d",
                minutes, seconds);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(timeoutMillis);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        int keyCode = event.getKeyCode();
        // Only the first, non-repeated event of these keys counts. Play/pause toggles on
        // ACTION_DOWN, while both down and up restart the hide countdown.
        if (event.getRepeatCount() == 0
                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayPause();
            show(timeoutMillis);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (player.isPlaying()) {
                player.pause();
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
        } else {
            show(timeoutMillis);
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    private void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    @Override
    public void setAnchorView(View view) {
        // A null anchor disables auto-hide through the shared static timeout.
        anchorView = view;
        if (anchorView == null) {
            timeoutMillis = 0;
        }

        // Popup mode reinflates the layout each call. removeAllViews first keeps repeated calls
        // from stacking copies. The new root becomes the popup content, full width and only as
        // tall as it needs.
        if (!inflatedFromXml) {
            removeAllViews();
            rootView = inflateLayout();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Runs in both modes, so in XML mode the listeners and seek bar settings are applied
        // again.
        bindViews(rootView);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    @Override
    public void show(int timeout) {
        if (!showing) {
            // Restores the system UI on the anchor, but only once the anchor is attached to a
            // window.
            if (anchorView != null && anchorView.getWindowToken() != null
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                anchorView.setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);

            if (inflatedFromXml)
                mainLayout.setVisibility(View.VISIBLE);
            else {
                // Stays at (0, 0) when there is no anchor, so the popup is then shown at the
                // bottom of rootView's window with x offset 0.
                int[] location = new int[2];
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);
                    Rect anchorRect = new Rect(location[0], location[1],
                            location[0] + anchorView.getWidth(),
                            location[1] + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    VdsAgent.showAtLocation(popupWindow, anchorView, Gravity.BOTTOM, anchorRect.left,
                            0);
                } else {
                    Rect anchorRect = new Rect(location[0], location[1],
                            location[0] + rootView.getWidth(),
                            location[1] + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    VdsAgent.showAtLocation(popupWindow, rootView, Gravity.BOTTOM,
                            anchorRect.left, 0);
                }
            }

            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }

        // cause the progress bar to be updated even if showing is already true
        messageHandler.sendEmptyMessage(SHOW_PROGRESS);

        // Removing the pending HIDE_MSG first means each call restarts the countdown rather than
        // adding a second hide.
        if (timeout != 0) {
            messageHandler.removeMessages(HIDE_MSG);
            messageHandler.sendMessageDelayed(
                    messageHandler.obtainMessage(HIDE_MSG),
                    timeout);
        }
    }

    @Override
    public void show() {
        // Does nothing until setMediaPlayer has been called. A tap gesture therefore cannot show
        // the overlay without a player.
        if (player != null)
            show(timeoutMillis);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        if (showing) {
            try {
                // Stops the progress loop. MediaHandler also stops rescheduling once showing is
                // false.
                messageHandler.removeMessages(SHOW_PROGRESS);
                if (inflatedFromXml)
                    mainLayout.setVisibility(View.GONE);
                else
                    popupWindow.dismiss();
            } catch (IllegalArgumentException ex) {
                Log.d("MediaController",
                        "MediaController already removed");
            }
            showing = false;

            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // seekDisabled wins, so a disabled seek bar is never re-enabled through setEnabled.
        if (seekBar != null && !seekDisabled)
            seekBar.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    private static class MediaHandler extends Handler {
        /**
         * The weak reference lets delayed messages sit in the queue without keeping the controller
         * alive. They are dropped once it has been collected.
         */
        WeakReference<ListMediaController> controllerRef;

        public MediaHandler(ListMediaController controller) {
            controllerRef = new WeakReference<ListMediaController>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            ListMediaController controller = controllerRef.get();
            if (controller == null)
                return;

            long pos;
            switch (msg.what) {
                case HIDE_MSG:
                    controller.hide();
                    break;
                case SHOW_PROGRESS:
                    pos = controller.updateProgress();
                    if (!controller.seeking && controller.showing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Aligns refreshes to whole seconds of playback. At position 12350 ms, the
                        // next update comes in 1000 - 350 = 650 ms.
                        sendMessageDelayed(msg, 1000L - (pos % 1000L));
                    }
                    break;
            }
        }
    }

    /**
     * percent is a fraction of screen height and is added to the volume captured at the first
     * scroll event of the gesture. With maxVolume 15, start 5 and percent 0.2, that is 3 + 5 = 8,
     * clamped to 0..15. The int cast truncates toward zero.
     */
    private void adjustVolumeByGesture(float percent) {
        Logger.log("volume" + percent);
        // -1 marks a new gesture. resetGesture sets it back to -1 on ACTION_UP or ACTION_CANCEL.
        if (startVolume == -1){
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
        }
        int index = (int) (percent * maxVolume) + startVolume;
        index = Math.max(Math.min(index, maxVolume), 0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        volumeBar.setProgress(index);
    }

    /**
     * Only logs the value. Brightness is not changed.
     */
    private void adjustBrightness(float percent) {
        Logger.log("onBrightnessSlide : " + percent);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // show() goes through the player check, so a tap shows nothing until a player is set.
            if (isShowing())
                hide();
            else
                show();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float x = e1.getX();
            float y = e1.getRawY();
            int startY = (int) e2.getRawY();
            DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(getContext());
            int windowWidth = metrics.widthPixels;
            int windowHeight = metrics.heightPixels;
            // Positive when the finger has moved up from where the gesture began. On a 1920 px
            // tall screen, an upward drag of 384 px gives 0.2.
            float percent = (y - startY) / windowHeight;
            // The touch x is relative to the view but compared with the screen width. The left
            // third adjusts volume, the right third only logs, and the middle third returns false.
            if (x < windowWidth / 3.0) {
                show();
                adjustVolumeByGesture(percent);
                return true;
            } else if (x > windowWidth * 2.0 / 3.0) {
                adjustBrightness(percent);
                return true;
            }
            return false;
        }
    }

    private void resetGesture() {
        startVolume = -1;
        startBrightness = -1;
    }

    /**
     * -1 means no gesture is under way. adjustVolumeByGesture replaces it with the current stream
     * volume on the first scroll.
     */
    private int startVolume = -1;
    private float startBrightness = -1;
}
