// Stand-in for ScreenMode (the Aliyun player demo module; not served by any registry), as imported from this package: the player shown small or full screen.
package com.example.aliyunplayer.mode;

public enum ScreenMode {
    Small, Full
}
