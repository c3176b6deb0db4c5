// Stand-in for the Meiqia SDK chat screen MQConversationActivity (not served by any registry): the Meiqia service cannot be
// reached, so it tells the user that customer service is not available and closes.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class MQConversationActivity extends Activity {
    public static final String EXTRA_CLIENT_INFO = "clientInfo";
    public static final String EXTRA_GROUP_ID = "scheduledGroup";
    public static final String EXTRA_AGENT_ID = "scheduledAgent";
    public static final String EXTRA_SCHEDULE_RULE = "scheduleRule";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "客服暂不可用", Toast.LENGTH_SHORT).show();
        finish();
    }
}
