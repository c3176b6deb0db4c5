package com.lanvonia.lanvonia;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 新浪微博监听到的回调
 */

public class WeiboShareActivity extends WBShareCallBackActivity {
}
