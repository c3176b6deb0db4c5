/*
 * Video playback controls for a PLDroid player: a play/pause button, a seek bar with time labels,
 * a volume bar with step buttons, loading and complete overlays, and touch gestures over the whole
 * view. The controller runs in one of two modes. Built from XML, it inflates its layout into
 * itself and shows or hides a main layout. Built in code, it owns a PopupWindow whose content is
 * built in setAnchorView and shown at the bottom of the screen. Child views exist only after
 * bindViews runs, so setters that touch them need setAnchorView or XML inflation first, and show()
 * does nothing until setMediaPlayer has supplied a player. A weakly referenced Handler drives
 * auto-hide and a once-per-second progress refresh while visible, and each touch picks one scroll
 * mode (seek, volume or brightness) that is applied until the finger lifts.
 */
package com.lanvonia.lanvonia.wake.practice.plan.player;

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
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.TaggedLog;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class PlanMediaController extends FrameLayout implements IMediaController {

    /**
     * Gesture kinds held in mGestureType; one is chosen on the first scroll of a touch and kept
     * until endGesture resets it to GESTURE_NONE.
     */
    public static final int GESTURE_NONE = -1;
    public static final int GESTURE_LEFT_SLIDE = 1;
    public static final int GESTURE_RIGHT_SLIDE = 2;
    public static final int GESTURE_HORIZONTAL_SEEK = 3;
    /**
     * Filled with a direction marker, the target time and the total time, e.g. "> > 02:30 /
     * 10:00".
     */
    public static final String SEEK_HINT_FORMAT = "%s %s / %s";
    private static final String TAG = "MediaController";
    /**
     * Auto-hide delay in milliseconds, kept per instance; setAnchorView(null) sets it to 0, and
     * show then schedules no fade.
     */
    private int sDefaultTimeout = 3000;
    /**
     * Debounce delay for instant seeking: a seek fires only once the thumb has rested this long.
     */
    private static final int SEEK_DELAY_MS = 200;
    private static final int MSG_FADE_OUT = 1;
    private static final int MSG_SHOW_PROGRESS = 2;
    private ImageView mMainCloseButton;
    private ImageView mMainToggleButton;
    private ImageView mCompleteCloseButton;
    private ImageView mCompleteToggleButton;
    private ImageView mVolumeDownButton;
    private ImageView mVolumeUpButton;
    private View mCompleteLayout;
    private View mLoadingLayout;
    private View mMainLayout;
    private ProgressBar mVolumeProgress;
    private ProgressBar mCenterLoading;
    private TextView mCurrentActionText;
    private TextView mRestartText;
    private TextView mBuyVipText;
    private RadioGroup mVideoTypeGroup;
    private OnWakeViewClickListener mWakeViewClickListener;
    private RadioGroup.OnCheckedChangeListener mVideoTypeListener;
    private AudioManager mAudioManager;
    private Runnable mPendingSeekRunnable;
    private ImageView mBuyVipImage;
    private TextView mSeekHintText;
    private OnShownListener mShownListener;
    private OnHiddenListener mHiddenListener;
    private int mMaxVolume;
    private GestureDetector mGestureDetector;
    private int mTouchSlop;
    private IMediaController.MediaPlayerControl mPlayer;
    private Context mAppContext;
    private PopupWindow mPopupWindow;
    private int mAnimationStyle;
    private View mAnchorView;
    private SeekBar mSeekBar;
    private TextView mTotalTimeText;
    private TextView mCurrentTimeText;
    /**
     * Duration cached by the last updateProgress; the seek bar listener converts its 0..1000
     * progress with it, so it is 0 until the first refresh.
     */
    private long mDuration;
    private boolean mShowing;
    /**
     * True while the user holds the seek bar thumb; updateProgress then returns early so the
     * refresh loop does not move the thumb under the finger.
     */
    private boolean mDragging;
    private ImageView mPlayPauseButton;
    /**
     * When true the seek bar seeks during the drag (debounced) with the music stream muted; when
     * false it seeks once on release.
     */
    private boolean mInstantSeeking = false;
    private boolean mInflatedInline = false;
    /**
     * Keeps the seek bar disabled; bindViews and setEnabled both honor it.
     */
    private boolean mSeekDisabled = false;
    /**
     * Routes taps on the close, toggle, buy-VIP, restart and volume views. Nothing happens, volume
     * buttons included, until setOnWakeViewClickListener has supplied a listener.
     */
    private View.OnClickListener mControlClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mWakeViewClickListener == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.image_main_close:
                case R.id.image_complete_close:
                    mWakeViewClickListener.onCloseClicked(v);
                    break;
                case R.id.image_main_toggle:
                case R.id.image_complete_toggle:
                    mWakeViewClickListener.onToggleClicked(v);
                    break;
                case R.id.text_buy_vip:
                case R.id.image_buy_vip:
                    mWakeViewClickListener.onBuyVipClicked(v);
                    break;
                case R.id.text_restart:
                    mWakeViewClickListener.onRestartClicked(v);
                    break;
                case R.id.image_volume_down:
                    adjustVolume(-1);
                    break;
                case R.id.image_volume_up:
                    adjustVolume(+1);
                    break;

            }
        }
    };
    /**
     * Handler for MSG_FADE_OUT and MSG_SHOW_PROGRESS; it holds the controller only weakly, so
     * queued messages do not keep it alive.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new MediaHandler(this);
    /**
     * Toggles playback and restarts the auto-hide timer, so the tap keeps the controls up.
     */
    private View.OnClickListener mPlayPauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            togglePlayPause();
            show(sDefaultTimeout);
        }
    };
    private SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Shows for an hour so the controls cannot fade mid-drag, and stops the refresh loop
            // so it does not fight the thumb.
            mDragging = true;
            show(60 * 60 * 1000);
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            if (mInstantSeeking)
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress,
                                      boolean fromUser) {
            if (!fromUser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Progress runs 0..1000; e.g. progress 250 of a 600,000 ms video gives 150,000 ms.
            long newposition = (mDuration * progress) / 1000L;
            String text = formatTime(newposition);
            // Each change cancels the previous pending seek and posts a new one SEEK_DELAY_MS
            // later, so a fast drag issues a single seek to where the thumb stops.
            if (mInstantSeeking) {
                mHandler.removeCallbacks(mPendingSeekRunnable);
                mPendingSeekRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mPlayer.seekTo(newposition);
                    }
                };
                mHandler.postDelayed(mPendingSeekRunnable, SEEK_DELAY_MS);
            }
            if (mCurrentTimeText != null)
                mCurrentTimeText.setText(text);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Without instant seeking, the only seek happens here, on release.
            if (!mInstantSeeking)
                mPlayer.seekTo((mDuration * bar.getProgress()) / 1000L);
            show(sDefaultTimeout);

            // Unmutes whether or not instant seeking muted the stream, and restarts the refresh
            // loop one second later.
            mHandler.removeMessages(MSG_SHOW_PROGRESS);
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, 1000);
        }
    };
    private View mRootView;
    /**
     * Seeks 5 s back from the current position and refreshes the bar at once rather than waiting
     * for the next tick.
     */
    private View.OnClickListener mRewindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) mPlayer.getCurrentPosition();
            pos -= 5000; // milliseconds
            mPlayer.seekTo(pos);
            updateProgress();

            show(sDefaultTimeout);
        }
    };
    /**
     * Same as rewind, but 15 s forward.
     */
    private View.OnClickListener mForwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (int) mPlayer.getCurrentPosition();
            pos += 15000; // milliseconds
            mPlayer.seekTo(pos);
            updateProgress();

            show(sDefaultTimeout);
        }
    };
    /**
     * Gesture state: the stream volume at the start of a left slide, a brightness level, the
     * current gesture kind, the pending seek position in ms and the accumulated horizontal scroll
     * in pixels; -1 marks an unset value.
     */
    private int mStartVolume = -1;
    private float mBrightnessLevel = -1f;
    private int mGestureType = -1;
    private int mSeekTarget = -1;
    private float mSeekDelta = 0f;

    /**
     * Popup mode. The field mInflatedInline is still false here and initialize always returns
     * true, so a popup window is always created; the layout itself is inflated later by
     * setAnchorView.
     */
    public PlanMediaController(Context context) {
        super(context);
        if (!mInflatedInline && initialize(context))
            createPopup();
    }

    /**
     * Inline mode, used when the controller sits in an XML layout: the layout is inflated into
     * this view now and bound in onFinishInflate.
     */
    public PlanMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = this;
        mInflatedInline = true;
        initialize(context);

        inflateLayout();
    }

    /**
     * mSeekDisabled is set after the popup constructor returns but before any binding, so it takes
     * effect when setAnchorView later binds the seek bar.
     */
    public PlanMediaController(Context context, boolean disableSeek) {
        this(context);
        mSeekDisabled = disableSeek;
    }

    /**
     * Caches the application context, the audio manager, the music stream's maximum volume, the
     * gesture detector and the touch slop, all of which the rest of the class reads.
     */
    private boolean initialize(Context context) {
        mAppContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestureDetector = new GestureDetector(mAppContext, new GestureListener());
        mTouchSlop = ViewConfiguration.get(mAppContext).getScaledTouchSlop();
        return true;
    }

    /**
     * When this view is itself inflated from XML, the children added by the constructor exist by
     * now, so inline mode binds them here.
     */
    @Override
    public void onFinishInflate() {
        if (mRootView != null) {
            bindViews(mRootView);
        }
        super.onFinishInflate();
    }

    /**
     * A non-focusable popup does not take key input away from the window beneath it.
     */
    private void createPopup() {
        mPopupWindow = new PopupWindow(mAppContext);
        //No intent to focus
        mPopupWindow.setFocusable(false);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setOutsideTouchable(true);
        mAnimationStyle = android.R.style.Animation;
    }

    /**
     * Inflating with this view as parent attaches the layout to it and returns this view itself,
     * so in popup mode the popup's content is the controller.
     */
    protected View inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) mAppContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.view_plan_media_controller, this);
        return root;
    }

    /**
     * Looks up the child views and wires their listeners; called from onFinishInflate in inline
     * mode and from setAnchorView. Apart from the play button, seek bar and time labels, the views
     * are used without null checks, so the layout must contain them.
     */
    private void bindViews(View v) {
        this.mPlayPauseButton = (ImageView) v.findViewById(R.id.image_pause_play);
        if (this.mPlayPauseButton != null) {
            this.mPlayPauseButton.requestFocus();
            this.mPlayPauseButton.setOnClickListener(mPlayPauseClickListener);
        }

        this.mSeekBar = (SeekBar) v.findViewById(R.id.seekbar_video);
        if (this.mSeekBar != null) {
            this.mSeekBar.setOnSeekBarChangeListener(mSeekBarListener);
            this.mSeekBar.setThumbOffset(1);
            // The bar works in thousandths of the duration, whatever its pixel length.
            this.mSeekBar.setMax(1000);

            this.mSeekBar.setEnabled(!mSeekDisabled);

            this.mSeekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        this.mTotalTimeText = (TextView) v.findViewById(R.id.text_total_time);
        this.mCurrentTimeText = (TextView) v.findViewById(R.id.text_current_time);

        mMainLayout = v.findViewById(R.id.layout_main);
        mLoadingLayout = v.findViewById(R.id.layout_loading);
        mCompleteLayout = v.findViewById(R.id.layout_complete);
        mMainCloseButton = (ImageView) v.findViewById(R.id.image_main_close);
        mMainToggleButton = (ImageView) v.findViewById(R.id.image_main_toggle);
        mCompleteCloseButton = (ImageView) v.findViewById(R.id.image_complete_close);
        mCompleteToggleButton = (ImageView) v.findViewById(R.id.image_complete_toggle);
        mRestartText = (TextView) v.findViewById(R.id.text_restart);
        mBuyVipText = (TextView) v.findViewById(R.id.text_buy_vip);
        mCurrentActionText = (TextView) v.findViewById(R.id.text_current_action);
        mVolumeProgress = (ProgressBar) v.findViewById(R.id.progressbar_volume);
        mVolumeProgress.setMax(mMaxVolume);
        mVolumeProgress.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        mVolumeUpButton = (ImageView) v.findViewById(R.id.image_volume_up);
        mVolumeDownButton = (ImageView) v.findViewById(R.id.image_volume_down);

        // Looked up on this view rather than v, which is the same view in both modes.
        mSeekHintText = (TextView) findViewById(R.id.video_fast_forward_or_backward_text);
        mSeekHintText.setVisibility(View.GONE);

        mBuyVipImage = (ImageView) v.findViewById(R.id.image_buy_vip);
        mBuyVipImage.setOnClickListener(mControlClickListener);

        mMainCloseButton.setOnClickListener(mControlClickListener);
        mMainToggleButton.setOnClickListener(mControlClickListener);
        mCompleteCloseButton.setOnClickListener(mControlClickListener);
        mCompleteToggleButton.setOnClickListener(mControlClickListener);
        mRestartText.setOnClickListener(mControlClickListener);
        mBuyVipText.setOnClickListener(mControlClickListener);
        mVolumeDownButton.setOnClickListener(mControlClickListener);
        mVolumeUpButton.setOnClickListener(mControlClickListener);

        mCenterLoading = (ProgressBar) v.findViewById(R.id.progress_center_loading);
        // The root consumes every touch. ACTION_UP or ACTION_CANCEL ends a gesture only when the
        // detector did not report the event as handled.
        mRootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A gesture the detector reports as handled, such as a scroll or a tap, returns
                // before the gesture-ending check below.
                if (mGestureDetector.onTouchEvent(event))
                    return true;

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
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

        mVideoTypeGroup = (RadioGroup) v.findViewById(R.id.radio_group_video_type);
        // The video type listener is attached only if it was set before binding, so
        // setOnVideoTypeChangedListener must come before setAnchorView or inflation.
        if (mVideoTypeListener != null) {
            mVideoTypeGroup.setOnCheckedChangeListener(mVideoTypeListener);
        }
    }

    /**
     * This setter and the show/hide setters below touch bound views, so they need bindViews to
     * have run.
     */
    public void setCurrentActionText(String actionName) {
        mCurrentActionText.setText(actionName);
    }

    public void setOnWakeViewClickListener(OnWakeViewClickListener listener) {
        this.mWakeViewClickListener = listener;
    }

    public void setOnVideoTypeChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        this.mVideoTypeListener = listener;
    }

    public void showVideoTypes() {
        mVideoTypeGroup.setVisibility(View.VISIBLE);
    }

    public void hideVideoTypes() {
        mVideoTypeGroup.setVisibility(View.GONE);
    }

    /**
     * The complete overlay replaces the loading one and hides the play button; hideCompleteState
     * brings the button back.
     */
    public void showCompleteState() {
        mLoadingLayout.setVisibility(View.GONE);
        mCompleteLayout.setVisibility(View.VISIBLE);
        mPlayPauseButton.setVisibility(View.GONE);
    }

    public void hideCompleteState() {
        mCompleteLayout.setVisibility(View.GONE);
        mPlayPauseButton.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mPlayPauseButton.setVisibility(View.GONE);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
        mPlayPauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the close buttons' space in the layout, unlike the GONE used for the toggle
     * buttons.
     */
    public void hideMainCloseButtons() {
        mMainCloseButton.setVisibility(View.INVISIBLE);
        mCompleteCloseButton.setVisibility(View.INVISIBLE);
    }

    public void hideToggleButtons() {
        mMainToggleButton.setVisibility(View.GONE);
        mCompleteToggleButton.setVisibility(View.GONE);
    }

    public void showBuyVip() {
        mBuyVipImage.setVisibility(View.VISIBLE);
    }

    public void hideBuyVip() {
        mBuyVipImage.setVisibility(View.GONE);
    }

    /**
     * Updates only the volume bar, not the stream volume.
     */
    public void setVolume(int volume) {
        if (mVolumeProgress != null) {
            mVolumeProgress.setProgress(volume);
        }
    }

    /**
     * Steps the music stream by delta, clamped to 0..mMaxVolume; e.g. with a maximum of 15 and the
     * stream at 15, +1 stays at 15. Flags 0 request no system volume panel.
     */
    public void adjustVolume(int delta) {
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int pendingVolume = volume + delta;
        // Ensuring in range the volume
        pendingVolume = Math.max(Math.min(pendingVolume, mMaxVolume), 0);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pendingVolume, 0);
        mVolumeProgress.setProgress(pendingVolume);
    }

    /**
     * control whether instant seek seeking is enabled
     *
     * @param enabled true to enable instant seek, false otherwise.
     */
    public void setInstantSeeking(boolean enabled) {
        mInstantSeeking = enabled;
    }

    /**
     * Only ever disables the play button; re-enabling happens only through setEnabled.
     */
    private void updatePauseEnabled() {
        try {
            if (mPlayPauseButton != null && !mPlayer.canPause()) {
                mPlayPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we don't disable
            // the buttons.
        }
    }

    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    @Override
    public void setAnchorView(View view) {
        mAnchorView = view;
        if (mAnchorView == null) {
            // Clearing it affects this instance only. From then on show() never schedules an
            // automatic hide.
            sDefaultTimeout = 0;
        }
        // In popup mode the layout is rebuilt on every call: the old children are removed, the
        // layout is re-inflated into this view and set as the popup content at full width.
        if (!mInflatedInline) {
            removeAllViews();
            View v = inflateLayout();
            mRootView = v;
            mPopupWindow.setContentView(v);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Both modes rebind here, so listeners set before this call are attached to the fresh
        // views.
        bindViews(mRootView);
    }


    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        // Refreshes the icon at once, which has an effect only if the root and play button are
        // already bound.
        mPlayer = player;
        updatePlayPauseImage();
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 3 seconds of inactivity.
     */
    @Override
    public void show() {
        if (mPlayer == null) {
            return;
        }
        show(sDefaultTimeout);
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 'timeout' milliseconds of inactivity.
     *
     * @param timeout The timeout in milliseconds. Use 0 to show
     *                the controller until hide() is called.
     */
    @Override
    public void show(int timeout) {
        // First showing only: restores the status bar on an attached anchor, focuses the play
        // button, checks pause support, then reveals the controls.
        if (!mShowing) {
            if (mAnchorView != null && mAnchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    mAnchorView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                }
            }
            if (mPlayPauseButton != null) {
                mPlayPauseButton.requestFocus();
            }
            updatePauseEnabled();

            // when inflated inline the main layout is shown directly,
            // otherwise the popup window is shown at the bottom of the anchor

            if (mInflatedInline)
                mMainLayout.setVisibility(View.VISIBLE);
            else {
                int[] location = new int[2];

                if (mAnchorView != null) {
                    mAnchorView.getLocationOnScreen(location);
                    Rect anchorRect =
                            new Rect(location[0], location[1],
                                    location[0] + mAnchorView.getWidth(), location[1]
                                    + mAnchorView.getHeight());
                    mPopupWindow.setAnimationStyle(mAnimationStyle);
                    // Bottom gravity with y 0 places the popup at the bottom of the screen, offset
                    // horizontally by the anchor's left edge.
                    mPopupWindow.showAtLocation(mAnchorView, Gravity.BOTTOM,
                            anchorRect.left, 0);
                } else {
                    // With no anchor, the location array is still all zeros, so the popup is
                    // placed at x 0 in the root view's window.
                    Rect anchorRect =
                            new Rect(location[0], location[1],
                                    location[0] + mRootView.getWidth(), location[1]
                                    + mRootView.getHeight());
                    mPopupWindow.setAnimationStyle(mAnimationStyle);
                    mPopupWindow.showAtLocation(mRootView, Gravity.BOTTOM,
                            anchorRect.left, 0);
                }
            }

            mShowing = true;
            if (mShownListener != null) {
                mShownListener.onShown();
            }
        }

        // Every call, even when already visible, refreshes the icon and progress and restarts the
        // fade timer. The old fade message is removed first so only the latest timeout counts,
        // while a timeout of 0 schedules none and leaves any queued one in place.
        updatePlayPauseImage();
        mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Remove the controller from the screen.
     */
    @Override
    public void hide() {
        if (mShowing) {
            if (mAnchorView != null) {
                int sdkInt = Build.VERSION.SDK_INT;
            }
            // An IllegalArgumentException from the dismissal is treated as the controls already
            // being removed, and the state is still cleared below.
            try {
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                if (mInflatedInline) {
                    mMainLayout.setVisibility(View.GONE);
                } else {
                    mPopupWindow.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "MediaController already removed");
            }
            mShowing = false;
            if (mHiddenListener != null) {
                mHiddenListener.onHidden();
            }
        }
    }

    public void setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener l) {
        mShownListener = l;
    }

    public void setOnHiddenListener(OnHiddenListener l) {
        mHiddenListener = l;
    }

    /**
     * Returns the current position in ms, or 0 without a player or while dragging. The bar gets
     * 1000 × position / duration, e.g. 90,000 of 360,000 ms gives 250. A zero duration leaves the
     * bar alone, and the current-time label is capped at the duration.
     */
    private long updateProgress() {
        if (mPlayer == null || mDragging) {
            return 0;
        }

        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (mSeekBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mSeekBar.setProgress((int) pos);
            }

        }

        mDuration = duration;

        if (mTotalTimeText != null)
            mTotalTimeText.setText(formatTime(mDuration));
        if (mCurrentTimeText != null)
            mCurrentTimeText.setText(formatTime(position>duration?duration:position));

        return position;
    }

    /**
     * Format milliseconds as hh:mm:ss, or mm:ss below one hour
     *
     * @param millis time in milliseconds
     * @return hh:mm:ss or mm:ss formatted string
     */
    private static String formatTime(long millis) {
        // e.g. 3,725,000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving 01:02:05; 125,000 ms
        // gives 02:05.
        int secondsIn = (int) (millis / 1000);
        int secs = secondsIn % 60;
        int mins = secondsIn / 60 % 60;
        int hours = secondsIn / 3600;

        if (hours > 0) {
            // hh:mm:ss
            return String.format(Locale.US, "%02d:%02d:%02d", hours, mins, secs);
        } else {
            //mm:ss
            return String.format(Locale.US, "%02d:%02d", mins, secs);
        }
    }

    /**
     * Any trackball movement shows the controls; returning false lets the event continue.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Play/pause keys toggle only on the down event and ignore repeats, but both down and up
        // restart the auto-hide timer; the event is consumed.
        if (event.getRepeatCount() == 0 && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
                keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) togglePlayPause();
            show(sDefaultTimeout);
            final ImageView button = mPlayPauseButton;
            if (button != null) {
                button.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // Stop only pauses, without calling the wake listener's onPaused.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                updatePlayPauseImage();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu hide the controls and are consumed here.
            hide();
            return true;
        } else {
            // Any other key shows the controls and is then dispatched normally.
            show(sDefaultTimeout);
        }

        return super.dispatchKeyEvent(event);
    }


    /**
     * Picks the pause icon while playing and the start icon otherwise; once the views are bound,
     * this requires mPlayer.
     */
    private void updatePlayPauseImage() {
        View v = mRootView;
        if (v == null
                || mPlayPauseButton == null)
            return;

        if (mPlayer.isPlaying())
            mPlayPauseButton.setImageResource(R.mipmap.btn_pause);
        else
            mPlayPauseButton.setImageResource(R.mipmap.btn_start);
    }

    /**
     * Flips playback through doPause or doPlay, which notify the wake listener, then updates the
     * icon; without a player it does nothing.
     */
    public void togglePlayPause() {
        if (mPlayer == null)
            return;
        if (mPlayer.isPlaying())
            doPause();
        else
            doPlay();

        updatePlayPauseImage();
    }

    public void doPause() {
        mPlayer.pause();
        if (mWakeViewClickListener != null) {
            mWakeViewClickListener.onPaused();
        }
    }

    public void doPlay() {
        mPlayer.start();
        if (mWakeViewClickListener != null) {
            mWakeViewClickListener.onPlayed();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The seek bar follows enabled only when seeking is not disabled, and updatePauseEnabled
        // can still disable a just-enabled play button.
        if (mPlayPauseButton != null)
            mPlayPauseButton.setEnabled(enabled);
        if (mSeekBar != null && !mSeekDisabled)
            mSeekBar.setEnabled(enabled);
        updatePauseEnabled();
        super.setEnabled(enabled);
    }


    /**
     * Dispatches a scroll by the gesture kind chosen in onScroll. For slides, event is the down
     * event and event1 the current one, so per is the fraction of screen height dragged upward,
     * positive when moving up.
     */
    private boolean onGestureScroll(MotionEvent event, MotionEvent event1, float v, float v1) {
        if (mGestureType == GESTURE_NONE)
            return false;

        if (mGestureType == GESTURE_HORIZONTAL_SEEK)
            return handleSeekScroll(event, event1, v, v1);

        float x = event.getX();
        float y = event.getY();
        float ry = event1.getY();
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics2(getContext());
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;

        float per = 0;
        if (mGestureType == GESTURE_LEFT_SLIDE) {
            per = (y - ry) / mScreenHeight;
            adjustVolumeBySlide(per);
        } else if (mGestureType == GESTURE_RIGHT_SLIDE) {
            per = (y - ry) / mScreenHeight;
            adjustBrightness(per);
        }
        return true;
    }

    /**
     * distanceX is the previous x minus the current x, so a rightward drag makes mSeekDelta
     * negative, and the -1 turns that into a forward offset. E.g. 1000 px wide, a 250 px drag
     * right, duration 600,000 ms: +150,000 ms from the current position, clamped to 0..duration.
     * Runs only while playing; otherwise no target is stored.
     */
    private boolean handleSeekScroll(MotionEvent e1, MotionEvent e2, float mDeltaX, float mDeltaY) {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mSeekDelta += mDeltaX;
            float offsetPercentage = (float) mSeekDelta / getMeasuredWidth();
            int maxDuration = (int) mPlayer.getDuration();
            int currentPosition = (int) mPlayer.getCurrentPosition();

            int offsetToSeek = (int) (maxDuration * offsetPercentage * -1f);
            int desPosition = currentPosition + offsetToSeek;
            if (desPosition < 0) {
                desPosition = 0;
            } else if (desPosition > maxDuration) {
                desPosition = maxDuration;
            }

            // Stored for endGesture, which performs the seek when the finger lifts.
            mSeekTarget = desPosition;
            mSeekHintText.setVisibility(View.VISIBLE);
            if (offsetToSeek > 0) {
                mSeekHintText.setText(formatForward(desPosition, maxDuration));
            } else {
                mSeekHintText.setText(formatRewind(desPosition, maxDuration));
            }
            return true;
        }
        return false;
    }

    private String formatForward(long desPosition, long maxDuration) {
        return String.format(SEEK_HINT_FORMAT, "> >", formatTime(desPosition), formatTime(maxDuration));
    }

    private String formatRewind(long desPosition, long maxDuration) {
        return String.format(SEEK_HINT_FORMAT, "< <", formatTime(desPosition), formatTime(maxDuration));
    }

    /**
     * Volume is measured from the level at the gesture's start, captured once and cleared by
     * endGesture, so the drag maps absolutely. E.g. maximum 15, start 5, a quarter-screen upward
     * drag gives 5 + 3 (3.75 truncated) = 8, clamped to 0..15.
     */
    private void adjustVolumeBySlide(float per) {
        TaggedLog.debugDefault("volume" + per);
        if (mStartVolume == -1) {
            mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mStartVolume < 0)
                mStartVolume = 0;
        }
        int pendingVolume = mStartVolume + (int) (mMaxVolume * per);
        // Ensuring in range the volume
        pendingVolume = Math.max(Math.min(pendingVolume, mMaxVolume), 0);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pendingVolume, 0);
        mVolumeProgress.setProgress(pendingVolume);

    }

    /**
     * Only logs the fraction; brightness is left unchanged.
     */
    private void adjustBrightness(float per) {
        TaggedLog.debugDefault("onBrightnessSlide : " + per);
    }

    private void endGesture() {
        // Seeks only if a target was stored, then resets the target to -1 and the delta to 0 for
        // the next gesture.
        if (mGestureType == GESTURE_HORIZONTAL_SEEK && mSeekTarget != -1) {
            mPlayer.seekTo(mSeekTarget);
            mSeekTarget = -1;
            mSeekDelta = 0f;
        }
        // These resets run for every gesture kind, and the seek hint is hidden even if it was
        // never shown.
        mGestureType = GESTURE_NONE;
        mStartVolume = -1;
        mBrightnessLevel = -1f;
        mSeekHintText.setVisibility(View.GONE);

    }

    public interface OnShownListener {
        public void onShown();
    }

    public interface OnHiddenListener {
        public void onHidden();
    }

    /**
     * Callbacks for the control taps and for playback changes made from this controller; onPaused
     * and onPlayed fire from doPause and doPlay.
     */
    public interface OnWakeViewClickListener {
        public void onPaused();

        public void onCloseClicked(View v);

        public void onPlayed();

        public void onToggleClicked(View v);

        public void onBuyVipClicked(View v);

        public void onRestartClicked(View v);
    }

    private static class MediaHandler extends Handler {

        WeakReference<PlanMediaController> ref;

        public MediaHandler(PlanMediaController controller) {
            ref = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            long pos;
            // Returns if the controller has already been collected.
            PlanMediaController view = ref.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case MSG_FADE_OUT:
                    view.hide();
                    break;
                case MSG_SHOW_PROGRESS:
                    pos = view.updateProgress();
                    if (!view.mDragging && view.mShowing) {
                        msg = obtainMessage(MSG_SHOW_PROGRESS);
                        // Reschedules at the next whole second of playback, e.g. position 12,340
                        // ms gives a 660 ms delay. The loop stops while dragging or hidden, and
                        // show or the seek bar release restarts it.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        view.updatePlayPauseImage();
                    }
                    break;
            }
        }
    }

    //a simple way to implements gesture
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Double tap toggles playback; a single tap is confirmed only once a double tap is ruled
         * out, and then toggles visibility.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            PlanMediaController.this.togglePlayPause();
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
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The kind is fixed on the first scroll of a touch. A mostly horizontal scroll means
            // seek. Otherwise, a start in the left third of the display width (e.g. x < 360 on a
            // 1080 px screen) means volume and shows the controls, and anything else means the
            // brightness slide.
            if (mGestureType == GESTURE_NONE) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    mGestureType = GESTURE_HORIZONTAL_SEEK;
                } else if (e1.getX() < DisplayUtil.getDisplayMetrics2(getContext()).widthPixels / 3.0) {
                    PlanMediaController.this.show();
                    mGestureType = GESTURE_LEFT_SLIDE;
                } else {
                    mGestureType = GESTURE_RIGHT_SLIDE;
                }
            }
            return PlanMediaController.this.onGestureScroll(e1, e2, distanceX, distanceY);
        }
    }
}
