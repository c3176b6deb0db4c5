/*
 * Merges the seven PLDroid player callback interfaces into one type. A single object can then be
 * registered for buffering, completion, error, image capture, info, prepared and seek-complete
 * events.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.listeners;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;

public interface PlayerEventListener extends PLOnBufferingUpdateListener, PLOnCompletionListener,
        PLOnErrorListener, PLOnImageCapturedListener, PLOnInfoListener, PLOnPreparedListener, PLOnSeekCompleteListener {
}
