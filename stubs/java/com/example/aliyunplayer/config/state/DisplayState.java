// Stand-in for DisplayState (the Aliyun player demo module; not served by any registry), as imported from this package: whether the player shows normally or its no-network tip.
package com.example.aliyunplayer.config.state;

public enum DisplayState {
    Normal, UnConnectInternet
}
