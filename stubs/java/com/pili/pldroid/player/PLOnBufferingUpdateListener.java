// Stand-in for the PLDroidPlayer PLOnBufferingUpdateListener (not served by any registry): called with how much of the source is loaded.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
