/*
 * Entry points for VIP pages. `launch` and its alias `start` open this activity on the
 * continuous-pay URL, passed as the "url" extra. `launchVipIntro` opens the SVIP chain page in
 * `OutLinkActivity` without a share action.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.content.Context;
import android.content.Intent;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;

public class BuyVipActivity extends H5WithTitleActivity {
    public static void launchVipIntro(Context context){
        ShareBean shareBean = new ShareBean();
        shareBean.title = "开通VIP年卡，加入终身学院，价值百万瑜伽课程免费学";
        shareBean.description = "1000+国内外名师精编课程，2000万小伙伴与你共同习练";
        shareBean.content = shareBean.description;
        shareBean.url = ShareUrlBuilder.svipDistributionShareUrl();
        shareBean.imageResId = R.drawable.h5_intro_share;
        OutLinkActivity.openUrlWithoutShare(context, ShareUrlBuilder.svipChainShareUrl());
    }

    public static void launch(Context context){
        launchUrl(context,ShareUrlBuilder.hwContinuousPayUrl());
    }

    public static void start(Context context){
        launch(context);
    }

    /**
     * Shared by the public launchers; the page address travels under the extra key "url".
     */
    private static void launchUrl(Context context, String url){
        Intent intent = new Intent(context, BuyVipActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
