/*
 * Serializable holder for a list of SVIP sale offers plus a notice string.
 */
package com.lanvonia.lanvonia.wake.buy;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SVipSalesResp implements Serializable {
    public List<SVipSale> sVipSales;
    public String notice;
}
