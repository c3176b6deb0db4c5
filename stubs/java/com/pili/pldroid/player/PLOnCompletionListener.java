// Stand-in for the PLDroidPlayer PLOnCompletionListener (not served by any registry): called when playback reaches the end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
