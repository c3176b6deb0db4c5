// Stand-in for UMeng Share SDK WBShareCallBackActivity (not served by any registry): the Weibo share result activity; no Weibo client reports here, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
