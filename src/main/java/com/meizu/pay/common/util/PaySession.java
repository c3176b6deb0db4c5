package com.meizu.pay.common.util;

import java.util.UUID;

/**
 * The payment in progress of the Meizu pay process (stands in for the missing class of that
 * name): the task of its activity and an id shared by the usage events of one payment.
 */
public class PaySession {

    public static int taskId = -1;
    private static String payUuid;

    /** Starts a new payment: a new id, no task yet. */
    public static synchronized void reset() {
        taskId = -1;
        payUuid = UUID.randomUUID().toString();
    }

    public static synchronized String getPayUuid() {
        if (payUuid == null) {
            payUuid = UUID.randomUUID().toString();
        }
        return payUuid;
    }
}
