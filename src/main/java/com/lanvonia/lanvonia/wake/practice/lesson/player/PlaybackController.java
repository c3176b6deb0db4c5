package com.lanvonia.lanvonia.wake.practice.lesson.player;

/**
 * A playlist that drives one player: the lesson list (LessonPlaylist) or the background music
 * (BgmPlaylist) of the meditation player.
 */
public interface PlaybackController {

    void playCurrent();

    void playNext();

    void playPrevious();

    void playAt(int position);

    void play();

    void pause();

    void stop();

    int getCurrentIndex();

    boolean hasPrevious();

    boolean hasNext();
}
