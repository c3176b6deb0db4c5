// Stand-in for the Alibaba YW IM SDK Contact model (not served by any registry): a stored contact with the app's extra JSON value.
package com.alibaba.mobileim.lib.model.contact;

import com.alibaba.mobileim.contact.YWAppContactImpl;

public class Contact extends YWAppContactImpl {
    private String rawExtraValue;

    public Contact(String userId, String appKey) {
        super(userId, appKey);
    }

    public String getRawExtraValue() {
        return rawExtraValue;
    }

    public void setRawExtraValue(String rawExtraValue) {
        this.rawExtraValue = rawExtraValue;
    }
}
