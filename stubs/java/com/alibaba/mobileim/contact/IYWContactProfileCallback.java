// Stand-in for the Alibaba YW IM SDK IYWContactProfileCallback (not served by any registry): the app's own profile for an IM user.
package com.alibaba.mobileim.contact;

public interface IYWContactProfileCallback {
    IYWContact onFetchContactInfo(String userId);
}
