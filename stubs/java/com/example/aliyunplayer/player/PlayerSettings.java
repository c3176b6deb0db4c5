// Stand-in for PlayerSettings (the Aliyun player demo module; not served by any registry), as imported from this package: the same as config.PlayerSettings.
package com.example.aliyunplayer.player;

public class PlayerSettings extends com.example.aliyunplayer.config.PlayerSettings {
}
