/*
 * Plays a list of lessons through a VodPlayerWrapper, starting at a given index and moving one
 * step at a time without wrapping. A lesson plays from its downloaded audio file when that file
 * exists. Otherwise the class acts as its own API callback: it asks the server for a playable URL
 * and shows a cancelable loading view while it waits. It then plays the url field of the JSON
 * reply.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.DownloadUrls;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonPlaylist extends ApiCallback implements PlaybackController {
    private List<AppLesson> lessons;
    private VodPlayerWrapper player;
    private int index;

    public LessonPlaylist(List<AppLesson> lessons, int startIndex, VodPlayerWrapper player) {
        this.lessons = lessons;
        this.index = startIndex;
        this.player = player;
    }

    public void playUrl(String url) {
        player.prepare(url);
    }

    @Override
    public void playCurrent() {
        playAt(index);
    }

    @Override
    public void playNext() {
        // At the last lesson this does nothing, unlike the background playlist, which wraps.
        if (hasNext()) {
            index++;
            playCurrent();
        }
    }

    @Override
    public void playPrevious() {
        if (hasPrevious()) {
            index--;
            playCurrent();
        }
    }

    @Override
    public void playAt(int position) {
        // There is no bounds check: a position outside 0 to size - 1 makes lessons.get throw.
        index = position;
        AppLesson lesson = lessons.get(index);
        File audioFile = DownloadPaths.AudioFiles.getAudioFile(lesson);
        if (audioFile.exists()) {
            playUrl(audioFile.getAbsolutePath());
        } else {
            fetchUrl(lesson.lesson_audio_filename);
        }
    }

    @Override
    public boolean hasPrevious() {
        return index - 1 >= 0;
    }

    @Override
    public boolean hasNext() {
        return index + 1 < lessons.size();
    }

    @Override
    public void play() {
        player.resume();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public int getCurrentIndex() {
        return index;
    }

    private void fetchUrl(String fileName) {
        if (BaseActivity.getInstance() != null) BaseActivity.getInstance().showCancelableLoading();
        // Drops any request still tagged with this playlist, so only the reply for the most
        // recently requested lesson is expected.
        HttpClient.getInstance().cancelByTag(this);
        // This object is passed both as the request tag and as the callback that receives
        // onSuccess or onError.
        DownloadUrls.requestFileUrlAlt(fileName, this, this);
    }

    @Override
    public void onSuccess(String result) {
        if (BaseActivity.getInstance() != null) BaseActivity.getInstance().dismissLoading();
        String musicUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A reply that is not JSON, or that lacks "url", is logged and nothing plays; the
            // loading view has already been dismissed above.
            musicUrl = jsonObject.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        playUrl(musicUrl);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        if (BaseActivity.getInstance() != null) BaseActivity.getInstance().dismissLoading();
    }
}
