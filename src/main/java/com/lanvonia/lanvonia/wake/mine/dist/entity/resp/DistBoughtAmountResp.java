/*
 * Holds one page of purchase records for a distribution link. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.lanvonia.lanvonia.wake.mine.dist.entity.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistBoughtAmount;

@Keep
public class DistBoughtAmountResp {

    public PageObject<DistBoughtAmount> distributionMarketingLinkRecords;
}
