// Stand-in for PlayerSettings (the Aliyun player demo module; not served by any registry): the playback speeds the player offers.
package com.example.aliyunplayer.config;

public class PlayerSettings {
    public enum PlaySpeed {
        One, OneQuartern, OneHalf, HalfOne, Twice
    }
}
