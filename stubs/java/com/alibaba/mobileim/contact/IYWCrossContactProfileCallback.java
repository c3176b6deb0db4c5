// Stand-in for the Alibaba YW IM SDK IYWCrossContactProfileCallback (not served by any registry): the app's own profile for an IM user of any app key.
package com.alibaba.mobileim.contact;

public interface IYWCrossContactProfileCallback {
    IYWContact onFetchContactInfo(String userId, String appKey);
}
