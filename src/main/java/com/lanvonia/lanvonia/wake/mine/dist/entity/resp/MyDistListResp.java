/*
 * Holds one page of the user's own distribution links. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.lanvonia.lanvonia.wake.mine.dist.entity.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

@Keep
public class MyDistListResp {

    public PageObject<DistMarketing> distributionMarketingLinks;
}
