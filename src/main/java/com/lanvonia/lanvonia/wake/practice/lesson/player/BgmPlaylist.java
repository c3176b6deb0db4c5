/*
 * Plays one of six fixed background tracks through a MediaPlayerWrapper. It plays the downloaded
 * copy when one exists; otherwise it streams the track and downloads it at the same time.
 * Navigation wraps around the list, so previous and next always exist.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import com.lanvonia.download.manager.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;

import java.io.File;

/**
 * 背景音乐播放列表
 */

public class BgmPlaylist implements PlaybackController {

    /**
     * 下载地址及对应本地文件名
     */
    private String[] urls = new String[]{
            "https://media.example/mingxiang_bgm/pinghe.mp3",
            "https://media.example/mingxiang_bgm/enze.mp3",
            "https://media.example/mingxiang_bgm/shuijinghu.mp3",
            "https://media.example/mingxiang_bgm/pinghe_qingrouban.mp3",
            "https://media.example/mingxiang_bgm/enze_qingrouban.mp3",
            "https://media.example/mingxiang_bgm/shuijinghu_qingrouban.mp3"
    };
    /**
     * Parallel to urls: entry i is the local file name for urls[i], so both arrays must keep the
     * same order and length.
     */
    private String[] fileNames = new String[]{
            "pinghe.mp3",
            "enze.mp3",
            "shuijinghu.mp3",
            "pinghe_qingrouban.mp3",
            "enze_qingrouban.mp3",
            "shuijinghu_qingrouban.mp3"
    };

    /**
     * Current track, kept in the range 0 to urls.length - 1 by playAt.
     */
    private int index = 0;
    private MediaPlayerWrapper player;


    public BgmPlaylist(MediaPlayerWrapper playerWrapper) {
        this.player = playerWrapper;
    }

    @Override
    public void playCurrent() {
        playAt(index);
    }

    @Override
    public void playNext() {
        // The index is incremented before playAt runs, so from the last track it becomes 6 and
        // playAt wraps it to 0.
        playAt(++index);
    }

    @Override
    public void playPrevious() {
        playAt(--index);
    }

    @Override
    public void playAt(int position) {
        // Out-of-range positions snap to the opposite end rather than wrapping by modulo: -1
        // becomes 5, and both 6 and 9 become 0.
        if (position < 0) {
            index = urls.length - 1;
        } else if (position > urls.length - 1) {
            index = 0;
        } else {
            index = position;
        }
        File file = DownloadPaths.AudioFiles.getBgmFile(fileNames[index]);
        try {
            if (file.exists()) {
                player.prepare(file.getAbsolutePath());
            } else {
                // Streams the remote URL now and saves a copy at the local path, so later calls
                // can play the file once the download finishes.
                player.prepare(urls[index]);
                DownloadManager.getInstance().startDownload(urls[index], file.getAbsolutePath());

            }
        } catch (Exception e) {
            // Any exception while checking or preparing the local file falls back to the same
            // stream-and-download path.
            player.prepare(urls[index]);
            DownloadManager.getInstance().startDownload(urls[index], file.getAbsolutePath());
            e.printStackTrace();
        }
    }

    @Override
    public void play() {
        player.start();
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

    public String getCurrentFileName() {
        return fileNames[index];
    }

    @Override
    public boolean hasPrevious() {
        return true;
    }

    @Override
    public boolean hasNext() {
        return true;
    }


}
