package com.lanvonia.lanvonia.wake.practice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.LessonRecordBean;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.bean.PlayerVideoBean;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAc;
import com.lanvonia.lanvonia.bean.lesson.AppLessonSubtitle;
import com.lanvonia.lanvonia.events.ActionChangedEvent;
import com.lanvonia.lanvonia.events.ActionVisibilityEvent;
import com.lanvonia.lanvonia.events.BgmChangedEvent;
import com.lanvonia.lanvonia.events.ProgressEvent;
import com.lanvonia.lanvonia.events.SubtitleEvent;
import com.lanvonia.lanvonia.manager.PracticeManager;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.views.RoundProgressBar;

import java.io.IOException;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

public class LessonPlayerActivity extends BaseActivity implements OnCompletionListener, SurfaceHolder.Callback {
	static String TAG="LessonPlayerActivity";
	@BindView(R.id.amount_time) TextView amountTime;
	@BindView(R.id.daojishi) TextView daojishi;
	@BindView(R.id.go_play) TextView goPlay;
	@BindView(R.id.go_tuichu) TextView tuichu;
	@BindView(R.id.layout_bgm) RelativeLayout layoutBgm;
	@BindView(R.id.bgm_layout) RelativeLayout bgmLayout;
	@BindView(R.id.bgm_close) ImageView bgmClose;
	@BindView(R.id.bgm_open) ImageView bgmOpen;
	@BindView(R.id.layout_bgm_open) RelativeLayout layoutBgmOpen;
	@BindView(R.id.layout_bgm_close) RelativeLayout layoutBgmClose;
	@BindView(R.id.show_img) ImageView showImg;
	@BindView(R.id.ctrl_layout) RelativeLayout ctrlLayout;
	@BindView(R.id.playProgress) ProgressBar playProgress;
	@BindView(R.id.next_action) TextView nextAction;
	@BindView(R.id.play_time) TextView playTime;
	@BindView(R.id.videoView) SurfaceView videoView;
	@BindView(R.id.video_title) TextView videoTitle;
	@BindView(R.id.last_action) TextView lastAction;
	@BindView(R.id.next_bgm) ImageView nextBgm;
	@BindView(R.id.last_bgm) ImageView lastBgm;
	@BindView(R.id.jieshuo) TextView jieshuo;
	@BindView(R.id.showActionName) TextView showActionName;
	@BindView(R.id.progress_bar1) RoundProgressBar progressBar1;
	@BindView(R.id.show_c) RelativeLayout showC;
	@BindView(R.id.bgm_name)  TextView bgmName;
	@BindView(R.id.show_bac) ImageView show_bac;
	/**
	 * videoPlayer draws into the SurfaceView and its completion advances playback; narrationPlayer
	 * plays one track per action; bgmPlayer loops the chosen asset track.
	 */
	private MediaPlayer videoPlayer,narrationPlayer,bgmPlayer;
	private List<AppLessonSubtitle> subtitles;
	private List<AppLessonAc> actions;
	private AppLesson lesson = null;
	/**
	 * Asset names for background music; playBgm falls back to index 0 for any index outside this
	 * array.
	 */
	private String[] bgmFiles = { "BaseLessonBackground1.mp3","BaseLessonBackground2.mp3","BaseLessonBackground3.mp3"};
	boolean stillFramePlaying;
	/**
	 * Non-null only while a still frame is timing; go_play resumes this timer instead of the video
	 * player when it is set, and cancelStillFrame or the frame's own end sets it back to null.
	 */
	MillisTicker stillFrameTimer = null;
	/**
	 * Drives progressBar1 for the current action in 10 ms counts; startProgressTimer stops and
	 * replaces it at each action start.
	 */
	private MillisTicker progressTimer = null;
	/**
	 * Its second count is the lesson-wide position used for the bar and subtitles; updateProgress
	 * overwrites it when jumping to another action.
	 */
	private SecondTicker subtitleTicker=null;
	/**
	 * Counts seconds of playback into elapsedSeconds, which finishLesson uploads.
	 */
	private SecondTicker videoTicker=null;
	private double actionDuration = 0.0;//当前动作总时间
	/**
	 * Summed once in onCreate; it becomes playProgress's max, so it shares units (seconds) with
	 * the ProgressEvent values shown on that bar.
	 */
	private double totalDuration = 0.0;//总时间
	/**
	 * resourceIndex is set to -1 before advancePlayback so that its increment lands on resource 0.
	 */
	private int actionIndex, resourceIndex;
	private String videoUrl, narrationUrl;
	private boolean hasStarted = false;
	private int bgmIndex=0;
	LoginBean loginBean;

	/**
	 * Leaves at once when the login id is 0 or the 'ldb' extra is missing, creates the players and
	 * sums the lesson length for the bar. No media starts here except background music; lesson
	 * playback waits for surfaceCreated.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		Log.e(TAG,"onCreate---");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_player);
		ButterKnife.bind(this);
		loginBean=getLoginBean();
		// finish() does not end onCreate by itself, so each return keeps the rest of setup from
		// running.
		if(loginBean.id==0){
			finish();
			return;
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Registration routes the onEventMainThread methods below; onDestroy unregisters.
		EventBus.getDefault().register(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		lesson = (AppLesson) getIntent().getSerializableExtra("ldb");
		if (lesson == null) {
			finish();
			return;
		}
		// Must run before the duration loop, because it fills actions from lesson.lessonAcs.
		initPlayers();
		if (lesson.lessonAcs != null && lesson.lessonAcs.get(actionIndex).lessonac_name != null) {
			videoTitle.setText(lesson.lessonAcs.get(actionIndex).lessonac_name);
			// Example: an action with resources of 10 and 5 seconds and another with 20 seconds
			// give totalDuration 35, used as the bar max and shown as the total time.
			for (int i = 0; i < actions.size(); i++) {
				for (int j = 0; j < actions.get(i).resources.size(); j++) {
					totalDuration += actions.get(i).resources.get(j).lessonac_resource_duration;
				}
			}
		}
		playProgress.setMax((int) totalDuration);
		amountTime.setText(com.lanvonia.lanvonia.utils.DateUtils.formatSeconds((int) totalDuration));
		if(needsBackgroundMusic()) {
			openBgm();
		}
		else{
			closeBgm();
		}
	}
	/**
	 * The icons switch to the on state only after playBgm succeeds; an asset read failure is
	 * printed and leaves them unchanged.
	 */
	public void openBgm(){
		try {
			playBgm(bgmIndex);
			bgmClose.setVisibility(View.GONE);
			bgmOpen.setVisibility(View.VISIBLE);
			layoutBgmOpen.setVisibility(View.VISIBLE);
			layoutBgmClose.setVisibility(View.GONE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Pauses rather than stops; openBgm later calls playBgm, which resets the player, so the track
	 * restarts from its beginning.
	 */
	public void closeBgm(){
		bgmClose.setVisibility(View.VISIBLE);
		bgmOpen.setVisibility(View.GONE);
		layoutBgmOpen.setVisibility(View.GONE);
		layoutBgmClose.setVisibility(View.VISIBLE);
		bgmPlayer.pause();
		trackEvent("closemusic");
	}
	/**
	 * Example with three files: index 3 and index -1 both become 0, so next wraps from the last
	 * track to the first, while previous from the first stays on the first.
	 */
	public void playBgm(int bgmIndex) throws IOException {
		if (bgmIndex > (bgmFiles.length-1) || bgmIndex < 0) {
			this.bgmIndex=0;
		}else{
			this.bgmIndex=bgmIndex;
		}
		AssetFileDescriptor q = null;
		String bgmFile=bgmFiles[this.bgmIndex];

		// reset() returns the player to the idle state, the only state in which setDataSource may
		// be called, so switching works whether a track is playing or not.
		bgmPlayer.reset();// 重置音频文件
		bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置音频流类型(多媒体)
		// The offset and length locate the file inside the packaged assets; q can be closed right
		// after setDataSource.
		q = getAssets().openFd(bgmFile);
		bgmPlayer.setDataSource(q.getFileDescriptor(), q.getStartOffset(),q.getLength());// 设置音频文件的路径
		q.close();
		/**
		 * 监听准备事件, 当播放器准备好了之后，会触发这个监听
		 */
		bgmPlayer.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer arg0) {
				bgmPlayer.start();
			}
		});
		// Starting is done by the prepared listener registered just above, not after this call.
		bgmPlayer.prepare();//同步预加载音频

		// Looping is done by replaying the current index on completion, which also posts
		// BgmChangedEvent again.
		bgmPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				try {
					playBgm(LessonPlayerActivity.this.bgmIndex);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		// The name posted comes from the clamped this.bgmIndex, not from the argument.
		EventBus.getDefault().post(new BgmChangedEvent(bgmFiles[this.bgmIndex]));
	}

	/**
	 * Every click target goes to onClickEvent through this. Adding the surface callback is what
	 * later calls surfaceCreated and starts playback. lastAction starts hidden and is shown again
	 * by ActionVisibilityEvent.
	 */
	private void initPlayers() {
		lastAction.setVisibility(View.GONE);
		goPlay.setOnClickListener(this);
		lastAction.setOnClickListener(this);
		nextAction.setOnClickListener(this);
		layoutBgm.setOnClickListener(this);
		lastBgm.setOnClickListener(this);
		nextBgm.setOnClickListener(this);
		showC.setOnClickListener(this);
		videoTitle.setOnClickListener(this);
		tuichu.setOnClickListener(this);
		subtitles = lesson.subtitles;
		actions = lesson.lessonAcs;
		videoPlayer = new MediaPlayer();
		narrationPlayer = new MediaPlayer();
		bgmPlayer=new MediaPlayer();
		videoPlayer.setOnCompletionListener(this);
		// narrationFinished tells go_play whether narration should resume after a pause; it is set
		// back to false whenever a new narration is prepared.
		narrationPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override public void onCompletion(MediaPlayer mp) {
				narrationFinished=true;
			}
		});
		videoView.getHolder().setKeepScreenOn(true);
		videoView.getHolder().addCallback(this);
	}

	/**
	 * Guards the one-time lesson_play event, because onCreateView runs for every inflated view.
	 */
	private boolean lessonPlayTracked=false;
	/**
	 * volatile because loader and ticker threads set it through the narration setup paths while
	 * go_play reads it on the UI thread.
	 */
	private volatile boolean narrationFinished=false;

	@Override public View onCreateView(String name, Context context, AttributeSet attrs) {
		if(!lessonPlayTracked){
			lessonPlayTracked=true;
			trackEvent("lesson_play");
		}
		return super.onCreateView(name, context, attrs);
	}

	@Override public void onClickEvent(View v) {
		switch(v.getId()){
			// A tap on the video area pauses everything and brings up the control layer.
			case R.id.show_c:
				pauseVideo();
				break;
			case R.id.video_title:
			case R.id.go_tuichu:
				showExitDialog();
				break;
			// The toggle follows bgmPlayer.isPlaying(), so music paused by onPause counts as off.
			case  R.id.layout_bgm:
				if(bgmPlayer.isPlaying()){
					closeBgm();//关闭音乐
				}else{
					openBgm();
				}
				break;
			// bgmIndex changes before playBgm clamps it; going back from 0 passes -1 and plays
			// track 0 again.
			case  R.id.last_bgm://上一首
				bgmIndex--;
				try {
					playBgm(bgmIndex);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case R.id.next_bgm://下一首
				bgmIndex++;
				try {
					playBgm(bgmIndex);
					trackEvent("cutmussic");
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			// Resuming after a pause: a still frame resumes its timer, otherwise the video
			// resumes. Narration resumes only if it had not already finished.
			case R.id.go_play://开始播放视频
				trackEvent("staraction");
				subtitleTicker.setPaused(false);
				videoTicker.setPaused(false);
				showC.setVisibility(View.VISIBLE);
				ctrlLayout.setVisibility(View.GONE);
				if (stillFrameTimer != null) {
					stillFrameTimer.setPaused(false);
				} else {
					videoPlayer.start();
				}
				if (progressTimer != null) {
					progressTimer.setPaused(false);
				}
				if (!narrationFinished) {
					narrationPlayer.start();
				}
				break;
			// The still frame is stopped and resourceIndex is set to -1 so advancePlayback starts
			// the previous action at its first resource. The blocking prepare() calls run on a new
			// thread. Both jump buttons stay disabled until ActionChangedEvent re-enables them, so
			// a second tap cannot move the indices while a jump is still loading.
			case R.id.last_action://跳上一个动作
				Log.d("MainActivity", "最后动作");
				showC.setVisibility(View.VISIBLE);
				ctrlLayout.setVisibility(View.GONE);
				subtitleTicker.setPaused(false);
				videoTicker.setPaused(false);
				cancelStillFrame();
				actionIndex--;
				// Only decremented here; on action 0 the button is hidden by
				// ActionVisibilityEvent(1, 1).
				resourceIndex = -1;
				new Thread(new Runnable(){
					@Override public void run() {
						advancePlayback(true);
					}
				}).start();
				// Runs on the UI thread right away with the new actionIndex, while the other
				// thread is still preparing media.
				updateProgress();
				nextAction.setEnabled(false);
				lastAction.setEnabled(false);
				break;
			// Same steps as last_action with actionIndex moved forward; on the last action this
			// button is hidden by ActionVisibilityEvent(2, 1).
			case R.id.next_action://跳下一个动作
				showC.setVisibility(View.VISIBLE);
				ctrlLayout.setVisibility(View.GONE);
				subtitleTicker.setPaused(false);
				videoTicker.setPaused(false);
				cancelStillFrame();
				actionIndex++;
				resourceIndex = -1;
				new Thread(new Runnable(){
					@Override public void run() {
						advancePlayback(true);
					}
				}).start();
				updateProgress();
				nextAction.setEnabled(false);
				lastAction.setEnabled(false);
				break;
		}
	}

	/**
	 * Pauses video, narration and every active ticker but leaves background music playing, then
	 * swaps to the control layer. The null checks are needed because the timers exist only during
	 * their phases and videoPlayer is null between surfaceDestroyed and surfaceCreated.
	 */
	private void pauseVideo() {
		Log.e(TAG, "pausePlayVideo---");
		if(stillFrameTimer==null){
			Log.e("静帧进程为空","静帧进程为空");
		}else{
			Log.e("静帧进程不为空","静帧进程补为空");
		}
		if (videoPlayer != null && videoPlayer.isPlaying())
			videoPlayer.pause();
		if (narrationPlayer != null && narrationPlayer.isPlaying())
			narrationPlayer.pause();
		if (stillFrameTimer != null)
			stillFrameTimer.setPaused(true);
		if (progressTimer != null)
			progressTimer.setPaused(true);
		if(subtitleTicker!=null)
			subtitleTicker.setPaused(true);
		if(videoTicker!=null)
			videoTicker.setPaused(true);

		showC.setVisibility(View.GONE);
		ctrlLayout.setVisibility(View.VISIBLE);
	}

	//创建对话框
	private void showExitDialog() {
		// Continue only closes the dialog. Exit uploads the reached action, and the activity
		// finishes from the upload callback's onAfter, not from the tap.
		AlertDialog dialog =new AlertDialog.Builder(this)
				.setMessage("中途退出课程将不会获得能量值哦~")
				.setPositiveButton("继续观看", null)
				.setNegativeButton("退出", new DialogInterface.OnClickListener() {

					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						// reportExit runs for every click on this button; only the tracking event
						// checks which button it was.
						reportExit();
						if(which==AlertDialog.BUTTON_NEGATIVE){
							trackEvent("exitlesson");
						}
					}
		}).create();
		// create() returns an AlertDialog, so the instanceof test is true and VdsAgent.showDialog
		// displays it.
		if (!(dialog instanceof AlertDialog)) {
			dialog.show();
		} else {
			VdsAgent.showDialog((AlertDialog) dialog);
		}
	}

	@Override protected void onRestart() {
		super.onRestart();
	}

	@Override protected void onResume() {
		super.onResume();
		Log.e(TAG,"onResume---");
	}
	/**
	 * Unlike pauseVideo, this also pauses background music.
	 */
	@Override protected void onPause() {
		super.onPause();
		Log.e(TAG,"onPause---");
		// Fires the click listener set on showC in initPlayers, the same path a tap on the video
		// area takes.
		showC.performClick();
		if(stillFrameTimer==null){
			Log.e("静帧进程为空","静帧进程为空");
		}else{
			Log.e("静帧进程不为空","静帧进程补为空");
		}
		if (videoPlayer != null && videoPlayer.isPlaying())
			videoPlayer.pause();
		if (narrationPlayer != null && narrationPlayer.isPlaying())
			narrationPlayer.pause();
		if (bgmPlayer!=null && bgmPlayer.isPlaying())
			bgmPlayer.pause();
		if (stillFrameTimer != null)
			stillFrameTimer.setPaused(true);
		if (progressTimer != null)
			progressTimer.setPaused(true);
		if(subtitleTicker!=null)
			subtitleTicker.setPaused(true);
		if(videoTicker!=null)
			videoTicker.setPaused(true);
	}

	/**
	 * Back asks for confirmation first, like the exit buttons.
	 */
	@Override public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Reached after the last resource of the last action, when advancePlayback has already moved
	 * actionIndex to actions.size(). It hands the lesson, breath amount and videoTicker's
	 * elapsedSeconds to UploadDataActivity and closes the player.
	 */
	private void finishLesson() {
		PracticeManager.ParamsBean bean=new PracticeManager.ParamsBean(lesson.id,0,lesson.lesson_breath_amount,elapsedSeconds,1,actionIndex+1);
		UploadDataActivity.start(this,lesson,-1,bean);
		finish();
	}

	/**
	 * Reports actionIndex + 1 as the reached action.
	 */
	private void reportExit() {
		PracticeManager.uploadPractice(this, new PracticeManager.ParamsBean(lesson.id, actionIndex + 1), new HttpCallback(){
			@Override public void onError(Call call, Exception ex) {

			}

			@Override public void onResponse(String data) {

			}

			// finish() is placed here, so the player stays open until the request reaches this
			// callback.
			@Override public void onAfter() {
				super.onAfter();
				finish();
			}
		});
	}

	private int elapsedSeconds;
	/**
	 * Runs on its own thread and writes the activity's elapsedSeconds on every tick.
	 */
	public class VideoTicker extends SecondTicker{

		@Override protected void onTick(int seconds) {
			elapsedSeconds=seconds;
		}
	}

	/**
	 * Sums the durations of all actions before actionIndex, which is where that action starts in
	 * the lesson. It shows that value and moves subtitleTicker there, so the bar and subtitles
	 * continue from the jump. Example: action 0 with resources of 10 and 5 seconds and actionIndex
	 * 1 give 15.
	 */
	private void updateProgress() {
		int progress = 0;
		for (int i = 0; i < actionIndex; i++) {
			for (int j = 0; j < actions.get(i).resources.size(); j++) {
				progress += actions.get(i).resources.get(j).lessonac_resource_duration;
			}
		}
		EventBus.getDefault().post(new ProgressEvent(progress));
		subtitleTicker.setSeconds(progress);
	}

	/**
	 * videoPlayer is null after surfaceDestroyed, so a new player is made and the completion
	 * listener is attached again. Tickers are stopped and rebuilt on every start path because a
	 * Thread can be started only once.
	 */
	@Override public void surfaceCreated(SurfaceHolder arg0) {
		Log.d(TAG, "surfaceCreated");
		if (videoPlayer != null) {
			videoPlayer.setDisplay(videoView.getHolder());
		} else {
			videoPlayer = new MediaPlayer();
			videoPlayer.setOnCompletionListener(this);
			videoPlayer.setDisplay(videoView.getHolder());
		}
		final LessonRecordBean lesson_record=getLessonRecord(lesson.id);
		if(lesson_record==null || lesson_record.getAction()<=0){
			if(videoTicker!=null)videoTicker.stop(true);
			if(subtitleTicker!=null)subtitleTicker.stop(true);
			videoTicker=new VideoTicker();
			subtitleTicker=new SubtitleTicker();

			// On first creation both indices are 0, so this plays action 0's first resource
			// together with its narration.
			playCurrentResource(true);
			subtitleTicker.start();
			videoTicker.start();
			// Clearing bgmStartPending means later surface recreations do not restart the music.
			if(needsBackgroundMusic()&&bgmStartPending){
				bgmStartPending=false;
				try {
					playBgm(bgmIndex);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			// show_bac doubles as a guard: while it is visible the dialog is already up, so a
			// repeated surfaceCreated does not open a second one.
			if(show_bac.getVisibility()!=View.VISIBLE){
				show_bac.setVisibility(View.VISIBLE);
				AlertDialog dialog=new AlertDialog.Builder(this).setMessage("已经定位到上次习练退出的地方，是否从定位开始？")
						.setPositiveButton("是",new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialogInterface, int i) {
						VdsAgent.onClick(this, dialogInterface, i);
						if(videoTicker!=null)videoTicker.stop(true);
						if(subtitleTicker!=null)subtitleTicker.stop(true);
						videoTicker=new VideoTicker();
						subtitleTicker=new SubtitleTicker();
						// Resume: resourceIndex -1 and advancePlayback(true) start the saved
						// action at its first resource, and updateProgress moves the lesson clock
						// to that action's start.
						actionIndex=lesson_record.getAction();
						resourceIndex=-1;
						show_bac.setVisibility(View.GONE);
						updateProgress();
						advancePlayback(true);
						subtitleTicker.start();
						videoTicker.start();
						if(needsBackgroundMusic()&&bgmStartPending) {
							bgmStartPending=false;
							try {
								playBgm(bgmIndex);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}).setNegativeButton("否",new DialogInterface.OnClickListener() {
							@Override
							@Instrumented
							public void onClick(DialogInterface dialogInterface, int i) {
								VdsAgent.onClick(this, dialogInterface, i);
								// Restart: the saved record is cleared and playback begins at
								// action 0; the clock is not moved, so the new tickers count from
								// 0.
								if(videoTicker!=null)videoTicker.stop(true);
								if(subtitleTicker!=null)subtitleTicker.stop(true);
								videoTicker=new VideoTicker();
								subtitleTicker=new SubtitleTicker();
								show_bac.setVisibility(View.GONE);
								clearLessonRecord(lesson.id);
								LessonPlayerActivity.this.actionIndex=0;
								// Setting -1 makes advancePlayback start at resource 0 of
								// action 0.
								LessonPlayerActivity.this.resourceIndex=-1;
								advancePlayback(true);
								subtitleTicker.start();
								videoTicker.start();
								if(needsBackgroundMusic()&&bgmStartPending) {
									bgmStartPending=false;
									try {
										playBgm(bgmIndex);
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
				}).create();
				// Touching outside cannot dismiss it, so one of the two buttons must be chosen
				// before playback starts.
				dialog.setCanceledOnTouchOutside(false);
				if (!(dialog instanceof AlertDialog)) {
					dialog.show();
				} else {
					VdsAgent.showDialog((AlertDialog) dialog);
				}
			}

		}

	}

	/**
	 * Thread that adds one to a count about every second and passes it to onTick, waiting on lock
	 * while paused. The count resumes where it stopped, setSeconds can move it, and a stopped
	 * ticker leaves its loop and cannot be restarted.
	 */
	public abstract class SecondTicker extends Thread{
		private boolean paused=false;
		private int seconds=0;
		private volatile boolean finished=false;
		private String lock="";

		public void setSeconds(int seconds) {
			this.seconds = seconds;
		}

		/**
		 * Pausing only sets the flag, which the thread checks after its current sleep before
		 * waiting on lock; resuming also notifies lock to wake it.
		 */
		public void setPaused(boolean paused) {
			if(!paused){
				synchronized (lock){
					lock.notifyAll();
				}
			}
			this.paused = paused;
		}

		/**
		 * finished is set under the lock so a thread about to wait sees it; a sleeping thread
		 * finishes its current sleep before leaving.
		 */
		public void stop(boolean finish){
			synchronized (lock){
				this.finished=finish;
				lock.notifyAll();
			}
		}

		/**
		 * Seconds is incremented before the sleep, so the first onTick gets 1 after about one
		 * second. Stop sets the flag and wakes a ticker waiting while paused, so it leaves the
		 * loop without another tick.
		 */
		@Override public void run() {
			while(!finished){
				try {
					seconds++;
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				synchronized (lock){
					if(paused && !finished){
						try {
							// A single wait rather than a loop, so any notify on lock lets the
							// ticker continue, including the one from stop.
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				if(!finished)
					onTick(seconds);
			}
		}
		protected abstract void onTick(int seconds);
	}

	/**
	 * Same pause and stop scheme as SecondTicker, but one count per 10 ms sleep, so 100 counts are
	 * roughly one second; onTick receives that count, not milliseconds.
	 */
	public abstract class MillisTicker extends Thread{
		private boolean paused=false;
		private int millis=0;
		private volatile boolean finished=false;
		private String lock="";

		public void setPaused(boolean paused) {
			if(!paused){
				synchronized (lock){
					lock.notifyAll();
				}
			}
			this.paused = paused;
		}

		public void stop(boolean finish){
			synchronized (lock){
				this.finished=finish;
				lock.notifyAll();
			}
		}

		@Override public void run() {
			while(!finished){
				try {
					// Counting before the sleep makes the first onTick receive 1; each count takes
					// at least 10 ms of real time.
					millis++;
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				synchronized (lock){
					if(paused && !finished){
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				if(!finished)
					onTick(millis);
			}
		}
		protected abstract void onTick(int millis);
	}

	/**
	 * Null-safe check of the lesson's music flag before music is started.
	 */
	private boolean needsBackgroundMusic(){
		return lesson !=null && lesson.isNeedBackgroundMusic();
	}

	/**
	 * Plays the resource at resourceIndex as a video. It hides the previous button on action 0 and
	 * the next button on the last action. With playNarration it also starts the round bar and sets
	 * the narration path; otherwise narrationUrl keeps its old value, which prepareMedia does not
	 * use. Paths are lessonRootPath/lessonId/file.
	 */
	private void playCurrentResource(boolean playNarration){
		if (actionIndex == 0)
			EventBus.getDefault().post(new ActionVisibilityEvent(1, 1));
		else
			EventBus.getDefault().post(new ActionVisibilityEvent(1, 2));
		if (actionIndex + 1 == actions.size())
			EventBus.getDefault().post(new ActionVisibilityEvent(2, 1));
		else
			EventBus.getDefault().post(new ActionVisibilityEvent(2, 2));
		if(playNarration) {
			startProgressTimer();
			narrationUrl = BaseApplication.instance.lessonRootPath + "/" + lesson.id + "/" + lesson.lessonAcs.get(actionIndex).lessonac_narrating_url;
		}
		videoUrl = BaseApplication.instance.lessonRootPath + "/" + lesson.id + "/" + lesson.lessonAcs.get(actionIndex).resources.get(resourceIndex).lessonac_resource_name;
		try {
			prepareMedia(playNarration, videoUrl, narrationUrl);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Saves the resume point, prepares the video synchronously and lets the prepared listener
	 * start it and post ActionChangedEvent. The whole body is skipped while videoPlayer is null.
	 */
	public void prepareMedia(boolean playNarration, String video, String narration) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
		// The ternary caps the saved action at lessonAcs.size() - 1.
		saveLessonRecord(lesson.id,actionIndex>=lesson.lessonAcs.size()? lesson.lessonAcs.size()-1:actionIndex);
		if (videoPlayer != null) {
            videoPlayer.reset();
            videoPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			videoPlayer.setDataSource(video);
			/**
			 * 监听准备事件, 当播放器准备好了之后，会触发这个监听
			 */
			videoPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override public void onPrepared(MediaPlayer arg0) {
					videoPlayer.start();
					EventBus.getDefault().post(new ActionChangedEvent(actions.get(actionIndex).lessonac_name));
				}
			});

			// A failed prepare is recorded instead of returned, so a new action's narration is
			// still set up before the resource is skipped.
			boolean videoFailed=false;
			try {
				videoPlayer.prepare();
			}catch (IOException e){
				e.printStackTrace();
				videoFailed=true;
			}catch(IllegalStateException e){
				e.printStackTrace();
				videoFailed=true;
			}

			// Reset before the new track so go_play resumes this narration after a pause.
			if(playNarration) {
				narrationFinished=false;
				narrationPlayer.reset();
				narrationPlayer.setDataSource(narration);
				narrationPlayer.setOnPreparedListener(new OnPreparedListener() {
					@Override public void onPrepared(MediaPlayer mp) {
						narrationPlayer.start();
					}
				});
				narrationPlayer.prepare();
			}
			// Skips to the next resource with playNarration false, keeping the narration just
			// started.
			if(videoFailed){
				advancePlayback(false);
			}
		}
	}
	/**
	 * Sets progressBar1's max to the current action's length in ticker counts (seconds × 100),
	 * hides the countdown through message 5 and replaces any earlier timer.
	 */
	public void startProgressTimer() {// 计算进度条
		actionDuration = 0.0;
		for (int i = 0; i < lesson.lessonAcs.get(actionIndex).resources.size(); i++) { // 计算当前动作的总时长
			actionDuration += lesson.lessonAcs.get(actionIndex).resources.get(i).lessonac_resource_duration;
		}
		// A zero-length action is treated as one second, so the bar max is 100 rather than 0.
		if(actionDuration==0.0){
			actionDuration=1.0;
		}
		double time = actionDuration * 100;
		Message msg=new Message();
		msg.what=5;
		uiHandler.sendMessage(msg);
		progressBar1.setProgress(1);
		progressBar1.setMax((int) time);
		if(progressTimer !=null){
			progressTimer.stop(true);
			progressTimer =null;
		}
		progressTimer = new MillisTicker() {
			@Override protected void onTick(int millis) {
				progressBar1.setProgress(millis);
				// Countdown over the last five seconds. Example: an 8-second action gives time
				// 800; counts 300, 400, 500, 600 and 700 leave 500 to 100 and send digits 5 down
				// to 1.
				if(millis<time && time-millis<=500){
					int last=(int)(time-millis);
					if( (last)%100==0 && last!=0){
						Message msg1 = Message.obtain();
						msg1.what = 666;
						msg1.arg1=(last)/100;
						uiHandler.sendMessage(msg1);
					}
				}
			}
		};
		progressTimer.start();
	}

	/**
	 * Created on the UI thread, so messages from ticker and loader threads run there. After digit
	 * 1, a delayed 777 clears the countdown text one second later.
	 */
	Handler uiHandler = new Handler() {
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4:// 显示定帧
				showImg.setVisibility(View.VISIBLE);
				break;
			case 1:// 消除定帧
				showImg.setVisibility(View.GONE);
				break;
			case 2:// 定下课程中当前动作的名称
				videoTitle.setText(lesson.lessonAcs.get(actionIndex).lessonac_name);
				showActionName.setText(lesson.lessonAcs.get(actionIndex).lessonac_name);
				break;
			case 5:
				daojishi.setVisibility(View.GONE);
				break;
			case 666: // 倒计时
				daojishi.setText(String.valueOf(msg.arg1));
                daojishi.setVisibility(View.VISIBLE);
				if (msg.arg1 == 1) {
					uiHandler.sendEmptyMessageDelayed(777, 1000);
				}
				break;
			case 777:
				daojishi.setText("");
				break;
			}
		}
	};

	/**
	 * Attaches the possibly new holder when a player exists.
	 */
	@Override public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		Log.d(TAG, "surfaceChanged");
		if (videoPlayer != null) {
			videoPlayer.setDisplay(arg0);
		}

	}

	/**
	 * Releases and nulls the player along with the surface. Being synchronized, it shares the
	 * activity's monitor with advancePlayback, so release waits for a step already in progress.
	 */
	@Override public synchronized void surfaceDestroyed(SurfaceHolder arg0) {
		Log.d(TAG, "surfaceDestroyed");
		try {
			if (videoPlayer != null) {
				videoPlayer.release();
				videoPlayer = null;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Video finished: go to the next resource without restarting narration.
	 */
	@Override public void onCompletion(MediaPlayer arg0) {
		advancePlayback(false);
	}

	/**
	 * Type 0 is played as a video; any other type is a still frame, with narration and the round
	 * bar set up first when playNarration marks an action start. Past the last resource it moves
	 * to the next action, or ends the lesson. synchronized because the UI thread, jump threads and
	 * still-frame timer threads all call it.
	 */
	private synchronized void advancePlayback(boolean playNarration){// 继续播放下一个文件
		Log.d("MainActivity", "playComplate");
		resourceIndex++;
		if (resourceIndex < actions.get(actionIndex).resources.size()) {
			if (actions.get(actionIndex).resources.get(resourceIndex).lessonac_resource_type == 0) {
				playCurrentResource(playNarration);
			} else {
				if (playNarration) {
					startStillFrameAction();
				}
				startStillFrame();
			}
		} else {
			// When moving to the next action the index is set to -1 and advancePlayback runs
			// again, so the first resource's type is checked. Narration is always started for a
			// new action.
			resourceIndex = -1;
			actionIndex++;
			if (actionIndex < actions.size()) {
				advancePlayback(true);
			} else {
				// 0 means start fresh next time, since surfaceCreated offers to resume only when
				// the saved action is above 0.
				saveLessonRecord(lesson.id,0);
				finishLesson();
			}
		}
	}

	/**
	 * Stops a running still frame without advancing, so it cannot end later and advance the old
	 * action; message 1 hides the image.
	 */
	private void cancelStillFrame() {
		if (stillFrameTimer != null) {
			stillFrameTimer.stop(true);
			stillFrameTimer = null;
			stillFramePlaying = false;
			uiHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Starts an action whose first resource is a still frame: same button visibility, round bar
	 * and narration as playCurrentResource. ActionChangedEvent is posted here because no video
	 * prepared listener will do it.
	 */
	private void startStillFrameAction() {
		if (actionIndex == 0)
			EventBus.getDefault().post(new ActionVisibilityEvent(1, 1));
		else
			EventBus.getDefault().post(new ActionVisibilityEvent(1, 2));
		if (actionIndex + 1 == actions.size())
			EventBus.getDefault().post(new ActionVisibilityEvent(2, 1));
		else
			EventBus.getDefault().post(new ActionVisibilityEvent(2, 2));
		startProgressTimer();
		narrationUrl = BaseApplication.instance.lessonRootPath + "/" + lesson.id + "/" + lesson.lessonAcs.get(actionIndex).lessonac_narrating_url;
		try {
			narrationFinished=false;
			narrationPlayer.reset();
			narrationPlayer.setDataSource(narrationUrl);
			narrationPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override public void onPrepared(MediaPlayer mp) {
					narrationPlayer.start();
				}
			});
			narrationPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		EventBus.getDefault().post(new ActionChangedEvent(actions.get(actionIndex).lessonac_name));
	}

	/**
	 * Shows the still image and times it in 10 ms counts. Example: 2.5 seconds gives 250 counts.
	 * The target is matched by equality, so a paused timer continues toward the same count after
	 * resuming.
	 */
	private void startStillFrame() {
		Message msg = new Message();
		msg.what = 4;
		uiHandler.sendMessage(msg);

		final int frameTicks = (int) (actions.get(actionIndex).resources.get(resourceIndex).lessonac_resource_duration * 100);
		Log.e("静帧开始", frameTicks +"*10毫秒");
		stillFrameTimer = new MillisTicker() {
			@Override protected void onTick(int millis) {
				Log.d(TAG,millis+"/"+frameTicks);
				if (millis == frameTicks) {
					Log.e("静帧结束","静帧结束");
					Message msg1 = new Message();
					msg1.what = 1;
					uiHandler.sendMessage(msg1);
					// The field is cleared before advancePlayback, because advancePlayback may
					// start the next still frame and store its new timer here.
					if(stillFrameTimer!=null)
						stillFrameTimer.stop(true);
					stillFramePlaying=false;
					stillFrameTimer =null;
					advancePlayback(false);
				}
			}
		};
		stillFrameTimer.start();
	}

	/**
	 * Releases all three players and stops all four tickers so their threads leave their loops,
	 * then stops event delivery.
	 */
	@Override protected void onDestroy() {
		Log.d(TAG, "onDestroy");
		if (bgmPlayer != null) {
			bgmPlayer.release();
			bgmPlayer = null;
		}
		if (videoPlayer != null) {
			videoPlayer.release();
			videoPlayer = null;
		}
		if (narrationPlayer != null) {
			narrationPlayer.release();
			narrationPlayer = null;
		}

		if (stillFrameTimer != null) {
			stillFrameTimer.stop(true);
			stillFrameTimer =null;
		}
		if (progressTimer != null) {
			progressTimer.stop(true);
			progressTimer =null;
		}
		if (subtitleTicker != null) {
			subtitleTicker.stop(true);
			subtitleTicker =null;
		}
		if (videoTicker != null) {
			videoTicker.stop(true);
			videoTicker =null;
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Shows the countdown number carried by a PlayerVideoBean event.
	 */
	public void onEventMainThread(PlayerVideoBean bean) {
		daojishi.setText(bean.getCount() + "");
        daojishi.setVisibility(View.VISIBLE);
	}

	/**
	 * The subtitle is cleared after its standing time in seconds, using a Handler bound to the
	 * main thread where this runs.
	 */
	public void onEventMainThread(SubtitleEvent e) {
		jieshuo.setText(e.getContent());
		new Handler().postDelayed(new Runnable() {
			@Override public void run() {
				jieshuo.setText("");
			}
		}, subtitles.get(e.getIndex()).lesson_subtitle_standing_time * 1000);// 字幕持续时间
	}

	/**
	 * Each second it posts the lesson position and fires every subtitle whose start falls in
	 * (seconds - 1, seconds]. Example: starts of 2.5 and 3 both fire at tick 3, while a start of 0
	 * never fires because the first tick is 1.
	 */
	public class SubtitleTicker extends SecondTicker{
		@Override protected void onTick(int seconds) {
			EventBus.getDefault().post(new ProgressEvent(seconds));
			if(subtitles!=null){
				for (int i = 0; i < subtitles.size(); i++) {
					if(subtitles.get(i).lesson_subtitle_start_at>(seconds-1) && subtitles.get(i).lesson_subtitle_start_at<=seconds){
						EventBus.getDefault().post(new SubtitleEvent(i,subtitles.get(i).lesson_subtitle_content));
					}

				}
			}
		}
	}

	/**
	 * playProgress's max is totalDuration, so these seconds map directly onto the bar.
	 */
	public void onEventMainThread(ProgressEvent e) {
		playProgress.setProgress(e.getProgress());
		playTime.setText(com.lanvonia.lanvonia.utils.DateUtils.formatSeconds(e.getProgress()));
	}

	/**
	 * Posted when a new action's media starts; it re-enables the jump buttons disabled during a
	 * jump and hides the control layer.
	 */
	public void onEventMainThread(ActionChangedEvent e) {
		videoTitle.setText(e.getActionName());
		showActionName.setText(e.getActionName());
		nextAction.setEnabled(true);
		lastAction.setEnabled(true);
		showC.setVisibility(View.VISIBLE);
		ctrlLayout.setVisibility(View.GONE);
	}

	/**
	 * Button 1 is lastAction and 2 is nextAction; state 1 hides it and any other state shows it.
	 */
	public void onEventMainThread(ActionVisibilityEvent e) {
		switch (e.getButton()) {
		case 1:
			if (e.getState() == 1)
				lastAction.setVisibility(View.GONE);
			else
				lastAction.setVisibility(View.VISIBLE);
			break;
		case 2:
			if (e.getState() == 1)
				nextAction.setVisibility(View.GONE);
			else
				nextAction.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void onEventMainThread(BgmChangedEvent e) {
		bgmName.setText(e.getBgmName());
	}

	/**
	 * True until one of surfaceCreated's playback starts plays music, so that start plays it once.
	 */
	private boolean bgmStartPending=true;

	/**
	 * Passes the lesson as a Serializable under the 'ldb' extra that onCreate reads.
	 */
	public static void start3(Context context,AppLesson lesson) {
		Intent starter = new Intent();
		starter.setClass(context, LessonPlayerActivity.class);
		starter.putExtra("ldb", lesson);
		context.startActivity(starter);
	}
}
