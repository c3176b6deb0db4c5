// Stand-in for the Alibaba YW IM SDK IYWContactService (not served by any registry): looks contacts up.
package com.alibaba.mobileim.contact;

public interface IYWContactService {
    IYWContact getWXIMContact(String userId);

    IYWContact getContactProfileInfo(String userId, String appKey);
}
