// Stand-in for the PLDroidPlayer PLOnSeekCompleteListener (not served by any registry): called when a seek has finished.
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
