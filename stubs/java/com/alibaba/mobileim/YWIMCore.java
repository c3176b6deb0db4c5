// Stand-in for the Alibaba YW IM SDK YWIMCore (not served by any registry): the IM core; with no IM server the server time is this device's clock.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactService;

public class YWIMCore {
    private final IYWContactService contactManager;

    YWIMCore(IYWContactService contactManager) {
        this.contactManager = contactManager;
    }

    public IYWContactService getContactManager() {
        return contactManager;
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
