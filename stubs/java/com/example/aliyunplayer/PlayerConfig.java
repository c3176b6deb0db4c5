// Stand-in for PlayerConfig (the Aliyun player demo module; not served by any registry): the source and STS credentials the player screens share.
package com.example.aliyunplayer;

public class PlayerConfig {
    /** Play a local file unless a screen picks "vidsts"; the offline players set neither and play their downloaded file. */
    public static String type = "localSource";
    public static String playType;
    public static String sourceType = "localSource";
    public static String vid;
    public static String accessKeyId;
    public static String accessKeySecret;
    public static String securityToken;
    public static String acId;
    public static String akSceret;
}
