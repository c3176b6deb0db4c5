// Stand-in for UMeng Share SDK WXCallbackActivity (obfuscated in the app as com.umeng.socialize.i.b.a_2; not served by any registry): the WeChat share/sign-in result activity; no WeChat client reports here, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
