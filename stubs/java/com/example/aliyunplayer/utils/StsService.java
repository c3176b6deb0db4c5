// Stand-in for StsService (the Aliyun player demo module; not served by any registry): the STS source for a video id, with the credentials currently held in PlayerConfig.
package com.example.aliyunplayer.utils;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.example.aliyunplayer.PlayerConfig;

public class StsService {
    public static AliyunVidSts getVidSts(String vid) {
        AliyunVidSts sts = new AliyunVidSts();
        sts.setVid(vid);
        sts.setAcId(PlayerConfig.accessKeyId != null ? PlayerConfig.accessKeyId : PlayerConfig.acId);
        sts.setAkSceret(PlayerConfig.accessKeySecret != null ? PlayerConfig.accessKeySecret : PlayerConfig.akSceret);
        sts.setSecurityToken(PlayerConfig.securityToken);
        return sts;
    }
}
