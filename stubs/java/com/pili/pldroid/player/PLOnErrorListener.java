// Stand-in for the PLDroidPlayer PLOnErrorListener (not served by any registry): called when the source cannot be played; true if handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
