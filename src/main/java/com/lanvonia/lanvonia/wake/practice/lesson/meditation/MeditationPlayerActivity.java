/*
 * Plays a guided meditation: a voice track for the chosen lesson section plus a looping background
 * music track, with a seek bar that cross-fades between the two. onCreate reads the lesson from
 * the intent, builds the views, finds the voice audio (a local file, or a URL fetched from the
 * server) and starts the first bundled music file. When the voice player is prepared, it starts
 * playback, a progress refresh once a second and the practice timer. On completion the timed
 * duration is handed to UploadDataActivity and this screen closes. The controls overlay hides
 * itself after ten seconds, and a tap on the background pager toggles it; onDestroy tears down the
 * players, the pending request and the handler callbacks.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.inner.InnerAPI;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.PracticeManager;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.FileUtils;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.RoundProgressBar;
import com.lanvonia.lanvonia.wake.practice.lesson.PracticeTimer;
import com.lanvonia.lanvonia.wake.practice.lesson.UploadDataActivity;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

import org.json.JSONException;

/**
 * 冥想引导播放
 */

public class MeditationPlayerActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Filled in by the generated view binding during ButterKnife.bind in onCreate; these fields
     * are null before that and after unbind.
     */
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.seek_volume)
    SeekBar seekBarVolume;
    @BindView(R.id.progress_media)
    RoundProgressBar progressMeditaion;

    @BindView(R.id.radio_music_0)
    RadioButton radioMusic0;
    @BindView(R.id.radio_music_1)
    RadioButton radioMusic1;
    @BindView(R.id.radio_music_2)
    RadioButton radioMusic2;

    @BindView(R.id.radio_group_music)
    RadioGroup radioGroupMusic;

    @BindView(R.id.layout_volume)
    LinearLayout layoutVolume;

    @BindView(R.id.image_pause_play)
    ImageView imagePausePlay;

    @BindView(R.id.text_bottom)
    TextView textBottom;

    @BindView(R.id.view_pager_bg)
    ViewPager viewPagerBg;

    /**
     * Whole lesson from the intent; its blessons list holds the sections.
     */
    private AppLesson lesson;
    /**
     * Position in lesson.blessons of the section being played, passed on again to
     * UploadDataActivity.
     */
    private int lessonIndex;
    /**
     * Section at lessonIndex; its lesson_audio_filename selects the voice audio.
     */
    private AppLesson lessonSection;

    /**
     * Looping background music from assets; it is reset and reused whenever another track is
     * picked.
     */
    private MediaPlayer bgPlayer;
    /**
     * Guided voice track; its completion ends the session, so it, not the music, drives progress
     * and the timer.
     */
    private MediaPlayer voicePlayer;

    /**
     * Starts false, so the showControlsAuto call in initViews makes the overlay visible.
     */
    private boolean controlsVisible;
    /**
     * The user's play or pause choice; set true before any player is prepared, so the music's
     * prepared callback starts it.
     */
    private boolean playing;

    /**
     * Measures practice time: started when the voice prepares or resumes, stopped on pause and on
     * completion.
     */
    public PracticeTimer timer = new PracticeTimer();

    /**
     * Main-thread handler that carries both progressTask and hideControlsTask.
     */
    private Handler handler = new Handler();
    /**
     * Shared buffer behind formatter; formatTime clears it before each use.
     */
    StringBuilder timeBuilder;
    Formatter formatter;

    /**
     * The extras keys here must match the ones read back in readIntent.
     */
    public static void start(Context context, AppLesson lesson, int lessonIndex) {
        Intent starter = new Intent(context, MeditationPlayerActivity.class);
        starter.putExtra("alesson", lesson);
        starter.putExtra("blesson_index", lessonIndex);
        context.startActivity(starter);
    }

    /**
     * Asset file names for the three music radio buttons, in button order 0 to 2.
     */
    private String[] musicFiles = {"平和.mp3", "恩泽.mp3", "水晶湖.mp3"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meditation_player);
        ButterKnife.bind(this);

        // Must run before initViews and loadAudio, which use lesson and lessonSection.
        readIntent();

        playing = true;

        initViews();

        loadAudio();

        // Track 0 matches the first radio button.
        playMusic(0);
    }

    /**
     * Maps seek bar progress to 0..1 for the music; for example, progress 30 of max 100 gives 0.3.
     */
    private void applyBgVolume() {
        float volume = seekBarVolume.getProgress() * 1.0f / seekBarVolume.getMax();
        bgPlayer.setVolume(volume, volume);
    }

    /**
     * The voice gets the complement of the music volume, so with progress 30 of 100 it plays at
     * 0.7.
     */
    private void applyVoiceVolume() {
        float volume = (1 - seekBarVolume.getProgress() * 1.0f / seekBarVolume.getMax());
        voicePlayer.setVolume(volume, volume);
    }

    private void initViews() {
        BgPagerAdapter adapter = new BgPagerAdapter(this);
        viewPagerBg.setAdapter(adapter);

        timeBuilder = new StringBuilder();
        formatter = new Formatter(timeBuilder, Locale.getDefault());

        // Progress is kept in thousandths of the voice duration; see updateProgress.
        progressMeditaion.setMax(1000);

        seekBarVolume.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same cross-fade as applyBgVolume and applyVoiceVolume, with null checks because
                // the seek bar can move before a player exists or after release.
                float bgVolume = progress * 1.0f / seekBar.getMax();
                float voiceVolume = (1 - bgVolume);
                if (bgPlayer != null) bgPlayer.setVolume(bgVolume, bgVolume);
                if (voicePlayer != null) voicePlayer.setVolume(voiceVolume, voiceVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });

        showControlsAuto();
    }

    private void readIntent() {
        lesson = (AppLesson) getIntent().getSerializableExtra("alesson");
        lessonIndex = getIntent().getIntExtra("blesson_index", -1);
        lessonSection = lesson.blessons.get(lessonIndex);
    }

    @OnClick({R.id.image_close, R.id.image_pause_play})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                finish();
                break;
            case R.id.image_pause_play:
                togglePlayback();
                // Restarts the ten-second auto-hide, so the overlay stays up while the user
                // interacts with it.
                this.showControls(10000);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @OnCheckedChanged({R.id.radio_music_0, R.id.radio_music_1, R.id.radio_music_2})
    public void onMusicRadioClick(RadioButton radioButton, boolean isChecked) {
        // The RadioGroup also reports the previously checked button as unchecked; acting only on
        // isChecked plays one track per switch.
        if (isChecked) {
            switch (radioButton.getId()) {
                case R.id.radio_music_0:
                    playMusic(0);
                    break;
                case R.id.radio_music_1:
                    playMusic(1);
                    break;
                case R.id.radio_music_2:
                    playMusic(2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 载入音频资源，本地 or 网络。
     */
    private void loadAudio() {
        // The lesson-specific path lesson.id/filename takes precedence over the shared audio
        // directory; the URL is fetched only when neither file exists.
        if (FileUtils.hasLessonFile(lesson.id + "/" + lessonSection.lesson_audio_filename)
                || FileUtils.hasAudioFile(lessonSection.lesson_audio_filename)) { //音频文件存在，播放
            String url;
            if (FileUtils.hasLessonFile(lesson.id + "/" + lessonSection.lesson_audio_filename)) {
                //lesson_id/lesson_section_audio_filename
                url = FileUtils.getLessonFilePath(lesson.id + "/" + lessonSection.lesson_audio_filename);
            } else {
                url = FileUtils.getAudioFilePath(lessonSection.lesson_audio_filename);
            }
            playVoiceUrl(url);
        } else {
            //音频文件不存在，获取url
            fetchAudioUrl(lessonSection.lesson_audio_filename);
        }
    }

    /**
     * 从网络获取音频url的回调
     */
    private HttpCallback audioUrlCallback = new com.lanvonia.lanvonia.manager.api.ApiCallback() {
        // Reads the "url" field of the JSON reply; on a parse failure it shows a toast, and no
        // voice playback starts.
        @Override
        public void onSuccess(String result) {
            String url = null;
            try {
                url = NBSJSONObjectInstrumentation.init(result).getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast("音频地址获取失败");
                return;
            }
            playVoiceUrl(url);
        }
    };

    /**
     * Playback itself starts later, in the voice player's prepared callback; an IOException here
     * is only printed.
     */
    private void playVoiceUrl(String url) {
        initVoicePlayer();
        try {
            voicePlayer.setDataSource(url);
            voicePlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放默认的音乐
     */
    private void playMusic(int index) {
        // Valid indexes are 0 to musicFiles.length - 1, that is 0..2; any other index is logged
        // and ignored.
        if (index >= 0 && index <= musicFiles.length - 1) {
            //播放assets目录下的uri
            initBgPlayer();
            AssetManager assetManager = getAssets();
            try {
                AssetFileDescriptor descriptor = assetManager.openFd(musicFiles[index]);
                bgPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // Once setDataSource returns, MediaPlayer holds its own access to the data, so the
                // descriptor can be closed before preparing.
                descriptor.close();
                // Starting waits for the prepared callback, which checks playing.
                bgPlayer.prepareAsync();
            } catch (IOException e) {
                Logger.error(e.getMessage());
            }
        } else {
            Logger.error("音乐下标越界");
        }
    }

    private void fetchAudioUrl(String audioFileName) {
        // Drops any earlier request with the same tag, so only the latest reply reaches
        // audioUrlCallback.
        cancelRequests();
        LessonApi.getAudioUrl(this, audioFileName, audioUrlCallback, "MeditationPlayer");
    }

    private void cancelRequests() {
        HttpClient.getInstance().cancelTag((Object) "MeditationPlayer");
    }

    /**
     * Stop then release frees the native players; nulling the fields lets the null checks in the
     * seek bar listener, updateProgress and updatePlayIcon skip them.
     */
    public void releasePlayers() {
        if (voicePlayer != null) {
            voicePlayer.stop();
            voicePlayer.release();
            voicePlayer = null;
        }
        if (bgPlayer != null) {
            bgPlayer.stop();
            bgPlayer.release();
            bgPlayer = null;
        }
    }

    private void initVoicePlayer() {
        // Created only on first use; later calls keep the existing player and its listeners.
        if (voicePlayer == null) {
            try {
                voicePlayer = new MediaPlayer();
                // When prepared: start the voice, set its volume from the seek bar, begin the
                // progress refresh, show the pause icon and start timing.
                voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Logger.info("On Meditation Prepared !");
                        mp.start();
                        applyVoiceVolume();

                        handler.post(progressTask);   // 开始刷新进度以及文字描述
                        updatePlayIcon();

                        timer.start();// 开始计时
                    }
                });
                voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Forces the ring to full, since the last progress tick can land just
                        // before the end.
                        progressMeditaion.setProgress(progressMeditaion.getMax());
                        timer.stop();// 获取播放时length
                        Logger.info("播放完成:" + timer.getDuration()); //学习长度为播放长度
                        // The duration stopped above is what uploadAndFinish reports.
                        uploadAndFinish();
                    }
                });
            } catch (IllegalArgumentException | IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    private void initBgPlayer() {
        if (bgPlayer == null) {
            try {
                bgPlayer = new MediaPlayer();
                // The voice track, not the music, decides when the session is over.
                bgPlayer.setLooping(true); //一直循环，直到点完成才关闭
                bgPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Logger.info("背景音乐准备好");
                        applyBgVolume();
                        // If the user paused before this track was ready, it stays prepared but
                        // silent until resumePlayback starts it.
                        if (playing) {
                            mp.start();
                        }
                    }
                });
            } catch (IllegalArgumentException | IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            // Second and later selections reuse the same player instead of creating another.
            bgPlayer.reset();
        }
    }

    private void uploadAndFinish() {
        // The timer duration is cast to int; the other values are passed as given.
        PracticeManager.ParamsBean paramsBean = new PracticeManager.ParamsBean(
                lesson.id, 0, 0, (int) timer.getDuration(), 1, 0
        );
        UploadDataActivity.start(this, lesson, lessonIndex, paramsBean, null);
        // Closing here leads to onDestroy, which releases both players.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels first, so a late URL reply cannot reach a released player; then it stops
        // progressTask, which reads voicePlayer, before the players are released and audio focus
        // is abandoned.
        cancelRequests();
        handler.removeCallbacks(progressTask);
        releasePlayers();
        ((AudioManager) (getSystemService(Context.AUDIO_SERVICE))).abandonAudioFocus(null);
    }

    public void showControlsAuto() {
        showControls(10000);
    }

    /**
     * A millisecond value of 0 shows the overlay without scheduling a hide; any other value
     * replaces a pending hide, so the delay from the last call wins.
     */
    public void showControls(int millisecond) {
        if (!controlsVisible) {
            imageClose.setVisibility(View.VISIBLE);
            radioGroupMusic.setVisibility(View.VISIBLE);
            layoutVolume.setVisibility(View.VISIBLE);
            imagePausePlay.setVisibility(View.VISIBLE);
            textBottom.setVisibility(View.VISIBLE);
            controlsVisible = true;
        }
        if (millisecond != 0) {
            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, millisecond);
        }
    }

    /**
     * INVISIBLE keeps the views' layout space, so nothing shifts when they reappear.
     */
    public void hideControls() {
        if (controlsVisible) {
            imageClose.setVisibility(View.INVISIBLE);
            radioGroupMusic.setVisibility(View.INVISIBLE);
            layoutVolume.setVisibility(View.INVISIBLE);
            imagePausePlay.setVisibility(View.INVISIBLE);
            textBottom.setVisibility(View.INVISIBLE);
            controlsVisible = false;
        }
    }

    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The delay lines the next tick up with the next whole second: at 2350 ms it waits 650
            // ms. The loop ends once the voice stops playing, and resumePlayback posts it again.
            int position = updateProgress();
            if (voicePlayer.isPlaying()) {
                handler.postDelayed(progressTask, 1000 - (position % 1000)); //间隔1秒
            }
        }
    };


    /**
     * Returns the voice position in ms, or 0 when there is no player. Progress uses the 0..1000
     * scale set in initViews: 90000 ms of 600000 ms gives 150. 1000L keeps the product in long,
     * since in int it would overflow past about 35 minutes.
     */
    private int updateProgress() {
        int position = 0;
        if (voicePlayer == null) return position;
        position = voicePlayer.getCurrentPosition();
        int duration = voicePlayer.getDuration();
        if (progressMeditaion != null && duration > 0) {
            long pos = 1000L * position / duration;
            progressMeditaion.setProgress((int) pos);
        }
        if (textBottom != null) {
            // The bottom line shows the lesson name, then elapsed and total time.
            textBottom.setText(lesson.lesson_name + "    " + formatTime(position) + "/" + formatTime(duration));
        }
        return position;
    }

    /**
     * Drops milliseconds and shows hours only when non-zero: 3725000 ms gives "1:02:05", and 65000
     * ms gives "01:05".
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        timeBuilder.setLength(0); // 清空，否则会越来越大，最后出错
        return hours > 0 ?
                formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() :
                formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * The icon follows playing, not the player's own state; nothing changes before a voice player
     * exists.
     */
    private void updatePlayIcon() {
        if (voicePlayer != null) {
            if (playing) {
                imagePausePlay.setImageResource(R.mipmap.btn_pause);
            } else {
                imagePausePlay.setImageResource(R.mipmap.btn_start);
            }
        }
    }

    private void togglePlayback() {
        if (playing) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    /**
     * Also removes progressTask, so the tick loop stops while paused.
     */
    private void pausePlayback() {
        try {
            voicePlayer.pause();
            handler.removeCallbacks(progressTask);
            bgPlayer.pause();
            playing = false;
            updatePlayIcon();
            timer.stop(); // 结束计时
        } catch (Exception e) {

        }
    }

    /**
     * Posts progressTask again, because the loop ended when playback paused.
     */
    private void resumePlayback() {
        try {
            voicePlayer.start();
            bgPlayer.start();
            handler.post(progressTask);
            playing = true;
            updatePlayIcon();
            timer.start(); //继续计时
        } catch (Exception e) {

        }
    }

    /**
     * Background images for the pager; each page is a full-size image that toggles the controls
     * when tapped.
     */
    class BgPagerAdapter extends PagerAdapter {

        private int[] bgImages = new int[]{
                R.drawable.meditation_bg_2, R.drawable.meditation_bg_3
        };

        private MeditationPlayerActivity activity;

        public BgPagerAdapter(MeditationPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return bgImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int resId = bgImages[position];
            ImageView imageView = new ImageView(InnerAPI.context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(activity.toggleClickListener);
            container.addView(imageView);
            Picasso.with(InnerAPI.context).load(resId).fit().centerCrop().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Hides a visible overlay; otherwise shows it with the ten-second auto-hide.
     */
    public View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            VdsAgent.onClick(this, v);
            if (controlsVisible) {
                hideControls();
            } else {
                showControlsAuto();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
