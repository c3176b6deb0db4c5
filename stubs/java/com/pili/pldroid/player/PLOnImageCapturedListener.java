// Stand-in for the PLDroidPlayer PLOnImageCapturedListener (not served by any registry): called with the JPEG of a captured frame.
package com.pili.pldroid.player;

public interface PLOnImageCapturedListener {
    void onImageCaptured(byte[] data);
}
