/*
 * One purchase of a distribution link: the buyer's nickname and avatar URL, plus the paid time,
 * which BoughtAmountAdapter reads as seconds.
 */
package com.lanvonia.lanvonia.wake.mine.dist.entity;

import android.support.annotation.Keep;

@Keep
public class DistBoughtAmount {

    public String nickname;
    public String u_icon_url;
    public long id;
    public long order_id;
    public long user_distribution_marketing_link_id;
    public long user_id;
    public long order_paid_at;
}
