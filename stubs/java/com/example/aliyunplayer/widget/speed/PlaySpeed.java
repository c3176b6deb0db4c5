// Stand-in for PlaySpeed (the Aliyun player demo module; not served by any registry), as imported from this package: the playback speeds the player offers.
package com.example.aliyunplayer.widget.speed;

public enum PlaySpeed {
    One, OneQuartern, OneHalf, HalfOne, Twice
}
