// Stand-in for the Meiqia SDK's intent builder MQIntentBuilder (not served by any registry): builds the
// intent of the chat screen with the client details (a(map)), group (c), agent (d) and routing rule (a(rule)); a() builds it.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;

public class MQIntentBuilder {
    private final Context context;
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(context, MQConversationActivity.class);
    }

    public MQIntentBuilder a(HashMap<String, String> clientInfo) {
        intent.putExtra(MQConversationActivity.EXTRA_CLIENT_INFO, clientInfo);
        return this;
    }

    public MQIntentBuilder c(String groupId) {
        intent.putExtra(MQConversationActivity.EXTRA_GROUP_ID, groupId);
        return this;
    }

    public MQIntentBuilder d(String agentId) {
        intent.putExtra(MQConversationActivity.EXTRA_AGENT_ID, agentId);
        return this;
    }

    public MQIntentBuilder a(MQScheduleRule rule) {
        intent.putExtra(MQConversationActivity.EXTRA_SCHEDULE_RULE, rule.name());
        return this;
    }

    public Intent a() {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
