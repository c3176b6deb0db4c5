/*
 * Subclasses the Umeng social WeChat callback activity and adds no behavior of its own.
 */
package com.lanvonia.lanvonia.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
