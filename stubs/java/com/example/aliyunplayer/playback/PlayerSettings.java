// Stand-in for PlayerSettings (the Aliyun player demo module; not served by any registry), as imported from this package:
// the playback speeds the player offers.
package com.example.aliyunplayer.playback;

public class PlayerSettings {
    public enum PlaySpeed {
        One, OneQuartern, OneHalf, HalfOne, Twice
    }
}
