// Stand-in for the Meiqia SDK MQScheduleRule (not served by any registry): how a chat is routed when the chosen group is busy.
package com.meiqia.core;

public enum MQScheduleRule {
    REDIRECT_NONE,
    REDIRECT_GROUP,
    REDIRECT_ENTERPRISE
}
