// Stand-in for the PLDroidPlayer PLOnPreparedListener (not served by any registry): called when the source is ready to play, with the time preparing took (ms).
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
