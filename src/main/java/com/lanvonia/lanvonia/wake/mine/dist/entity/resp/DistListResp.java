/*
 * Holds one page of distribution marketing links for the category list. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.lanvonia.lanvonia.wake.mine.dist.entity.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

@Keep
public class DistListResp {

    public PageObject<DistMarketing> distributionMarketingLinks;
}
