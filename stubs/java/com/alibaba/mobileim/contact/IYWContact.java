// Stand-in for the Alibaba YW IM SDK IYWContact (not served by any registry): an IM contact.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getShowName();

    String getAvatarPath();
}
