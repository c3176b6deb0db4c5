/*
 * Serializable response wrapper holding a single ad and a list of ads, each a NewAppAd.
 */
package com.lanvonia.lanvonia.bean.ad;

import java.io.Serializable;
import java.util.ArrayList;

public class NewAdBean implements Serializable {

    public NewAppAd appADVO;

    public ArrayList<NewAppAd> appADVOList;

    public NewAppAd getAppADVO() {
        return appADVO;
    }
}
