/*
 * Video data pairing base info with its list of play entries.
 */
package com.lanvonia.lanvonia.bean.alilive;

import java.util.ArrayList;

public class AliLiveVideoVo {

    public AliLiveVideoInfo videoBase;
    public ArrayList<AliLivePlayInfoBean> playInfoList;
}
